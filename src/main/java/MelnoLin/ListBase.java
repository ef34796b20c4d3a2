package MelnoLin;

/** The name some lists use for BaseList. */
class ListBase extends BaseList {
}
