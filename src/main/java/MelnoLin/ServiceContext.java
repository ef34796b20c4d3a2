package MelnoLin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * One run of a script of the catalog for a statement: rsb:info gives the table, the top level
 * and the rsb:script block of the method (GET, POST, MERGE, DELETE) run in order: rsb:set sets an
 * attribute (item.name sets a value of an item such as _log), rsb:import adds a library to the
 * run's resolver, rsb:push calls an operation the resolver finds (the built-in operations are
 * its parent). The operations add the rows of the answer to the run's output.
 */
class ServiceContext {
	/** The built-in operations by their joined names (snapchatadsadoProviderOperationCaller). */
	static final Library BUILT_INS = new Library("builtin");
	/** The libraries rsb:import finds, with the operations under prefix.name (snapchatadsado.ProviderOperationCaller). */
	static final Library REGISTRY = new Library("registry");

	static {
		register("snapchatadsado", "ProviderOperationCaller", new ProviderOperationCaller());
		register("snapchatadsado", MetadataOperation.LIST_VIEWS, new MetadataOperation(MetadataOperation.LIST_VIEWS));
		register("snapchatadsado", MetadataOperation.LIST_COLUMNS, new MetadataOperation(MetadataOperation.LIST_COLUMNS));
		register("core", MetadataOperation.CLEAR_CACHE, new MetadataOperation(MetadataOperation.CLEAR_CACHE));
	}

	final ProviderConnection session;
	final LogWriter logWriter;
	private final SqlStatement statement;
	private final EvaluationContext evaluation;
	private final LibraryImportResolver resolver = new LibraryImportResolver(BUILT_INS, REGISTRY);
	private final ScriptObject attributes = new ScriptObject("");
	private final Map<String, ScriptObject> items = new TreeMap<String, ScriptObject>(String.CASE_INSENSITIVE_ORDER);
	private final List<ResultRow> output = new ArrayList<ResultRow>();
	private ViewDefinition info;

	/** Adds an operation under prefix+name to the built-ins and under prefix.name to the library prefix. */
	static void register(String prefix, String name, Symbol operation) {
		BUILT_INS.addSymbol(prefix + name, operation);
		REGISTRY.library(prefix).addSymbol(prefix + "." + name, operation);
	}

	ServiceContext(ProviderConnection session, SqlStatement statement, EvaluationContext evaluation) {
		this.session = session;
		this.logWriter = new LogWriter(session.getLogger());
		this.statement = statement;
		this.evaluation = evaluation;
		ServiceLogger log = new ServiceLogger(this);
		items.put(log.getName(), log);
	}

	/** Parses the text of a script; its top element. */
	static Element parse(String script) throws ScriptException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			return f.newDocumentBuilder().parse(new InputSource(new StringReader(script))).getDocumentElement();
		} catch (Exception e) {
			throw new ScriptException("rsb:script", "The script cannot be read: " + ErrorMessages.describe(e));
		}
	}

	/** The table of the rsb:info of a script. */
	static ViewDefinition readInfo(Element script) {
		for (Node n = script.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals("rsb:info"))
				return new ViewDefinition((Element) n);
		return null;
	}

	/** Runs the script for the method; the rows its operations gave. */
	public List<ResultRow> run(String script, String method) throws ProviderException {
		Element root = parse(script);
		info = readInfo(root);
		if (info != null)
			ColumnLoader.defineColumns(info, session);
		run(root, method);
		return output;
	}

	private void run(Element block, String method) throws ProviderException {
		for (Node n = block.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element e = (Element) n;
			switch (e.getNodeName()) {
			case "rsb:info":
				break;
			case "rsb:script":
				if (e.getAttribute("method").equalsIgnoreCase(method))
					run(e, method);
				break;
			case "rsb:set":
				setAttribute(e.getAttribute("attr"), e.getAttribute("value"));
				break;
			case "rsb:import":
				resolver.importLibrary(e.getAttribute("lib"), e.getAttribute("prefix"), e.hasAttribute("alias") ? e.getAttribute("alias") : null);
				break;
			case "rsb:push":
				Symbol op = resolver.resolve(e.getAttribute("op"), Symbol.OPERATION);
				if (op == null)
					throw new ScriptException("rsb:push", "The operation '" + e.getAttribute("op") + "' was not found.");
				op.push(this);
				break;
			default:
				throw new ScriptException(e.getNodeName(), "The script keyword " + e.getNodeName() + " is not known.");
			}
		}
	}

	/** Sets an attribute of the run, or with item.name a value of that item. */
	public void setAttribute(String attr, String value) {
		int dot = attr.indexOf('.');
		if (dot <= 0) {
			attributes.setValue(attr, value);
			return;
		}
		ScriptObject item = items.computeIfAbsent(attr.substring(0, dot), ScriptObject::new);
		item.setValue(attr.substring(dot + 1), value);
	}

	/** An attribute of the run, or with item.name a value of that item; null when not set. */
	public String getAttribute(String attr) {
		int dot = attr.indexOf('.');
		if (dot <= 0)
			return attributes.getValue(attr, false);
		ScriptObject item = items.get(attr.substring(0, dot));
		return item == null ? null : item.getValue(attr.substring(dot + 1), false);
	}

	/** The table or procedure of the script's rsb:info. */
	public ViewDefinition getInfo() {
		return info;
	}

	public SqlStatement getStatement() {
		return statement;
	}

	public EvaluationContext getEvaluation() {
		return evaluation;
	}

	public List<ResultRow> getOutput() {
		return output;
	}
}
