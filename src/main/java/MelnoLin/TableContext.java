package MelnoLin;

/** Another name of TaskContext: the values of one column definition (tableName, connection, the columns defined). */
public class TableContext extends TaskContext {
}
