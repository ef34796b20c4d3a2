package MelnoLin;

import java.util.Iterator;
import java.util.Vector;

/**
 * JSON_COUNT( <jsonnode>, path ) function.
 * 
 * Counts the nodes matching a json path or xpath. A [x] segment expands over
 * every element of the array before it (e.g. <code>actions[x].value</code>).
 */
public class JsonCountFunction extends ScriptFunction {

	protected static final String ANY_MARKER = "[x]";

	public JsonCountFunction() {
		super("JSON_COUNT", 4, 1, 2);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] parms) throws Exception {

		JsonPathNode jnode = null;

		// validate all arguments
		validateArguments(parms);

        // convert the arguments to strings, keeping a node passed as the first argument
        String[] dparms = new String[parms.length];
        for (int i = 0; i < parms.length; i++) {
            Object o = parms[i];
            if (i == 0 && o instanceof JsonPathNode) {
                jnode = (JsonPathNode) o;
            }
            else {
                dparms[i] = ValueConverter.asString(o, "");
            }
        }
		
		if (jnode != null) {
		    // With a node argument, the path is taken from the second argument. A missing second
		    // argument would make the path null here.
		    String  jpath = dparms[1];

            jpath = normalizeJsonPath(jpath);

		    // Errors during matching are logged at level 3 and the function returns null instead
		    // of throwing.
		    try {
		        return countMatches(jnode, jpath);
            }
            catch (Exception e) {
				ScriptSession sessionContext = context.getSession();
	            if (sessionContext != null) {
	                ScriptLogger logger = sessionContext.getLogger();
	                if (logger != null) {
	                    logger.log(3, LogCategories.FUNCTIONS, "{0}: {1}", "JSON_COUNT", ErrorText.of(e));
	                }
	            }
	            return null;
	        }
        }

		if (dparms.length < 2)
			return null;

		if (dparms[0] == null)
			return null;

		// count the non-null values
		Vector set = JsonQuery.selectValues(dparms);

		int size = 0;
		for (Iterator itr = set.iterator(); itr.hasNext();) {
			Object value = itr.next();
			if (value != null)
				size++;
		}
		return size;

	}

	//---------------------------------------------------------------------------------------------------
    // Static Helper Methods
    //---------------------------------------------------------------------------------------------------
    
	public static String normalizeJsonPath(String jpath) throws Exception
    {
	    // if it isn't in a json compatible format
	    if (!jpath.startsWith("$") && !jpath.startsWith("/json")) {
	        StringBuilder sb = null;
	        
	        // if it is in xpath format
	        if (jpath.indexOf('/') >= 0) {
	            sb = new StringBuilder("/json");
	            if (jpath.charAt(0) != '/')
	                sb.append('/');
	        }
	        else {
	            sb = new StringBuilder("$");
	            if (jpath.charAt(0) != '.')
	                sb.append('.');
	        }
	        
	        // append the original path after the proper prefix
	        sb.append(jpath);
	        
	        // replace the orig path with the normalized path
	        jpath = sb.toString();
	    }
	    return jpath;
    }

    private static int countMatches(JsonPathNode node, String jpath) throws Exception {
		// Only the first [x] is expanded on each call; recursion handles later ones. Example:
		// "$.a[x].b" with 3 elements counts "$.a[0].b", "$.a[1].b" and "$.a[2].b". Each count is 1
		// or 0 depending on whether the path exists.
		if (jpath.contains(ANY_MARKER)) {
			int count = 0;
			int jpathLength = jpath.length();
			int nextIndex = jpath.indexOf(ANY_MARKER);
			String prefix = jpath.substring(0, nextIndex);
			String postfix = jpath.substring(nextIndex + ANY_MARKER.length(), jpathLength);
			// select positions the node on the array, so size() gives its element count.
			node.select(prefix);
			int eCount = node.size();
			for (int i = 0; i < eCount; i++) {
				StringBuilder sb = new StringBuilder();
				sb.append(prefix);
				sb.append('[');
				sb.append(i);
				sb.append(']');
				sb.append(postfix);
				count += countMatches(node, sb.toString());
			}
			return count;
		} else if (node.exists(jpath)) {
			return 1;
		} else {
			return 0;
		}
		
	}

}
