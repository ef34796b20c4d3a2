/*
 * Implements the one-argument NEGATE scalar function: a null input stays null, each supported
 * numeric type is negated, and any other type raises an error.
 */
package MelnoLin;

import java.math.BigDecimal;

/**
 * Unary minus function.
 */
public class NegateFunction extends ScalarFunction {

  public NegateFunction() {
    super("NEGATE", -99, 1, 1);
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

    // Short and Integer both produce an int through numeric promotion, so a Short 5 yields an
    // Integer -5.
    if (paras[0] instanceof Short) {
      return 0 - (Short)(paras[0]);
    }

    if (paras[0] instanceof Integer) {
      return 0 - (Integer)(paras[0]); 
    }

    if (paras[0] instanceof Long) {
      return 0L - (Long)(paras[0]);
    }

    // Double and Float results keep their own types.
    if (paras[0] instanceof Double) {
      return 0.0 - (Double)(paras[0]);
    }

    if (paras[0] instanceof Float) {
      return 0.0f - (Float)(paras[0]);
    }

    if (paras[0] instanceof BigDecimal) {
      BigDecimal b = (BigDecimal) (paras[0]);
      // Subtracting from zero keeps the operand's scale, so 1.50 becomes -1.50.
      return new BigDecimal("0").subtract(b);
    }

    throw ErrorFactory.create("Function", ErrorFactory.localize("Invalid dataTypes for Function NEGATE."), new Object[0]);
  }
}
