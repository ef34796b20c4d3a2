/*
 * Base for endpoints that belong to an owner, have a name, open reader and writer channels, and
 * carry an integer state that starts at 0.
 */
package MelnoLin;

abstract class AbstractEndpoint {
	protected EndpointOwner owner = null;
	protected int state = 0;
	
	protected AbstractEndpoint(EndpointOwner owner) {
		this.owner = owner;
	}
	
	public abstract String getName();
	
	public abstract DataChannel openReader();
	
	public abstract DataChannel openWriter();
	
	protected void setState(int state) {
		this.state = state;
	}
}
