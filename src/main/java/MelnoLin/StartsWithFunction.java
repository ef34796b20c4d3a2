package MelnoLin;

/**
 * STARTSWITH(str, startStr)
 * The STARTSWITH function tests whether the result of str starts with startStr.
 * <p>Return: 0 or 1
 * <p>Return 0 if one of the parameter has null value.
 * <p>Example, STARTSWITH(SiteId, '97456') = 1
 * 
 */
public class StartsWithFunction extends ScalarFunction {
  
  public StartsWithFunction() {
    super("STARTSWITH", 4, 2, 2);
  }
    
  /**
   * {@inheritDoc}
   */
  @Override
  public Object evaluate(EvaluationContext pro, Object[] paras) throws Exception {
    checkParameters(paras);
    // A null on either side yields 0, not null.
    if (isNull(paras[0]) ||
      isNull(paras[1])) {
      return Integer.valueOf(0);
    }
    
    // Non-string values are converted to text first, so numbers can be tested as prefixes.
    String sc = ValueConverter.asString(paras[0], "");
    String tc = ValueConverter.asString(paras[1], "");
    
    if (pro.isCaseSensitive()) {
      return sc.startsWith(tc) ? Integer.valueOf(1) : Integer.valueOf(0);
    }
    
    // Without case sensitivity the test tries both lower-case and upper-case forms. This catches
    // characters whose case forms do not map back one to one.
    boolean optionMatchString = 
      sc.toLowerCase().startsWith(tc.toLowerCase());
      
    optionMatchString |= 
      sc.toUpperCase().startsWith(tc.toUpperCase());
    
    return optionMatchString ? Integer.valueOf(1) : Integer.valueOf(0);
  }
}
