package MelnoLin;

/**
 * Forwards transfer events to an optional handler.
 */
public class CallbackAdapter implements TransferEvents {
	private TransferComponent ftp = null;
	private TransferEventHandler handler = null;

	/**
	 * Constructs a new CallbackAdapter instance without a handler.
	 */
	public CallbackAdapter() {
		this(null);
	}

	/**
	 * Constructs a new CallbackAdapter instance with the given handler.
	 * @param handler the callback event handler object.
	 */	 
	public CallbackAdapter(TransferEventHandler handler) {
		this(handler, null);
	}

	/**
	 * Constructs a new CallbackAdapter instance with the given handler
	 * and delegate object.
	 * 
	 * @param handler the callback event handler object.
	 * @param delegate the delegate object, or null to use this instance.
	 */
	public CallbackAdapter(TransferEventHandler handler, Object delegate) {
		this.handler = handler;
		
		try {
			// With no delegate the adapter itself is passed on, so the component always has a
			// non-null delegate.
			ftp = new TransferComponent(this, (delegate == null ? this : delegate));
			// Setup runs with the initializing flag raised and the component disabled, so the
			// default settings below are applied as plain configuration.
			ftp.initializing = true;
			ftp.setEnabled(false); 
			ftp.setConnectionMode(0);
			ftp.setServer("");
		}
		catch (ToolkitException ex) {
			// initialization errors are ignored
		}
		// Runs even when setup threw. If the component constructor itself threw, ftp is still null
		// here and this line raises a NullPointerException.
		ftp.initializing = false;
	}

	/**
	 * 
	 * Returns decoded remote directory entry. 
	 * @param entry the raw entry name.
	 * @return the decoded entry.
	 */
	 public String decode(String entry) {
		 try {
			 return this.ftp.decodeEntry(entry);
		 }
		 catch (ToolkitException ex) {
			 // Wraps the checked toolkit error in an unchecked one so the method keeps a
			 // throws-free signature.
			 throw new ToolkitRuntimeException(ex);
		 }
	 }
	 
	 @Override
	 public void onStatus(int statusId, String status) {
		// Events are dropped silently when no handler was supplied.
		if (this.handler != null) {
			this.handler.onStatus(statusId, status);
		}
	}
	 
	@Override
	public void onData(byte[] data) {
		if (this.handler != null) {
			this.handler.onData(data);
		}
	}

	@Override
	public void onHeader(int statusId, String transferType
			, int transferredSize, String sessionMode, String userName
			, String fileName, int resumedSize) 
	{
		if (this.handler != null) {
			this.handler.onHeader(statusId, transferType, transferredSize
				, sessionMode, userName, fileName, resumedSize);
		}
	}
}
