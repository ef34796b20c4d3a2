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
 * its parent). The operations add the rows of the answer to the run's output. A procedure's run
 * (EXECUTE) takes the statement's values as its inputs and gives one row of its outputs.
 */
class ServiceContext implements ExecutionContext, ResultPage, ResultBuilder {
	/** The built-in operations by their joined names (snapchatadsadoProviderOperationCaller). */
	static final Library BUILT_INS = new Library("builtin");
	/** The libraries rsb:import finds, with the operations under prefix.name (snapchatadsado.ProviderOperationCaller). */
	static final Library REGISTRY = new Library("registry");

	static {
		register("snapchatadsado", "ProviderOperationCaller", new ProviderOperationCaller());
		register("core", "InstallLicense", new Symbol() {
			@Override
			public void push(ServiceContext context) throws ProviderException {
				throw new ScriptException("coreInstallLicense", "No license can be activated or installed.");
			}
		});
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
	private final Map<String, String> results = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	private ViewDefinition info;
	private boolean methodRun;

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
		if (statement != null && statement.getQuery().getType() == StatementType.EXECUTE)
			setInputs((DataStatement) statement.getQuery());
		run(root, method);
		if (method != null && !methodRun && !"GET".equalsIgnoreCase(method))
			throw new ConnectorException("The table " + info.getName() + " does not support " + method + ".");
		return output;
	}

	/**
	 * The values of EXECUTE name=value become attributes under the names of the script's inputs
	 * (any case; an input "*" takes any other name); inputs left out take their default, and a
	 * required input without a value is an error.
	 */
	private void setInputs(DataStatement execute) throws ProviderException {
		for (ColumnAssignment a : execute.getAssignments()) {
			FieldDefinition input = input(a.getColumn());
			if (input == null && input("*") == null)
				throw new ScriptException(info.getName(), "The procedure " + info.getName() + " has no input " + a.getColumn() + ".");
			try {
				setAttribute(input == null ? a.getColumn() : input.getName(), ConfigUtils.toStringValue(a.getValue().evaluate(evaluation), null));
			} catch (ProviderException e) {
				throw e;
			} catch (Exception e) {
				throw new ScriptException(info.getName(), ErrorMessages.describe(e));
			}
		}
		for (int i = 0; i < info.getFields().size(); i++) {
			FieldDefinition f = info.getFields().get(i);
			if (info.getKind(i) != ViewDefinition.INPUT)
				continue;
			if (getAttribute(f.getName()) == null)
				setAttribute(f.getName(), f.getAttribute("default"));
			if (ConfigUtils.toBoolean(f.getAttribute("required"), false) && ConfigUtils.isEmpty(getAttribute(f.getName())))
				throw new ScriptException(info.getName(), "The input " + f.getName() + " of " + info.getName() + " is required.");
		}
	}

	/** The input of that name (any case), null when the script has none. */
	private FieldDefinition input(String name) {
		for (int i = 0; i < info.getFields().size(); i++)
			if (info.getKind(i) == ViewDefinition.INPUT && info.getFields().get(i).getName().equalsIgnoreCase(name))
				return info.getFields().get(i);
		return null;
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
				if (e.getAttribute("method").equalsIgnoreCase(method)) {
					methodRun = true;
					run(e, method);
				}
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

	@Override
	public List<ResultRow> getOutput() {
		return output;
	}

	@Override
	public String getParameter(String name) {
		return getAttribute(name);
	}

	@Override
	public void setResult(String name, String value) {
		results.put(name, value);
	}

	/** Adds the row of the script's outputs, each of its type (null when not set), to the output. */
	@Override
	public void complete() throws ProviderException {
		ResultRow row = new ResultRow();
		for (int i = 0; i < info.getFields().size(); i++)
			if (info.getKind(i) == ViewDefinition.OUTPUT)
				row.add(info.getFields().get(i).getName(), PageProvider.valueOf(results.get(info.getFields().get(i).getName()), info.getFields().get(i).getDataType()));
		output.add(row);
		results.clear();
	}
}
