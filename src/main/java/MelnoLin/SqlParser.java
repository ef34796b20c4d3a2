/*
 * Turns one SQL text into a statement tree for SqlStatement, in two passes. tokenize first splits
 * the whole text into parallel token lists that end in an END marker. Then recursive-descent
 * methods walk those lists through the pos cursor, each consuming its own tokens and leaving pos
 * on the first token it doesn't use. Expression precedence runs from OR, the loosest, through AND,
 * NOT, comparisons, + - || and * / down to primaries. Parameters met along the way fill
 * parameterNames, whose size becomes the statement's parameter count. Every lexical or syntax
 * error is an EngineRuntimeException around a ConnectorException that gives a 1-based position.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses one SQL statement of the provider's grammar into statement and expression nodes: SELECT
 * (UNION [ALL]), INSERT, UPDATE, DELETE, EXECUTE; identifiers plain or [bracketed], 'strings',
 * numbers, NULL, TRUE/FALSE, ? and @name parameters, + - * / ||, comparisons, IN, IS [NOT] NULL,
 * AND, OR, NOT, function calls, CAST and CASE.
 */
public class SqlParser {
	/**
	 * isName rejects these words, so they can't be bare names or aliases; written in [brackets],
	 * quotes or backticks they become NAME tokens and are allowed.
	 */
	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList("SELECT", "FROM", "WHERE", "LIMIT", "UNION",
			"ALL", "AS", "AND", "OR", "NOT", "IN", "IS", "NULL", "TRUE", "FALSE", "CASE", "WHEN", "THEN", "ELSE", "END", "CAST",
			"INSERT", "INTO", "VALUES", "UPDATE", "SET", "DELETE", "EXECUTE", "EXEC"));

	/**
	 * Token kinds, kept in the first slot of each tokens entry; WORD is an unquoted word, keyword
	 * or not, and NAME is a quoted or bracketed name.
	 */
	private static final int WORD = 0, NAME = 1, STRING = 2, NUMBER = 3, SYMBOL = 4, PARAM = 5, END = 6;

	private final String sql;
	/**
	 * Each entry is {kind, zero-based start offset}; texts holds the token text at the same index,
	 * with quotes removed and doubled quotes collapsed.
	 */
	private final List<int[]> tokens = new ArrayList<int[]>();
	private final List<String> texts = new ArrayList<String>();
	private final List<String> parameterNames = new ArrayList<String>();
	private int pos;

	public SqlParser(String sql) {
		this.sql = sql;
	}

	public static boolean isKeyword(String word) {
		return KEYWORDS.contains(word.toUpperCase());
	}

	/**
	 * The first token picks the statement kind, then one optional ';' may follow and nothing else;
	 * "SELECT 1; SELECT 2" fails at the second SELECT.
	 */
	public SqlStatement parseStatement() {
		tokenize();
		QueryStatement query;
		if (isWord("SELECT"))
			query = parseQuery();
		else if (isWord("INSERT"))
			query = parseInsert();
		else if (isWord("UPDATE"))
			query = parseUpdate();
		else if (isWord("DELETE"))
			query = parseDelete();
		else if (isWord("EXECUTE") || isWord("EXEC"))
			query = parseExecute();
		else
			throw error("a statement (SELECT, INSERT, UPDATE, DELETE, EXECUTE)");
		accept(SYMBOL, ";");
		if (type() != END)
			throw error("the end of the statement");
		return new SqlStatement(sql, query, parameterNames.size());
	}

	/**
	 * UNION nests to the left: A UNION B UNION ALL C gives Union(Union(A, B, false), C, true).
	 */
	private QueryStatement parseQuery() {
		QueryStatement q = parseSelect();
		while (acceptWord("UNION")) {
			boolean all = acceptWord("ALL");
			q = new UnionStatement(q, parseSelect(), all);
		}
		return q;
	}

	private SelectStatement parseSelect() {
		expectWord("SELECT");
		SelectStatement s = new SelectStatement();
		do {
			if (accept(SYMBOL, "*")) {
				s.getColumns().add(new Column(null, "*"));
			} else if (isName() && isSymbolAt(pos + 1, ".") && isSymbolAt(pos + 2, "*")) {
				String table = name();
				pos += 2;
				s.getColumns().add(new Column(table, "*"));
			} else {
				Expression e = parseExpression();
				// AS is optional, so any non-keyword word after a column becomes its alias
				// ("SELECT a b" names a as b); FROM and WHERE only stop this because they are
				// keywords.
				if (acceptWord("AS"))
					e.setAlias(name());
				else if (isName())
					e.setAlias(name());
				s.getColumns().add(e);
			}
		} while (accept(SYMBOL, ","));
		if (acceptWord("FROM")) {
			// qualifiedName keeps just the last part, so s.t becomes t.
			s.setTableName(qualifiedName());
			if (acceptWord("AS"))
				s.setTableAlias(name());
			else if (isName())
				s.setTableAlias(name());
		}
		if (acceptWord("WHERE"))
			s.setWhere(parseExpression());
		if (acceptWord("LIMIT"))
			s.setLimit(parsePrimary());
		return s;
	}

	private QueryStatement parseInsert() {
		expectWord("INSERT");
		acceptWord("INTO");
		DataStatement d = new DataStatement(StatementType.INSERT, qualifiedName());
		expect(SYMBOL, "(");
		List<String> columns = new ArrayList<String>();
		do {
			columns.add(name());
		} while (accept(SYMBOL, ","));
		expect(SYMBOL, ")");
		// With a source query the column list is stored as is; with VALUES each value is paired
		// with the column at the same position.
		if (isWord("SELECT")) {
			d.getColumns().addAll(columns);
			d.setSource(parseQuery());
			return d;
		}
		expectWord("VALUES");
		expect(SYMBOL, "(");
		int i = 0;
		do {
			// Checked before parsing, so a surplus value is reported at that value's position; too
			// few values are caught after the ')'.
			if (i >= columns.size())
				throw error("as many values as columns");
			d.getAssignments().add(new ColumnAssignment(columns.get(i++), parseExpression()));
		} while (accept(SYMBOL, ","));
		expect(SYMBOL, ")");
		if (i != columns.size())
			throw error("as many values as columns");
		return d;
	}

	private QueryStatement parseUpdate() {
		expectWord("UPDATE");
		DataStatement d = new DataStatement(StatementType.UPDATE, qualifiedName());
		expectWord("SET");
		parseAssignments(d);
		if (acceptWord("WHERE"))
			d.setWhere(parseExpression());
		return d;
	}

	private QueryStatement parseDelete() {
		expectWord("DELETE");
		acceptWord("FROM");
		DataStatement d = new DataStatement(StatementType.DELETE, qualifiedName());
		if (acceptWord("WHERE"))
			d.setWhere(parseExpression());
		return d;
	}

	private QueryStatement parseExecute() {
		// parseStatement has already matched EXECUTE or EXEC here.
		pos++;
		DataStatement d = new DataStatement(StatementType.EXECUTE, qualifiedName());
		// Arguments are optional name = value pairs and are parsed only when a name follows the
		// procedure.
		if (isName())
			parseAssignments(d);
		return d;
	}

	private void parseAssignments(DataStatement d) {
		do {
			String column = name();
			expect(SYMBOL, "=");
			d.getAssignments().add(new ColumnAssignment(column, parseExpression()));
		} while (accept(SYMBOL, ","));
	}

	private Expression parseExpression() {
		Expression e = parseAnd();
		while (acceptWord("OR"))
			e = new LogicalGroup(LogicalOp.Or, e, parseAnd());
		return e;
	}

	private Expression parseAnd() {
		Expression e = parseNot();
		while (acceptWord("AND"))
			e = new LogicalGroup(LogicalOp.And, e, parseNot());
		return e;
	}

	private Expression parseNot() {
		if (acceptWord("NOT"))
			return new Negation(parseNot());
		return parsePredicate();
	}

	/**
	 * Allows at most one comparison and no chaining, so in a = b = c the "= c" is left unconsumed
	 * and parseStatement rejects it; both operands are additive, so a = b AND c groups as (a = b)
	 * AND c.
	 */
	private Expression parsePredicate() {
		Expression left = parseAdditive();
		if (type() == SYMBOL) {
			String op = text();
			Operator o = op.equals("=") ? Operator.EQUAL : op.equals("<>") || op.equals("!=") ? Operator.NOT_EQUAL
					: op.equals("<") ? Operator.SMALLER : op.equals("<=") ? Operator.SMALLER_EQUAL
					: op.equals(">") ? Operator.BIGGER : op.equals(">=") ? Operator.BIGGER_EQUAL : null;
			if (o != null) {
				pos++;
				return new Comparison(left, o, parseAdditive());
			}
		}
		if (acceptWord("IS")) {
			boolean not = acceptWord("NOT");
			expectWord("NULL");
			return new Comparison(left, not ? Operator.IS_NOT : Operator.IS, new Literal(LiteralValue.nullValue()));
		}
		// Two-token lookahead: NOT is consumed here only when IN follows; otherwise it stays for
		// the caller.
		boolean not = isWord("NOT") && isWordAt(pos + 1, "IN");
		if (not)
			pos++;
		if (acceptWord("IN")) {
			expect(SYMBOL, "(");
			ExpressionList items = new ExpressionList();
			do {
				items.add(parseExpression());
			} while (accept(SYMBOL, ","));
			expect(SYMBOL, ")");
			return new Comparison(left, not ? Operator.NOT_IN : Operator.IN, new InList(items));
		}
		return left;
	}

	/**
	 * Left-associative: a - b - c is (a - b) - c, and || binds as tightly as + and -.
	 */
	private Expression parseAdditive() {
		Expression e = parseMultiplicative();
		while (isSymbolAt(pos, "+") || isSymbolAt(pos, "-") || isSymbolAt(pos, "||"))
			e = operation(e, next(), parseMultiplicative());
		return e;
	}

	private Expression parseMultiplicative() {
		Expression e = parsePrimary();
		while (isSymbolAt(pos, "*") || isSymbolAt(pos, "/"))
			e = operation(e, next(), parsePrimary());
		return e;
	}

	private static Expression operation(Expression left, String operator, Expression right) {
		ExpressionList operands = new ExpressionList();
		operands.add(left);
		operands.add(right);
		return new OperatorColumn(null, null, operator, operands);
	}

	private Expression parsePrimary() {
		switch (type()) {
		case STRING:
			return new Literal(new LiteralValue(LiteralType.STRING, next()));
		case NUMBER:
			return new Literal(new LiteralValue(LiteralType.NUMBER, next()));
		case PARAM:
			String p = next();
			// "?" has no name and always takes a new index, while @name drops the '@' and reuses
			// an earlier slot of the same name, ignoring case. "@a + ? + @A + ?" gives indices 0,
			// 1, 0, 2 and a parameter count of 3.
			String name = p.equals("?") ? null : p.substring(1);
			int index = name == null ? -1 : indexOfName(name);
			if (index < 0) {
				index = parameterNames.size();
				parameterNames.add(name);
			}
			return new Parameter(name, index);
		case SYMBOL:
			if (accept(SYMBOL, "(")) {
				Expression e = parseExpression();
				expect(SYMBOL, ")");
				return e;
			}
			// A minus before a number is folded into its text ("-5"). Before anything else it
			// wraps one primary in NEGATE, so -a * b is NEGATE(a) * b.
			if (accept(SYMBOL, "-")) {
				if (type() == NUMBER)
					return new Literal(new LiteralValue(LiteralType.NUMBER, "-" + next()));
				ExpressionList args = new ExpressionList();
				args.add(parsePrimary());
				return new FunctionCall("NEGATE", args);
			}
			throw error("a value");
		case WORD:
			if (acceptWord("NULL"))
				return new Literal(LiteralValue.nullValue());
			if (isWord("TRUE") || isWord("FALSE"))
				return new Literal(new LiteralValue(LiteralType.BOOLEAN, next().toUpperCase()));
			if (acceptWord("CASE"))
				return parseCase();
			if (acceptWord("CAST")) {
				expect(SYMBOL, "(");
				ExpressionList args = new ExpressionList();
				args.add(parseExpression());
				expectWord("AS");
				// The type is passed as text made of the name and any parenthesised tokens: CAST(x
				// AS DECIMAL(10,2)) gives the arguments x and 'DECIMAL(10,2)'.
				StringBuilder type = new StringBuilder(name());
				if (accept(SYMBOL, "(")) {
					type.append('(').append(next());
					while (accept(SYMBOL, ","))
						type.append(',').append(next());
					expect(SYMBOL, ")");
					type.append(')');
				}
				args.add(new Literal(new LiteralValue(LiteralType.STRING, type.toString())));
				expect(SYMBOL, ")");
				return new FunctionCall("CAST", args);
			}
			// Any other keyword can't start a value; a non-keyword word goes on as a name, like a
			// NAME token.
			if (isKeyword(text()))
				throw error("a value");
			// fall through: a plain word is a name
		case NAME:
			// A name followed by '(' is a call with an upper-cased name, possibly without
			// arguments; with '.' it is a two-part column.
			String first = next();
			if (accept(SYMBOL, "(")) {
				ExpressionList args = new ExpressionList();
				if (!accept(SYMBOL, ")")) {
					do {
						args.add(parseExpression());
					} while (accept(SYMBOL, ","));
					expect(SYMBOL, ")");
				}
				return new FunctionCall(first.toUpperCase(), args);
			}
			if (accept(SYMBOL, "."))
				return new Column(first, name());
			return new Column(null, first);
		default:
			throw error("a value");
		}
	}

	/**
	 * A WHEN right after CASE makes a searched CASE (CaseColumn). Otherwise a simple CASE is built
	 * as FunctionCall "CASE" over [operand, when1, then1, ..., else], so its argument count is odd
	 * without ELSE and even with it.
	 */
	private Expression parseCase() {
		if (isWord("WHEN")) {
			ExpressionList conditions = new ExpressionList(), results = new ExpressionList();
			while (acceptWord("WHEN")) {
				conditions.add(parseExpression());
				expectWord("THEN");
				results.add(parseExpression());
			}
			Expression otherwise = acceptWord("ELSE") ? parseExpression() : null;
			expectWord("END");
			return new CaseColumn(null, null, conditions, results, otherwise);
		}
		ExpressionList parts = new ExpressionList();
		parts.add(parseExpression());
		do {
			expectWord("WHEN");
			parts.add(parseExpression());
			expectWord("THEN");
			parts.add(parseExpression());
		} while (isWord("WHEN"));
		if (acceptWord("ELSE"))
			parts.add(parseExpression());
		expectWord("END");
		return new FunctionCall("CASE", parts);
	}

	/**
	 * Linear and case-insensitive; null entries from ? never match.
	 */
	private int indexOfName(String name) {
		for (int i = 0; i < parameterNames.size(); i++)
			if (name.equalsIgnoreCase(parameterNames.get(i)))
				return i;
		return -1;
	}

	private String qualifiedName() {
		String n = name();
		while (accept(SYMBOL, "."))
			n = name();
		return n;
	}

	/**
	 * A NAME token, or a WORD that is not a keyword.
	 */
	private boolean isName() {
		return type() == NAME || (type() == WORD && !isKeyword(text()));
	}

	private String name() {
		if (!isName())
			throw error("a name");
		return next();
	}

	// ---- tokens

	private void tokenize() {
		// i walks the text; start keeps the zero-based token offset, which messages report plus
		// one.
		int i = 0, n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
				while (i < n && sql.charAt(i) != '\n')
					i++;
			} else if (c == '\'') {
				StringBuilder sb = new StringBuilder();
				i++;
				while (true) {
					if (i >= n)
						throw fail("A string starting at position " + (start + 1) + " is not closed.");
					if (sql.charAt(i) == '\'') {
						if (i + 1 < n && sql.charAt(i + 1) == '\'') {
							sb.append('\'');
							i += 2;
							continue;
						}
						i++;
						break;
					}
					sb.append(sql.charAt(i++));
				}
				add(STRING, sb.toString(), start);
			} else if (c == '[' || c == '"' || c == '`') {
				char close = c == '[' ? ']' : c;
				StringBuilder sb = new StringBuilder();
				i++;
				while (true) {
					if (i >= n)
						throw fail("A name starting at position " + (start + 1) + " is not closed.");
					if (sql.charAt(i) == close) {
						if (i + 1 < n && sql.charAt(i + 1) == close) {
							sb.append(close);
							i += 2;
							continue;
						}
						i++;
						break;
					}
					sb.append(sql.charAt(i++));
				}
				add(NAME, sb.toString(), start);
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1)))) {
				while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.'))
					i++;
				if (i < n && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
					i++;
					if (i < n && (sql.charAt(i) == '+' || sql.charAt(i) == '-'))
						i++;
					while (i < n && Character.isDigit(sql.charAt(i)))
						i++;
				}
				add(NUMBER, sql.substring(start, i), start);
			} else if (Character.isLetter(c) || c == '_') {
				while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_' || sql.charAt(i) == '$' || sql.charAt(i) == '#'))
					i++;
				add(WORD, sql.substring(start, i), start);
			} else if (c == '?') {
				i++;
				add(PARAM, "?", start);
			} else if (c == '@') {
				i++;
				while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_'))
					i++;
				if (i == start + 1)
					throw fail("A parameter name is missing after @ at position " + (start + 1) + ".");
				add(PARAM, sql.substring(start, i), start);
			} else {
				// Two-character operators are tried before single ones, so "<=" is not read as '<'
				// then '='.
				String two = i + 1 < n ? sql.substring(i, i + 2) : "";
				if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("||")) {
					i += 2;
					add(SYMBOL, two, start);
				} else if ("(),.*=<>;-+/".indexOf(c) >= 0) {
					i++;
					add(SYMBOL, String.valueOf(c), start);
				} else {
					throw fail("The character " + c + " at position " + (start + 1) + " is not expected.");
				}
			}
		}
		// END sits at offset n, so errors at the end report the text length plus one.
		add(END, "", n);
	}

	private void add(int type, String text, int at) {
		tokens.add(new int[] { type, at });
		texts.add(text);
	}

	private int type() {
		return tokens.get(pos)[0];
	}

	private String text() {
		return texts.get(pos);
	}

	/**
	 * Refuses to pass END, so a cut-off statement is reported as a syntax error.
	 */
	private String next() {
		if (type() == END)
			throw error("more of the statement");
		return texts.get(pos++);
	}

	private boolean isWord(String word) {
		return isWordAt(pos, word);
	}

	/**
	 * The bounds check lets lookahead at pos + 1 or pos + 2 run past END without failing.
	 */
	private boolean isWordAt(int at, String word) {
		return at < tokens.size() && tokens.get(at)[0] == WORD && texts.get(at).equalsIgnoreCase(word);
	}

	private boolean isSymbolAt(int at, String symbol) {
		return at < tokens.size() && tokens.get(at)[0] == SYMBOL && texts.get(at).equals(symbol);
	}

	private boolean acceptWord(String word) {
		if (!isWord(word))
			return false;
		pos++;
		return true;
	}

	private void expectWord(String word) {
		if (!acceptWord(word))
			throw error(word);
	}

	/**
	 * Compares the text exactly; keywords go through acceptWord, which ignores case.
	 */
	private boolean accept(int type, String text) {
		if (type() != type || !text().equals(text))
			return false;
		pos++;
		return true;
	}

	private void expect(int type, String text) {
		if (!accept(type, text))
			throw error(text);
	}

	/**
	 * Names what was expected and what was found, at the 1-based offset of the current token.
	 */
	private EngineRuntimeException error(String expected) {
		String found = type() == END ? "the end of the statement" : "'" + text() + "'";
		return fail("Syntax error at position " + (tokens.get(pos)[1] + 1) + ": expected " + expected + " but found " + found + ".");
	}

	private static EngineRuntimeException fail(String message) {
		return new EngineRuntimeException(new ConnectorException(message));
	}
}
