package MelnoLin;

/** Another name of LogCategories. */
public class LogMessages extends LogCategories {
}
