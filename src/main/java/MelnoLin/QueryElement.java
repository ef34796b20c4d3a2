package MelnoLin;

/** Another name of SelectQuery: a query whose criteria a request reads. */
public interface QueryElement {
}
