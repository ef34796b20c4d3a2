package MelnoLin;

/** Another name of SelectStatement: a query that gives rows (a SELECT or a UNION). */
public interface SelectQuery extends QueryElement {
}
