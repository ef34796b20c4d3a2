package MelnoLin;

/** Another name of ConfigUtils, whose toInt reports a value that is not a number as a ScriptException. */
class Utils extends ConfigUtils {
	public static int toInt(Object value, int def) throws ScriptException {
		try {
			return ConfigUtils.toInt(value, def);
		} catch (ConnectorException e) {
			throw ExceptionUtil.wrap(e);
		}
	}
}
