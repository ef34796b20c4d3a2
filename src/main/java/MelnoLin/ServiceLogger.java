/*
 * Script object named _log that records info, error and warning messages for a service session.
 * Setting a level stores the text and writes it through the owner's log writer together with the
 * session id. Reading a level returns the last text stored for it.
 */
package MelnoLin;

import java.util.Vector;

class ServiceLogger extends ScriptObject {
	public static String LOG_NAME = "_log";
	
	LogWriter logger = null;
	ServiceContext owner = null;
	String infoText = "";
	String errorText = "";
	String warningText = "";

	public ServiceLogger(ServiceContext owner) {
		this.name = LOG_NAME;
		this.owner = owner;
	}

	/**
	 * Returns itself whatever source is asked for.
	 */
	@Override
	public ScriptNode getLogger(String source, boolean throwError) {
		return this;
	}

	@Override
	public String getValue(String annotation, boolean level) {
		if (annotation.toLowerCase().equals("info")) { // info
			return this.infoText;
		}
		else if (annotation.toLowerCase().equals("error")) { // error
			return this.errorText;
		}
		else if (annotation.toLowerCase().equals("warning")) { // warning
			return this.warningText;
		}
		else {
			return null;
		}
	}

	@Override
	public void setValue(String annotation, String value) {
		// The writer is taken from the owner on first use and kept once it is found.
		if (this.logger == null) {
			this.logger = this.owner.logWriter;
		}

		// When there is no writer, the value is dropped and the stored text stays unchanged.
		if (this.logger != null) {
			if (annotation.toLowerCase().equals("info")) { // info
				this.infoText = value;
				this.logger.write(this.owner.session.id, "info", value);
			}
			else if (annotation.toLowerCase().equals("error")) { // error
				this.errorText = value;
				this.logger.write(this.owner.session.id, "error", value);
			}
			else if (annotation.toLowerCase().equals("warning")) { // warning
				this.warningText = value;
				this.logger.write(this.owner.session.id, "warning", value);
			}
		}
	}

	@Override
	public Vector getLevelNames(String source, boolean throwError) {
		Vector rt = new Vector();
		rt.add("error");
		rt.add("info");
		rt.add("warning");

		return rt;
	}
}
