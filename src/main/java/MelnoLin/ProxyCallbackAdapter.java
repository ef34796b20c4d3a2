package MelnoLin;

/**
 * Forwards file events to an optional handler.
 */
public class ProxyCallbackAdapter implements FileEvents {
	private FileComponent ftp = null;
	private FileEventHandler handler = null;

	/**
	 * Constructs a new ProxyCallbackAdapter instance without a handler.
	 */
	public ProxyCallbackAdapter() {
		this(null);
	}

	/**
	 * Constructs a new ProxyCallbackAdapter instance with the given handler.
	 * @param handler the callback event handler object.
	 */	 
	public ProxyCallbackAdapter(FileEventHandler handler) {
		this(handler, null);
	}

	/**
	 * Constructs a new ProxyCallbackAdapter instance with the given handler
	 * and delegate object.
	 * 
	 * @param handler the callback event handler object.
	 * @param delegate the delegate object, or null to use this instance.
	 */
	public ProxyCallbackAdapter(FileEventHandler handler, Object delegate) {
		this.handler = handler;
		
		try {
			// With no delegate the adapter itself is passed on.
			this.ftp = new FileComponent(this, (delegate == null ? this : delegate));
			// Defaults are applied with the component disabled and the initializing flag set.
			ftp.initializing = true;
			ftp.setEnabled(false); 
			ftp.setTransferMode(0);
	    	ftp.setUser("");
	    	ftp.setPassword("");
	    	ftp.setHost("");
	    	ftp.setAccount("");
	    	ftp.setDirectory("");
		}
		catch (ToolkitException ex) {
			// initialization errors are ignored
		}
		// Runs even if setup threw. If the component constructor failed, ftp is null here and this
		// line throws.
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
			 // The checked error is rethrown unchecked.
			 throw new ToolkitRuntimeException(ex);
		 }
	 }

	 
	 @Override
	 public void onFile(byte[] data, String boundary, String contentType
		, String fileName, boolean[] flagFiles)
	 {
		 // Events are ignored when no handler was given.
		 if (this.handler != null) {
			 this.handler.onFile(data, boundary, contentType, fileName, flagFiles);
		 }
	}
	 
	@Override
	public void onMessage(String msg)
	{
		if (this.handler != null) {
			 this.handler.onMessage(msg);
		 }
	}
}
