package MelnoLin;

/** Another name of LogCategories. */
public class MessageCodes extends LogCategories {
}
