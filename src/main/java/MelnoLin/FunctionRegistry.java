package MelnoLin;

import java.util.LinkedHashMap;
import java.util.Map;

/** The engine's scalar functions by name (any case); each function is registered here once. */
public final class FunctionRegistry {
	private static final Map<String, ScalarFunction> functions = new LinkedHashMap<String, ScalarFunction>();

	static {
		register(new LeftFunction());
		register(new ReplicateFunction());
		register(new NegateFunction());
		register(new StartsWithFunction());
		register(new JsonEscapeFunction());
		register(new JsonSumFunction());
		register(new JsonCountFunction());
		register(new LastMonthFunction());
		register(new LastDayOfMonthFunction());
	}

	private FunctionRegistry() {
	}

	private static void register(ScalarFunction function) {
		functions.put(function.getName().toUpperCase(), function);
	}

	/** The function of that name, or null when the engine has none. */
	public static ScalarFunction get(String name) {
		return functions.get(name.toUpperCase());
	}
}
