package MelnoLin;

/** The base of the form listeners: a library component. */
public class ListenerBase extends BaseComponent {
}
