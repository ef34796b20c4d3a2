package MelnoLin;

/**
 * Forwards session events to an optional handler.
 */
public class FileCallbackAdapter implements SessionEvents {
	private SessionComponent ftp = null;
	private SessionEventHandler handler = null;

	/**
	 * Constructs a new FileCallbackAdapter instance without a handler.
	 */
	public FileCallbackAdapter() {
		this(null);
	}

	/**
	 * Constructs a new FileCallbackAdapter instance with the given handler.
	 * @param handler the callback event handler object.
	 */	 
	public FileCallbackAdapter(SessionEventHandler handler) {
		this(handler, null);
	}

	/**
	 * Constructs a new FileCallbackAdapter instance with the given handler
	 * and delegate object.
	 * 
	 * @param handler the callback event handler object.
	 * @param delegate the delegate object, or null to use this instance.
	 */
	public FileCallbackAdapter(SessionEventHandler handler, Object delegate) {
		this.handler = handler;
		
		try {
			// With no delegate the adapter itself is passed on.
			this.ftp = new SessionComponent(this, (delegate == null ? this : delegate));
			// All defaults are applied with the component disabled and the initializing flag set.
			// The timeout default is 60 and the local port default is -1.
			ftp.initializing = true;
			ftp.setEnabled(false); 
			ftp.setConnectionMode(0);
	    	ftp.setUser("");
	    	ftp.setServer("");
	    	ftp.setHost("");
	    	ftp.setProxyHost("");
	    	ftp.setPort(0);
	    	ftp.setAccount("");
	    	ftp.setPassword("");
	    	ftp.setLocalPort(-1);
	    	ftp.setDirectory("");
	    	ftp.setProxyUser("");
	    	ftp.setTransferMode(0);
	    	ftp.setTimeout(60);
	    	ftp.setProxyPassword("");
		}
		catch (ToolkitException ex) {
			// initialization errors are ignored
		}
		// Runs even when setup threw. If the component constructor failed, ftp is still null and
		// this line throws.
		ftp.initializing = false;
	}

	/**
	 * Sends a message through the underlying component.
	 * 
	 * @param message the message to be sent.
	 */
	public void sendMessage(String message) {
		try {
			// Send failures are rethrown unchecked, so callers need no throws clause.
			ftp.send(new SessionMessage(message));
		}
		catch (ToolkitException ex) {
			throw new ToolkitRuntimeException(ex);
		}
	}

	public void sendEvent(int type, String msg, String lpszEventId, String lpszSource) {
		try {
			ftp.send(new SessionMessage(type, msg, lpszEventId, lpszSource));
		}
		catch (ToolkitException ex) {
			throw new ToolkitRuntimeException(ex);
		}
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
			 throw new ToolkitRuntimeException(ex);
		 }
	 }
	 
	 @Override
	 public void onStatus(int statusId, String status)
	 {
		 // Every event is dropped when no handler was supplied.
		 if (this.handler != null) {
			 this.handler.onStatus(statusId, status);
		 }
	}
	 
	  @Override
	  public void onInfo(int statusId, String userName, String attendeeName) 
	  {
		  if (this.handler != null) {
			  this.handler.onInfo(statusId, userName, attendeeName);
		  }
	}
	  
	  @Override
	  public void onFlags(String sessionName, boolean[] flags)
	  {
		  if (this.handler != null) {
			  this.handler.onFlags(sessionName, flags);
		  }
	}
	 
	 @Override
	 public void onFile(byte[] data, String boundary, String contentType
			, String originalName, boolean[] flagFiles)
	 {
		 if (this.handler != null) {
			 this.handler.onFile(data, boundary, contentType, originalName, flagFiles);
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
