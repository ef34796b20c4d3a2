/*
 * Checks the query engine's rewrite rules and its name resolution against a ten-row table served
 * by an inline TableSource. Each test either reads back the SQL the engine would send, through
 * prepare().toSql() or the where helper that cuts that SQL after its WHERE, or runs the query and
 * compares the rows it returns. Every helper builds a fresh connection, so no test depends on
 * state left by another.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EngineRulesTest {
    /** A table T of ten rows: x 0..9 and y 'r0'..'r9'. */
    private static ProviderConnection connection() throws Exception {
        // Every query on T is answered by the source added below, which ignores the select and
        // context and always returns all ten rows, so any filtering seen in the results is done by
        // the engine itself.
        ProviderConnection c = new ProviderConnection("OAuthAccessToken=t");
        c.addTableSource(new TableSource() {
            public ColumnMeta[] getTableColumns(String catalog, String schema, String table) {
                // Metadata is given only for T, matched in any letter case; any other table name
                // gets null.
                return "T".equalsIgnoreCase(table) ? new ColumnMeta[] { new ColumnMeta("x", Types.INTEGER), new ColumnMeta("y", Types.VARCHAR) } : null;
            }

            public List<ResultRow> readRows(String table, SelectStatement select, EvaluationContext context) {
                List<ResultRow> rows = new ArrayList<ResultRow>();
                for (int i = 0; i < 10; i++) {
                    ResultRow r = new ResultRow();
                    r.add("x", i);
                    r.add("y", "r" + i);
                    rows.add(r);
                }
                return rows;
            }
        });
        return c;
    }

    private static String where(String condition) throws Exception {
        String sql = connection().prepare("SELECT x FROM T WHERE " + condition).toSql();
        // Seven is the length of " WHERE ", so for "SELECT x FROM T WHERE x > 5" the result is "x
        // > 5" as the engine printed it.
        return sql.substring(sql.indexOf(" WHERE ") + 7);
    }

    private static String xs(String sql) throws Exception {
        // Gathers the first value of each returned row, in the engine's row order, into a string
        // such as "[6, 7, 8, 9]".
        List<Object> xs = new ArrayList<Object>();
        for (ResultRow r : connection().execute(sql).getRows())
            xs.add(r.get(0));
        return xs.toString();
    }

    @Test
    void isNullOfOneArgumentBecomesCase() throws Exception {
        // A one-argument ISNULL yields 1 for NULL and 0 otherwise; the printed SQL shows it
        // rewritten to CASE, named c1 and c2, and a FROM-less select written against DUMMY.
        ResultTable t = connection().execute("SELECT ISNULL(NULL), ISNULL('a')");
        assertEquals("[1, 0]", t.getRows().get(0).getValues().toString());
        assertEquals("SELECT CASE WHEN NULL IS NULL THEN 1 ELSE 0 END AS c1, CASE WHEN 'a' IS NULL THEN 1 ELSE 0 END AS c2 FROM DUMMY",
                connection().prepare("SELECT ISNULL(NULL), ISNULL('a')").toSql());
    }

    @Test
    void computedItemsAreNamedPerSideOfUnion() throws Exception {
        // Names come from the first side: x and y keep theirs, the anonymous computed items become
        // c1 and c2, and the second side's items take the same names by position.
        ResultTable t = connection().execute("SELECT x, LEFT(y, 1), x + 1, y FROM T WHERE x = 1 UNION SELECT x, NEGATE(x), 5, y FROM T WHERE x = 2");
        assertEquals("[x, c1, c2, y]", t.getColumnNames().toString());
        assertEquals("[[1, r, 2, r1], [2, -2, 5, r2]]", t.getRows().stream().map(ResultRow::getValues).toList().toString());
        // The printed form also shows that the unary minus in -x is written as NEGATE(x).
        assertEquals("SELECT x, LEFT(y, 1) AS c1, x + 1 AS c2 FROM T UNION SELECT x, NEGATE(x) AS c1, CASE WHEN x > 1 THEN 1 END AS c2 FROM T",
                connection().prepare("SELECT x, LEFT(y, 1), x + 1 FROM T UNION SELECT x, -x, CASE WHEN x > 1 THEN 1 END FROM T").toSql());
        // named computed items keep their names when none is anonymous
        assertEquals("[a]", connection().execute("SELECT LEFT(y, 1) AS a FROM T").getColumnNames().toString());
    }

    @Test
    void conditionMergerKeepsOneBoundPerColumn() throws Exception {
        // Two lower bounds joined by AND keep the tighter one (x > 5), joined by OR the looser one
        // (x > 1); the row checks show the merge keeps the result the same.
        assertEquals("x > 5", where("x > 1 AND x > 5"));
        assertEquals("x > 1", where("x > 1 OR x > 5"));
        assertEquals("[6, 7, 8, 9]", xs("SELECT x FROM T WHERE x > 1 AND x > 5"));
        assertEquals("[2, 3, 4, 5, 6, 7, 8, 9]", xs("SELECT x FROM T WHERE x > 5 OR x > 1"));
        // equal bounds: AND keeps the strict one, OR the inclusive one
        assertEquals("x < 3", where("x <= 3 AND x < 3"));
        assertEquals("x <= 3", where("x < 3 OR x <= 3"));
        assertEquals("x > 4", where("x >= 4 AND x > 4"));
        assertEquals("x >= 4", where("x > 4 OR x >= 4"));
        // Lower and upper bounds merge separately: x < 7 and x < 5 collapse to x < 5, while x > 2
        // stays.
        assertEquals("x > 2 AND x < 5", where("x > 2 AND x < 7 AND x < 5"));
        // mixed AND/OR is left alone; bounds against columns or parameters are never merged
        assertEquals("x > 1 AND (x > 5 OR x < 0)", where("x > 1 AND (x > 5 OR x < 0)"));
        assertEquals("x > y AND x > 5", where("x > y AND x > 5"));
        assertEquals("x > ? AND x > 5", where("x > ? AND x > 5"));
        // a constant on the left is turned so that the column comes first
        assertEquals("x > 7", where("5 < x AND x > 7"));
    }

    @Test
    void unknownColumnsAreReported() throws Exception {
        // The message names the bare column and the table whether the column is selected or sits
        // inside a function in WHERE; a qualifier naming a table absent from FROM gets its own
        // message.
        assertEquals("The column nope does not exist in the table T.",
                assertThrows(ProviderException.class, () -> connection().execute("SELECT nope FROM T")).getMessage());
        assertEquals("The column zz does not exist in the table T.",
                assertThrows(ProviderException.class, () -> connection().execute("SELECT x FROM T WHERE LEFT(zz, 1) = 'a'")).getMessage());
        assertEquals("The column u.x names a table that the statement does not read.",
                assertThrows(ProviderException.class, () -> connection().execute("SELECT u.x FROM T")).getMessage());
    }

    @Test
    void equalitiesOnOneColumnInAnOrBecomeIn() throws Exception {
        // Equalities and IN lists on x across an OR gather into one IN, in first-seen order (1,
        // then 3, 4), beside the untouched y = 'r2'; inside the nested OR, x = y compares two
        // columns and stays apart.
        assertEquals("x IN (1, 3, 4) OR y = 'r2'", where("x = 1 OR y = 'r2' OR x IN (3, 4)"));
        assertEquals("[1, 2, 3, 4]", xs("SELECT x FROM T WHERE x = 1 OR y = 'r2' OR x IN (3, 4)"));
        assertEquals("x > 0 AND (x IN (1, 2) OR x = y)", where("x > 0 AND (x = 1 OR x = y OR x = 2)"));
    }

    @Test
    void qualifiedColumnsAreResolved() throws Exception {
        // Qualifiers that match the table or its alias are dropped from the printed columns, while
        // the alias itself stays in FROM.
        assertEquals("SELECT x FROM T AS t WHERE x = 2", connection().prepare("SELECT t.x FROM T AS t WHERE t.x = 2").toSql());
        assertEquals("[2]", xs("SELECT T.x FROM T WHERE T.x = 2"));
    }
}
