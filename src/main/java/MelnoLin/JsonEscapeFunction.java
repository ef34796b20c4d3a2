package MelnoLin;

/**
* JSON_ESCAPE(text)
* Description : Escape a string you want to include in a JSON string
* Return type : String 
*/
public class JsonEscapeFunction extends ScalarFunction {

  public JsonEscapeFunction() {
    // The name and arity are fixed here: exactly one parameter, minimum and maximum both 1.
    super("JSON_ESCAPE", 12, 1, 1);
  }

  /**
   * {@inheritDoc}
   */   
  @Override
  public Object evaluate(EvaluationContext pro, Object[] paras) throws Exception {
    checkParameters(paras);
    if (isNull(paras[0])) {
      return null;
    }

    // Only String input is escaped. Any other non-null type raises an error instead of being
    // converted.
    if (paras[0] instanceof String) {
      return ConfigUtils.escapeJson((String)paras[0], false);
    }

    throw ErrorFactory.create("Function", ErrorFactory.localize("The parameter is not a valid value."), new Object[0]);
  }

}
