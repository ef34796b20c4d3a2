package MelnoLin;

/** Another name of ValidationContext: what the rules see; here, the tables' columns. */
public interface ParseContext {
	MetadataProvider getMetadata();
}
