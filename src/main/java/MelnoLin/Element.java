package MelnoLin;

/**
 * An entry of an ElementList.
 */
interface Element {
}
