package MelnoLin;

/** The name a listener uses for the FormListener it passes messages on to. */
interface FormProxy extends FormListener {
}
