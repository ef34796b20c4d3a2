/*
 * Abstract contract for turning an expression node and its transformed modifier arguments into a
 * result node.
 */
package MelnoLin;

public abstract class ExpressionTransformer {

	public abstract ResultNode transform(ExpressionNode expression, ModifierNode transformedArgs) throws Exception;

}
