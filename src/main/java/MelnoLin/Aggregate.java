package MelnoLin;

/** An aggregate over the rows (COUNT, SUM ...); the provider's grammar has none, so no node is one. */
public interface Aggregate {
}
