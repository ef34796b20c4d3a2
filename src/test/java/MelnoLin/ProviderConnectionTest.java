/*
 * Checks ProviderConnection's SQL functions, parameters, unions and error messages, its
 * command-line runner, and the TextAppender sink. Most checks go through one(), which runs a
 * statement on a new connection, requires a single row and returns its first value, while error()
 * returns the ProviderException message. Options in the connection string, such as CaseSensitive
 * and DefaultColumnSize, change how some functions behave.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class ProviderConnectionTest {
    private static Object one(String sql, Object... params) throws Exception {
        return one("OAuthAccessToken=t;AccountId=a", sql, params);
    }

    private static Object one(String props, String sql, Object... params) throws Exception {
        // Params fill the statement's ? and @name markers; see parametersActLikeLiterals for how
        // they bind.
        ResultTable t = new ProviderConnection(props).execute(sql, params);
        assertEquals(1, t.getRows().size());
        return t.getValue(0, 0);
    }

    private static String error(String props, String sql) {
        return assertThrows(ProviderException.class, () -> new ProviderConnection(props).execute(sql)).getMessage();
    }

    @Test
    void stringFunctions() throws Exception {
        assertEquals("abc", one("SELECT LEFT('abcdef', 3)"));
        // LEFT returns the whole string when the count exceeds its length, and REPLICATE with a
        // count of zero gives NULL rather than an empty string.
        assertEquals("ab", one("SELECT LEFT('ab', 5)"));
        assertEquals("ababab", one("SELECT REPLICATE('ab', 3)"));
        assertNull(one("SELECT REPLICATE('ab', 0)"));
        // STARTSWITH ignores case unless CaseSensitive=true is set, answering 1 or 0.
        assertEquals(1, one("SELECT STARTSWITH('Snapchat', 'snap')"));
        assertEquals(0, one("CaseSensitive=true", "SELECT STARTSWITH('Snapchat', 'snap')"));
        // Quotes and the newline come back as backslash escapes.
        assertEquals("say \\\"hi\\\"\\n", one("SELECT JSON_ESCAPE('say \"hi\"\n')"));
    }

    @Test
    void negateKeepsTheNumberType() throws Exception {
        // The integer stays an Integer and 2.50 keeps its BigDecimal scale.
        assertEquals(-5, one("SELECT NEGATE(5)"));
        assertEquals(new BigDecimal("-2.50"), one("SELECT NEGATE(2.50)"));
        assertNull(one("SELECT NEGATE(NULL)"));
    }

    @Test
    void jsonSumAndCountReadPaths() throws Exception {
        // '[x]' walks every element: 1 + 2 + 3.5 = 6.5, returned as a double.
        assertEquals(6.5, one("SELECT JSON_SUM('{\"a\":[1,2,3.5]}', '$.a[x]')"));
        assertEquals(3, one("SELECT JSON_COUNT('{\"a\":[1,2,3]}', '$.a[x]')"));
        // The range [1..2] takes the second and third elements (2 + 3 = 5.0), so it counts from
        // zero, while the slash form /a[1]/v takes the first element and gives 1.0.
        assertEquals(5.0, one("SELECT JSON_SUM('{\"a\":[{\"v\":1},{\"v\":2},{\"v\":3}]}', '$.a[1..2].v')"));
        assertEquals(1.0, one("SELECT JSON_SUM('{\"a\":[{\"v\":1},{\"v\":2}]}', '/a[1]/v')"));
        // Null elements are not counted, an empty array sums to NULL, and a non-numeric element is
        // an error.
        assertEquals(2, one("SELECT JSON_COUNT('{\"a\":[1,null,3]}', '$.a[x]')"));
        assertNull(one("SELECT JSON_SUM('{\"a\":[]}', '$.a[x]')"));
        assertTrue(error("A=b", "SELECT JSON_SUM('{\"a\":[\"x\"]}', '$.a[x]')").contains("The value x is not a numeric."));

        // a parsed JSON value handed to the functions (a pipeline field) is read by path directly
        TextAppender field = new TextAppender();
        // For a loaded TextAppender the path needs no leading $: the element without b is skipped
        // (2 + 3.5 = 5.5, count 2), and a path matching nothing gives NULL.
        field.load("{\"a\":[{\"b\":2},{\"b\":3.5},{}]}");
        EvaluationContext context = new EvaluationContext(new ProviderConnection("A=b"), null);
        assertEquals(5.5, new JsonSumFunction().evaluate(context, new Object[] { field, "a[x].b" }));
        assertEquals(2, new JsonCountFunction().evaluate(context, new Object[] { field, "a[x].b" }));
        assertNull(new JsonCountFunction().evaluate(context, new Object[] { field, "$.none[x]" }));
    }

    @Test
    void dateFunctionsAndTomorrow() throws Exception {
        LocalDate today = LocalDate.now();
        // LAST_MONTH is midnight one month before today; LDMONTH gives the last day of the month
        // shifted by its second argument, or of the date's own month when that argument is absent,
        // leap-year February included.
        assertEquals(today.minusMonths(1) + " 00:00:00", one("SELECT LAST_MONTH()").toString());
        assertEquals("2024-02-29", one("SELECT LDMONTH('2024-01-15', 1)").toString());
        assertEquals("2024-01-31", one("SELECT LDMONTH('2024-01-15')").toString());
        // TOMORROW takes no parentheses and is a Timestamp at the start of the next day.
        assertEquals(java.sql.Timestamp.valueOf(today.plusDays(1).atStartOfDay()), one("SELECT TOMORROW"));
    }

    @Test
    void parametersActLikeLiterals() throws Exception {
        // The positional ? binds the first argument and @n the second; @n appears three times and
        // takes the same value, 2, each time.
        ResultTable t = new ProviderConnection("A=b").execute("SELECT LEFT(?, @n) AS a, REPLICATE('x', @n) AS b WHERE @n IN (1, 2)", "abcdef", 2);
        assertEquals("[a, b]", t.getColumnNames().toString());
        assertEquals("[ab, xx]", t.getRows().get(0).getValues().toString());
        // When the WHERE is false, a FROM-less select returns no row.
        assertEquals(0, new ProviderConnection("A=b").execute("SELECT 1 WHERE ? = 'x'", "y").getRows().size());
    }

    @Test
    void selectWithoutFromReadsOneRowAndUnionsJoinRows() throws Exception {
        // UNION drops the duplicate 'y' while UNION ALL keeps the cast value; LIMIT 5 removes
        // nothing here and LIMIT 0 removes everything.
        ResultTable t = new ProviderConnection("A=b").execute(
                "SELECT CASE WHEN 1 > 2 THEN 'x' ELSE 'y' END AS c UNION SELECT 'y' UNION ALL SELECT CAST(12 AS VARCHAR) LIMIT 5");
        assertEquals("[[y], [12]]", t.getRows().stream().map(ResultRow::getValues).toList().toString());
        assertEquals(0, new ProviderConnection("A=b").execute("SELECT 1 LIMIT 0").getRows().size());
    }

    @Test
    void errorsNameTheirCause() throws Exception {
        assertTrue(error("A=b", "SELECT LEFT('abc', -1)").contains("The count value requires a positive number."));
        assertTrue(error("A=b", "SELECT NEGATE('x')").contains("Invalid dataTypes for Function NEGATE."));
        // DefaultColumnSize caps the length REPLICATE may produce.
        assertTrue(error("DefaultColumnSize=5", "SELECT REPLICATE('a', 6)").contains("The count (6) is greater than the max column size (5)."));
        assertTrue(error("A=b", "SELECT LEFT('abc')").contains("LEFT takes 2 argument(s) but was given 1."));
        assertTrue(error("A=b", "SELECT JSON_SUM('a', 'b', 'c')").contains("JSON_SUM takes 1 to 2 argument(s) but was given 3."));
        assertTrue(error("A=b", "SELECT * FROM Nowhere").contains("The table Nowhere does not exist."));
        // Position 14 is just past the end of "SELECT 1 FROM", counting from 1.
        assertTrue(error("A=b", "SELECT 1 FROM").contains("Syntax error at position 14: expected a name"));

        ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        // run takes the connection string, then statements; a result prints as a tab-separated
        // header and rows, an error goes to err prefixed with "Error:" and its category, and the
        // return code is 1 after the failing statement.
        int rc = ProviderConnection.run(new String[] { "A=b", "SELECT NEGATE(5) AS n, 'a' AS s", "SELECT LEFT('abc', -1)" },
                new PrintStream(out, true), new PrintStream(err, true));
        assertEquals(1, rc);
        assertEquals("n\ts\n-5\ta\n", out.toString().replace("\r", ""));
        assertEquals("Error: Function: The count value requires a positive number.\n", err.toString().replace("\r", ""));
    }

    @Test
    void textAppenderWritesLinesToItsSink() {
        StringBuilder sink = new StringBuilder();
        // Text goes straight to the sink: writeLine adds the platform line separator and write
        // adds nothing.
        TextAppender a = new TextAppender(sink::append);
        a.writeLine("one");
        a.write("two");
        assertEquals("one" + System.lineSeparator() + "two", sink.toString());
    }
}
