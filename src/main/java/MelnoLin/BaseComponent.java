package MelnoLin;

/**
 * Base of the library components. The adapters raise initializing while they apply the defaults;
 * events go to the owner that constructed the component, and the delegate is the object it serves.
 */
class BaseComponent {
    public boolean initializing = false;
    protected final Object owner;
    protected final Object delegate;

    BaseComponent() {
        this(null, null);
    }

    BaseComponent(Object owner, Object delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
}
