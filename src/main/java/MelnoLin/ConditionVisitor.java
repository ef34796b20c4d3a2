package MelnoLin;

import java.util.List;

/**
 * Puts the column first in the comparisons of a SELECT's WHERE that compare a constant with a
 * column: 5 < x becomes x > 5, so that the rules find each bound on the left.
 */
public class ConditionVisitor extends BaseVisitor {
	public ConditionVisitor(BaseVisitor parent, List<Exception> errors, MetadataProvider meta, ParseContext context) {
		super(parent, errors);
	}

	public void visitSelect(SelectStatement select) {
		if (select.getWhere() != null)
			select.setWhere(turn(select.getWhere()));
	}

	private Expression turn(Expression e) {
		if (e instanceof LogicalGroup || e instanceof Negation) {
			ModifierList parts = e.getModifiers();
			for (int i = 0; i < parts.size(); i++)
				parts.set(i, turn((Expression) parts.get(i)));
			e.setModifiers(parts);
			return e;
		}
		if (e instanceof Comparison) {
			Comparison c = (Comparison) e;
			Operator flipped = flip(c.getOperator());
			if (flipped != null && c.getLeft().isConstant() && c.getRight() instanceof Column)
				return new Comparison(c.getRight(), flipped, c.getLeft());
		}
		return e;
	}

	private static Operator flip(Operator op) {
		switch (op) {
		case EQUAL: return Operator.EQUAL;
		case NOT_EQUAL: return Operator.NOT_EQUAL;
		case BIGGER: return Operator.SMALLER;
		case BIGGER_EQUAL: return Operator.SMALLER_EQUAL;
		case SMALLER: return Operator.BIGGER;
		case SMALLER_EQUAL: return Operator.BIGGER_EQUAL;
		default: return null;
		}
	}
}
