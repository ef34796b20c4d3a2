/*
 * Adds users to, or removes them from, an audience segment through the Snapchat Ads API by sending
 * batches of hashed identifiers. execute picks the segment URL and HTTP method from the procedure
 * parameters. It then streams identifiers from a CSV file or a comma-separated parameter through a
 * CSV parser, which calls onRecord for each row. onRecord hashes each identifier into a shared
 * JSON body and submits every full batch as an UploadTask; execute submits the leftover batch. The
 * executor callbacks update counters and the failure field, which execute polls before it reports
 * the result.
 */
package MelnoLin;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class SegmentUserUploader extends AbstractInsightsTask implements RecordHandler, TaskListener 
{
	private int userCount = 0;
	private int batchSize;
    TaskExecutor taskExecutor;
	private JsonDocument jsonBody;    
    private int taskCounter=0; 
	private IdentifierType identifierType;    
	private String segmentId;
	private String url;
	private String httpMethod;
	
	private AtomicInteger completedTasks = new AtomicInteger( 0 );
	private AtomicInteger uploadedUsers = new AtomicInteger( 0 );
	private volatile Exception failure;

    @Override
    public void execute(Query q, ResultPage page, ResultBuilder builder) throws ProviderException
     {  	
    	initialize(q, page, builder, false);    	
    	// A BatchSize of "0" is treated as 100000, the same default that is passed to toInt.
    	this.batchSize = ConfigUtils.isEqual(q.getProperty("BatchSize"), "0") ? 100000 : ConfigUtils.toInt(q.getProperty("BatchSize"), 100000);    	
    	// MaxThreads sets the executor's worker count, with 5 as the default; this listener
    	// receives the executor's task callbacks.
    	this.taskExecutor = new TaskExecutor(this, ConfigUtils.toInt( q.getProperty( "MaxThreads" ), 5 ) );
    	
    	String procedureName = procedure.getParameter("ProcedureName");
    	
    	this.identifierType = parseIdentifierType(procedure.getParameter("IdentifierType"));
    	this.segmentId = procedure.getParameter("AudienceSegmentId");
    	
    	String identifiers = procedure.getParameter("Identifiers");
    	String csvFileName = procedure.getParameter("CsvFilePath");
    	
    	boolean removeSegmentUsers = ConfigUtils.toBoolean(procedure.getParameter("RemoveAllUsers"), false);
    	
    	if (ConfigUtils.isEqual(procedureName, "RemoveAudienceSegmentUsers"))
    	{	
    		// all_users clears the whole segment; users removes only the identifiers listed in the
    		// body.
    		if (removeSegmentUsers)
    			url = SnapchatAdsApi.getBaseUrl()+"/segments/" + segmentId + "/all_users";
    		else
    			url = SnapchatAdsApi.getBaseUrl()+"/segments/" + segmentId + "/users";
    		
    		httpMethod = "DELETE";
    	}
    	else if (ConfigUtils.isEqual(procedureName, "AddAudienceSegmentUsers"))
    	{
    		url = SnapchatAdsApi.getBaseUrl()+"/segments/" + segmentId + "/users";
    		httpMethod = "POST";
    	}
    	   
    	try 
    	{		    				 				  
    		
	    	// Remove-all reads no identifiers; setting userCount to 1 makes the leftover check
	    	// below submit exactly one request, with an empty document as its body.
	    	if (removeSegmentUsers)
	    	{
	    		userCount = 1;
	    		jsonBody = new JsonDocument();
	    	}
	    	else {
	    		initJsonBody();
	    		
	    		// Each parsed CSV record is delivered to onRecord on this object.
	    		CsvRecordParser rawRecordParser = new CsvRecordParser( this, ",", DelimitedParser.TriState.TRUE );
	    		 
			    TextDecoder parser = new TextDecoder( "UTF-8", rawRecordParser ); 
			     
				ByteSource source = null;
	    		
	    		if (!ConfigUtils.isEmpty(csvFileName))
	    			source = ByteSources.open(csvFileName, false);
	    		else if (!ConfigUtils.isEmpty(identifiers))
	    		{
	    			// Turns each comma-separated identifier into its own CSV line, so onRecord
	    			// sees one identifier per call.
	    			identifiers = ConfigUtils.replace(identifiers, ",", "\r\n");
	    			source = ByteSources.fromStream(new BufferedInputStream( new ByteArrayInputStream(ConfigUtils.toBytes(identifiers)) ), false);
	    		}
	    		
	    		if ( source != null ) 
	    		{
	    			if ( source.isSeekable() ) {
	    				// Rewinds a seekable source so that reading starts at its first byte.
	    				source.seek( 0, SeekOrigin.BEGIN );		
	    			}	    						
	    			
	    			int b = 0, bufferSize = 10240;
	    			byte[] bytes = new byte[bufferSize];
	    			
	    			
	    			try 
	    			{
	    				// Feeds the decoder in chunks of up to 10240 bytes until read returns zero
	    				// or less.
	    				while ( ( b = source.read( bytes, 0, bytes.length ) ) > 0 ) {		
							parser.write( bytes, 0, b ); 		
						}
	    			}
	    			finally {
	    				// Flushing in finally delivers a final line that has no line break, even
	    				// if a read throws.
	    				rawRecordParser.flush();
	    			}	    								
	    		}	
	    	}
	    	
	    	// Send the remaining users that did not fill a whole batch
	    	if (userCount>0 && userCount<batchSize)
				taskExecutor.submit(new UploadTask( taskCounter++, procedure, q, url, jsonBody.toString(), httpMethod));
	    	
	    	// Wait until every submitted upload task has completed
	    	do
			    ConfigUtils.sleep(new Object(), 20);
			while ( completedTasks.get() < taskCounter );					    					    	
	    	
	    	// A failed task's error (the last one) is the procedure's.
	    	if (failure != null)
	    		throw failure;
	    	
	    	procedure.setResult("Success", "true");
	    	
	    	// The uploaded count is reported only when identifiers were read; AtomicInteger's
	    	// toString gives its current value.
	    	if (!removeSegmentUsers)
	    		procedure.setResult("NumberOfUploadedUsers", uploadedUsers + "");
	    	
	    	procedure.complete(); 
    	} 
    	catch (Exception ex)
    	{  
    		// A task failure rethrown above also leaves here wrapped, as any other exception does.
    		throw Exceptions.wrap(ex);
		} 
    	finally {
			// Shuts down the executor on success and on failure alike, after all submitted tasks
			// have reported.
			this.taskExecutor.shutdown();
		}
	}     

	@Override
	public void onRecord(String s) 
	{
		try {
			// Post-increment uses the current count as the index and then raises it, so the first
			// record goes to data[0] and userCount becomes 1.
			jsonBody.set("/json/users[0]/data[" + userCount++ + "]/Row[0]", hashIdentifier(  	                						
					s,
					identifierType
			), JsonType.STRING);
			 
			// With batchSize 100, the 100th record lands at data[99] and makes userCount 100, so a
			// batch is sent; 250 records give two full batches here and leave 50 for execute to
			// send.
			if ((userCount%batchSize)==0)
			{
				taskExecutor.submit(new UploadTask( taskCounter++, procedure, query, url, jsonBody.toString(), httpMethod));
				
				// Resetting the count and the body starts the next batch at data[0], and keeps
				// execute's leftover check from resending a full batch.
				userCount = 0;
				
				initJsonBody();
			}
		} 
		catch (ProviderException ex) {
			// A record that fails is logged and skipped; parsing continues with the next one.
			query.getLogger().log(3, LogMessages.RECORD_FAILED, ex);
		}
	}

	@Override
	public void onEnd() { }
	
	/**
	 * Each batch gets a fresh document; auto-create lets set build the users array path, which
	 * holds the segment id and a single schema column.
	 */
	private void initJsonBody() throws ProviderException
	{
		jsonBody = new JsonDocument();
		
		jsonBody.setAutoCreate(true);
		
		jsonBody.set("/json/users[0]/id", segmentId, JsonType.STRING);
		jsonBody.set("/json/users[0]/schema[0]", columnName( identifierType ), JsonType.STRING);
	}
	
	private static String hashIdentifier(String input, IdentifierType identifierType) throws ProviderException 
	{
		// Emails are only trimmed. Phones lose their leading zeros and every non-digit, e.g. "0044
		// 20 7946 0000" becomes "442079460000". Every type is then lowercased and hashed with
		// SHA-256 to hex.
		if (identifierType == IdentifierType.EMAIL)
			input = input.trim();
		else if (identifierType == IdentifierType.PHONE)
			input = ConfigUtils.replaceAll(input, "(^0+)|(\\D)", "");
		
		return ConfigUtils.toHex(Digest.hash( "SHA-256", ConfigUtils.toBytes(input.toLowerCase())));
	}
	
	/**
	 * Maps the identifier type to the schema column name for its SHA-256 hashes.
	 */
	private static String columnName(IdentifierType identifierType) {
		switch (identifierType)
		{
		    case EMAIL:
		    	return "EMAIL_SHA256";
		    case PHONE:
		    	return "PHONE_SHA256";
		    case MOBILE_ADVERTISER_ID:
		    	return "MOBILE_AD_ID_SHA256";
		    default :
		        // NONE yields an empty schema name.
		        return "";		    		    
		}
	}
	
	/**
	 * Only exact matches are recognised; any other value, including null, yields NONE.
	 */
	private static IdentifierType parseIdentifierType(String identifierType)
	{
		if (ConfigUtils.isEqual(identifierType, "EMAIL"))
			return IdentifierType.EMAIL;
		else if (ConfigUtils.isEqual(identifierType, "MOBILE_ADVERTISER_ID"))
			return IdentifierType.MOBILE_ADVERTISER_ID;
		else if (ConfigUtils.isEqual(identifierType, "PHONE"))
			return IdentifierType.PHONE;
		else
			return IdentifierType.NONE;
	}

	@Override
	public void onHeader(String c) {}

	@Override
	public void onStarted(Task task) {}

	@Override
	public void onStopped(Task task) {}

	@Override
	public void onCancelled(Task task) {}

	@Override
	public void onProgress(Task task, TaskEvent r) {}

	@Override
	public void onCompleted(Task task, TaskEvent r) 
	{
		// Successful and failed tasks are both counted, because execute waits until this counter
		// reaches taskCounter.
		completedTasks.incrementAndGet();
		
		// A task's result is the number of users it uploaded, and these are summed across tasks.
		if (task.getResult()!=null)
			uploadedUsers.addAndGet((int)task.getResult());
	}

	@Override
	public void onFailed(Task task, TaskEvent r, Exception ex) 
	{
		// Kept before the task counts as completed, so execute sees it once the wait ends.
		failure = ex;
		completedTasks.incrementAndGet();
	}
	
	enum IdentifierType
	{
		NONE, EMAIL, MOBILE_ADVERTISER_ID, PHONE
	}
}
