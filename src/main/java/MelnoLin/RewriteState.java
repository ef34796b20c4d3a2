package MelnoLin;

/** Another name of ValidationContext. */
public interface RewriteState {
}
