/*
 * Implements the JSON_SUM scalar function, which adds up numeric values found in JSON. When the
 * first argument is a TextAppender already holding the document, evaluate normalizes the second
 * argument with JsonCountFunction.normalizeJsonPath and sums through the recursive sumJsonValues,
 * logging any error and returning null. Otherwise the first argument is JSON text and the second a
 * path. collectJsonValues loads that text into a lenient JsonTree and returns the selected element
 * texts, which evaluate parses and sums. collectJsonValues is static and reads no instance state.
 */
package MelnoLin;

import java.util.Vector;

public class JsonSumFunction extends ScalarFunction {
   public JsonSumFunction() {
      super("JSON_SUM", 8, 1, 2);
   }

   @Override
   public Object evaluate(EvaluationContext projection, Object[] returnTypes) throws Exception {
      // Only argument 0 may be taken as a TextAppender; in that case evaluatedArgs[0] stays null
      // and is not read.
      TextAppender jsonFieldFromPipeline = null;
      this.checkArguments(returnTypes);
      String[] evaluatedArgs = new String[returnTypes.length];

      for (int i = 0; i < returnTypes.length; ++i) {
         Object arg = returnTypes[i];
         if (i == 0 && arg instanceof TextAppender) {
            jsonFieldFromPipeline = (TextAppender)arg;
         } else {
            evaluatedArgs[i] = TypeCoercion.toStringValue(arg, (String)null);
         }
      }

      if (jsonFieldFromPipeline != null) {
         String path = JsonCountFunction.normalizeJsonPath(evaluatedArgs[1]);

         try {
            // The double result is boxed, and a path that does not exist yields 0.0, not null.
            Object result = sumJsonValues(jsonFieldFromPipeline, path);
            return result;
         } catch (Exception e) {
            // Failures in the appender branch do not propagate. They are logged on the session
            // console when both session and console exist, and the function returns null.
            Session dataSource = projection.getSession();
            if (dataSource != null) {
               MessageLog console;
               if ((console = dataSource.getConsole()) != null) {
                  console.log(3, MessageCodes.FUNCTION_ERROR, "{0}: {1}", "JSON_SUM", ErrorMessages.describe(e));
               }
            }

            return null;
         }
      } else {
         Vector values = collectJsonValues(evaluatedArgs);
         // total stays null until a non-null value is seen, so an empty or all-null selection
         // returns null instead of 0. Example: the values 1.5, null and 2 give a sum of 3.5, which
         // is returned.
         Double total = null;
         double sum = 0.0;

         for(Object value : values) {
            if (value != null) {
               String text = (String)value;

               try {
                  sum += ConfigUtils.toDouble(text, 0.0);
               } catch (Exception e) {
                  throw FunctionErrors.create("Function", FunctionErrors.format("The value {0} is not a numeric.", new Object[]{text}), new Object[0]);
               }

               total = sum;
            }
         }

         return total;
      }
   }

   /**
    * Turns a path such as items[x].price into JsonTree paths and returns each selected element's
    * text, or null where the element is missing. The bracket part selects elements: x, or no
    * brackets at all, selects every element; a single number selects one index; a..b selects a
    * range, where an unparsable end becomes -1 and leaves that side open. A leading $ is dropped.
    */
   public static Vector collectJsonValues(String[] args) throws ConnectorException {
      try {
         String json = args[0];
         // Empty JSON selects nothing, so evaluate then returns null.
         if (ConfigUtils.isNullOrEmpty(json)) {
            return new Vector();
         }
         String requestPath = "";
         if (args.length >= 2) {
            requestPath = args[1];
         }
         boolean isInResponse = false;
         // Numbering is zero-based for any path not starting with /, including paths that start
         // with $, because this test runs before the $ is removed; paths starting with / are
         // one-based.
         if (!requestPath.startsWith("/")) {
            isInResponse = true;
         }
         if (requestPath.startsWith("$")) {
            requestPath = requestPath.substring(1);
         }
         StringBuffer basePath = new StringBuffer();
         StringBuffer innerPath = new StringBuffer();
         String arrayRange = "";
         basePath.append("/json/");
         int openBracket = requestPath.indexOf("[");
         int closeBracket = requestPath.indexOf("]");
         // Without both brackets, basePath stays /json/ and arrayRange stays empty, so every child
         // of the root is selected.
         if (openBracket != -1 && closeBracket != -1) {
            // Example: items[x].price gives basePath /json/items/, innerPath /price and arrayRange
            // x. Element 0 is then looked up as /json/items/[0]/price.
            String parent = requestPath.substring(0, openBracket).replace('.', '/');
            basePath.append(parent.toString());
            if (!parent.endsWith("/") && parent.length() > 0) {
               basePath.append("/");
            }
            String child = requestPath.substring(closeBracket + 1).replace('.', '/');
            if (!child.startsWith("/") && child.length() > 0) {
               innerPath.append("/");
            }
            innerPath.append(child);
            arrayRange = requestPath.substring(openBracket + 1, closeBracket);
         }
         boolean allElements = false;
         boolean useRange = false;
         int rangeStart = -1;
         int rangeEnd = -1;

         try {
            if (arrayRange.length() > 0) {
               int dotLoc = arrayRange.indexOf("..");
               // Example: 2..5 gives rangeStart 2 and rangeEnd 5. 2.. gives rangeEnd -1, which the
               // match test below treats as no upper bound.
               if (dotLoc > -1) {
                  useRange = true;
                  String begin = arrayRange.substring(0, dotLoc);
                  rangeStart = ConfigUtils.toInt(begin, -1);
                  String end = arrayRange.substring(dotLoc + 2);
                  rangeEnd = ConfigUtils.toInt(end, -1);
               } else if (arrayRange.equalsIgnoreCase("x")) {
                  allElements = true;
               } else {
                  rangeStart = ConfigUtils.toInt(arrayRange, -1);
               }
            } else {
               allElements = true;
            }
         } catch (ConnectorException e) {
            // A range bound that toInt rejects is reported as an invalid path.
            throw FunctionErrors.create("Function", FunctionErrors.format("Invalid path :{0}, {1}.", new Object[]{requestPath, ErrorMessages.describe(e)}), new Object[0]);
         }
         JsonTree trc = new JsonTree(null, new Object());
         trc.setLenient(true);
         trc.load(json);
         // The tree's zero-based setting and the index below (i or i + 1) both come from
         // isInResponse.
         trc.setZeroBased(isInResponse);
         Vector values = new Vector();
         JsonNode node = trc.find(basePath.toString());
         // A missing base node yields an empty vector.
         if (node != null) {
            int totalSize = node.getChildCount();

            for(int i = 0; i < totalSize; ++i) {
               int index = isInResponse ? i : i + 1;
               boolean bMatched = false;
               if (useRange) {
                  if (index >= rangeStart && (index <= rangeEnd || rangeEnd == -1)) {
                     bMatched = true;
                  }
               } else if (allElements) {
                  bMatched = true;
               } else if (index == rangeStart) {
                  bMatched = true;
               }
               if (bMatched) {
                  String value = null;
                  String elementPath = basePath.toString() + "[" + index + "]" + innerPath.toString();
                  JsonNode element = trc.find(elementPath);
                  if (element != null) {
                     value = element.getText();
                  }
                  // A missing element still adds a null entry, so there is one entry per matched
                  // index; evaluate skips the nulls.
                  values.add(value);
               }
            }
         }
         return values;
      } catch (Exception e) {
         // Every failure, including the invalid-path error above, is rewrapped as a function error
         // carrying its description.
         throw FunctionErrors.create("Function", ErrorMessages.describe(e), new Object[0]);
      }
   }

   /**
    * Sums the numbers under requestPath in the appender. Without [x] it reads one value, and
    * returns 0 when the path is absent. With [x] it moves to the part before the first [x], counts
    * the children there and recurses with [0], [1] and so on in place of that token, so any later
    * [x] is expanded at the next level. Example: /json/a[x]/b with three children sums
    * /json/a[0]/b, /json/a[1]/b and /json/a[2]/b.
    */
   private static double sumJsonValues(TextAppender json, String requestPath) throws Exception {
      if (!requestPath.contains("[x]")) {
         if (!json.hasPath(requestPath)) {
            return 0.0D;
         } else {
            json.moveTo(requestPath);
            return ConfigUtils.toDouble(json.getText(), 0.0D);
         }
      } else {
         int requestPathLen = requestPath.length();
         int token = requestPath.indexOf("[x]");
         String parent = requestPath.substring(0, token);
         String child = requestPath.substring(token + "[x]".length(), requestPathLen);
         json.moveTo(parent);
         int totalSize = json.getCount();
         double sum = 0.0D;

         for(int i = 0; i < totalSize; ++i) {
            StringBuilder sb = new StringBuilder();
            sb.append(parent);
            sb.append("[");
            sb.append(i);
            sb.append("]");
            sb.append(child);
            double childSum = sumJsonValues(json, sb.toString());
            sum += childSum;
         }

         return sum;
      }
   }
}
