package MelnoLin;

/** Another name of Literal. */
public class LiteralExpression extends Literal {
	public LiteralExpression(LiteralValue value) {
		super(value);
	}
}
