package MelnoLin;

/** Another name of ConfigUtils, the provider's helpers. */
public class StringUtil extends ConfigUtils {
}
