package MelnoLin;

/**
 * Base of the state objects that reset() brings back to their empty state for reuse.
 */
abstract class StateBase {
  public abstract void reset();
}
