/*
 * Handles a parameter message by appending its byte chunk to the value held for one parameter of a
 * cached prepared statement, so a large binary value can arrive over several calls and be
 * assembled in arrival order. The statement is found through the StatementCache given to the
 * constructor. The accumulated bytes are kept in that statement's values array rather than in this
 * handler.
 */
package MelnoLin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class BinaryParamBinder
        extends CommandHandler {

    private final StatementCache statementCache;

    public BinaryParamBinder(
            Protocol protocol,
            WarningCollector warnings,
            StatementCache statementCache) {
        super(protocol, warnings);
        this.statementCache = statementCache;
    }

    /**
     * Throws when the message id names no cached statement; otherwise returns an empty response
     * whether or not a chunk was stored.
     */
    @Override
    public Response appendParameter(ParameterMessage param) throws Exception {
        log.trace(2, session.getId(),
                ParameterMessage.typeName(param.getType()) + " " + param.getId());

        // Obtain the cached statement data using the statement id
        PreparedStatementData statementData = statementCache.lookup(param.getId());
        if (statementData == null) {
            throw SqlExceptions
                    .wrap(new SqlError(SqlMessages.text("No prepared SQL statement.")));
        }

        // Store the data in the underlying buffer
        int parameterNumber = param.getParameterNumber();
        byte[] chunk = param.getData();


        // Indexes outside 0 to parameters.length - 1 and a null chunk are ignored silently,
        // leaving the stored value unchanged.
        if (parameterNumber <= -1 ||
                parameterNumber >= statementData.parameters.length ||
                chunk == null) {
            return new EmptyResponse();
        } // if

        // Obtain the current data buffers
        ByteArrayOutputStream blobBuffer = new ByteArrayOutputStream();
        try {

          // The slot must hold a byte[] or null; for example 3 stored bytes plus a 2-byte chunk
          // become a new 5-byte array that replaces the old one.
          byte[] cachedData = (byte[]) statementData.values[ parameterNumber];
            if (cachedData != null) {
                blobBuffer.write(cachedData);
            }

            // Append the new data
            blobBuffer.write(chunk);

            // Cache the new value
          statementData.values[ parameterNumber] = blobBuffer.toByteArray();
        } finally {
            try {
                blobBuffer.close();
            } catch (IOException ignore) {
            }
        }

        return new EmptyResponse();
    } // appendParameter()
} // BinaryParamBinder
