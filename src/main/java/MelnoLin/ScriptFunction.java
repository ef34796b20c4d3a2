package MelnoLin;

/** Another name of ScalarFunction, a scalar SQL function of the engine. */
public abstract class ScriptFunction extends ScalarFunction {
	protected ScriptFunction(String name, int sqlType, int minArguments, int maxArguments) {
		super(name, sqlType, minArguments, maxArguments);
	}
}
