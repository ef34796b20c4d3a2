package MelnoLin;

/** Another name of MetadataProvider: where the rules learn the tables' columns. */
public interface DataSourceInfo extends MetadataProvider {
}
