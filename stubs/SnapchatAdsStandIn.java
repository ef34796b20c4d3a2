/*
 * SnapchatAdsStandIn: a stand-in of the Snapchat Marketing API server (paths under /v1) and of its OAuth
 * sign-in service (/login/oauth2/authorize and the token endpoint /login/oauth2/access_token), for tests
 * and tries on this machine. JDK only, one file:
 *     java stubs/SnapchatAdsStandIn.java PORT [DATAFILE]      (DATAFILE defaults to stubs/snapchat-data.json)
 * It binds 127.0.0.1 only and keeps its data in memory: lists by parent and by id with limit/cursor paging,
 * creates, updates and deletes, segment users, targeting dimension lists, stats computed from the stored
 * hourly figures, targeting insights computed from the stored audience sample, and bearer tokens issued by
 * its token endpoint. It accepts limits from 1 (the real service asks for 50 or more) so paging can be tried.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import static java.nio.charset.StandardCharsets.UTF_8;

public class SnapchatAdsStandIn {
	static final Object LOCK = new Object();
	static Map<String, Object> data;
	static final Map<String, Map<String, Map<String, Object>>> store = new LinkedHashMap<>();
	static final Map<String, Set<String>> segUsers = new HashMap<>();
	static final Map<String, Long> expiries = new HashMap<>();
	static final List<String> TYPES = List.of("organization", "adaccount", "fundingsource", "billingcenter", "invoice",
			"member", "campaign", "adsquad", "ad", "creative", "segment");
	// the parent field of each entity type, and the type that field names
	static final Map<String, String> PARENT = Map.of("adaccount", "organization_id", "fundingsource", "organization_id",
			"billingcenter", "organization_id", "member", "organization_id", "campaign", "ad_account_id", "adsquad", "campaign_id",
			"ad", "ad_squad_id", "creative", "ad_account_id", "segment", "ad_account_id", "invoice", "ad_account_id");
	static final Map<String, String> FIELD_TYPE = Map.of("organization_id", "organization", "ad_account_id", "adaccount",
			"campaign_id", "campaign", "ad_squad_id", "adsquad");
	static final Map<String, String> STATS_TYPE = Map.of("adaccount", "AD_ACCOUNT", "campaign", "CAMPAIGN", "adsquad", "AD_SQUAD", "ad", "AD");
	static final List<String> LEVELS = List.of("adaccount", "campaign", "adsquad", "ad");
	static final Map<String, String> REPORT_DIMS = Map.of("country", "country", "region", "region", "dma", "dma", "gender", "gender",
			"age", "age_bucket", "lifestyle_category", "interest_category_id", "os", "operating_system", "make", "make");
	static final Set<String> SERVER_KEYS = Set.of("id", "invoice_id", "created_at", "updated_at", "sub_request_status",
			"sub_request_error_reason", "approximate_number_users", "upload_status", "targetable_status");
	static final Set<String> USER_SCHEMAS = Set.of("EMAIL_SHA256", "PHONE_SHA256", "MOBILE_AD_ID_SHA256");
	static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
	static final DateTimeFormatter IN_NO_COLON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]Z");
	static List<Object[]> facts = new ArrayList<>(); // {Instant hour, ad id, Map dims, long[] metrics}
	static List<String> metricNames;
	static Instant finalized;

	/** An error answer: its status and body. */
	static class Fail extends RuntimeException {
		final int status;
		final Map<String, Object> body;
		Fail(int status, String code, String message) {
			this(status, map("request_status", "ERROR", "request_id", rid(), "debug_message", message, "display_message", message, "error_code", code));
		}
		Fail(int status, Map<String, Object> body) { super(String.valueOf(body)); this.status = status; this.body = body; }
	}

	public static void main(String[] args) throws Exception {
		load(Path.of(args.length > 1 ? args[1] : "stubs/snapchat-data.json"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0])), 0);
		server.createContext("/", SnapchatAdsStandIn::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("Snapchat Ads stand-in on http://127.0.0.1:" + args[0] + "/v1");
	}

	@SuppressWarnings("unchecked")
	static void load(Path file) throws IOException {
		data = (Map<String, Object>) new Json(Files.readString(file)).read();
		for (String t : TYPES) {
			Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
			for (Object o : list(data.get(t + "s"))) byId.put(str(((Map<?, ?>) o).get(idKey(t))), (Map<String, Object>) o);
			store.put(t, byId);
		}
		((Map<String, Object>) data.get("segment_users")).forEach((k, v) -> segUsers.put(k, new LinkedHashSet<>((List<String>) (List<?>) v)));
		Map<String, Object> st = (Map<String, Object>) data.get("stats");
		List<Object> dims = list(st.get("dimensions"));
		metricNames = (List<String>) st.get("metrics");
		for (Object o : list(st.get("rows"))) {
			List<Object> r = list(o);
			Map<String, Object> d = new LinkedHashMap<>();
			for (int i = 2; i < dims.size(); i++) d.put((String) dims.get(i), r.get(i));
			long[] m = new long[metricNames.size()];
			for (int i = 0; i < m.length; i++) m[i] = ((Number) r.get(dims.size() + i)).longValue();
			Instant hour = LocalDateTime.parse(r.get(0) + ":00").toInstant(ZoneOffset.UTC);
			facts.add(new Object[] {hour, r.get(1), d, m});
			if (finalized == null || hour.plusSeconds(3600).isAfter(finalized)) finalized = hour.plusSeconds(3600);
		}
	}

	static void handle(HttpExchange x) throws IOException {
		int status = 200;
		String out;
		try {
			String path = x.getRequestURI().getRawPath();
			Map<String, String> q = form(x.getRequestURI().getRawQuery());
			String body = new String(x.getRequestBody().readAllBytes(), UTF_8);
			synchronized (LOCK) {
				if (path.startsWith("/login/oauth2/")) {
					oauth(x, path.substring(14), q, body);
					return;
				}
				if (!path.startsWith("/v1/")) throw new Fail(404, "E3003", "No such path: " + path);
				String user = bearer(x.getRequestHeaders().getFirst("Authorization"));
				List<String> seg = new ArrayList<>();
				for (String s : path.substring(4).split("/")) if (!s.isEmpty()) seg.add(URLDecoder.decode(s, UTF_8));
				Object in;
				try { in = body.isBlank() ? new LinkedHashMap<>() : new Json(body).read(); }
				catch (RuntimeException e) { throw new Fail(400, "E1001", "The body is not valid JSON: " + e.getMessage()); }
				if (!(in instanceof Map)) throw new Fail(400, "E1001", "The body must be a JSON object");
				String host = x.getRequestHeaders().getFirst("Host"), self = "http://" + (host != null ? host : "127.0.0.1:" + x.getLocalAddress().getPort()) + path;
				out = write(api(x.getRequestMethod(), seg, q, cast(in), user, self));
			}
		} catch (Fail f) {
			status = f.status;
			out = write(f.body);
		} catch (RuntimeException e) {
			status = e instanceof IllegalArgumentException ? 400 : 500; // a number or date the request got wrong, or a fault
			out = write(map("request_status", "ERROR", "request_id", rid(), "debug_message", String.valueOf(e), "error_code", status == 400 ? "E1001" : "E0001"));
		}
		send(x, status, "application/json", out);
	}

	static void send(HttpExchange x, int status, String type, String body) throws IOException {
		byte[] b = body.getBytes(UTF_8);
		x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		x.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		if (b.length > 0) x.getResponseBody().write(b);
		x.close();
	}

	static String bearer(String header) {
		Map<String, Object> tokens = cast(cast(data.get("oauth")).get("access_tokens"));
		String token = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : null;
		if (token == null || !tokens.containsKey(token))
			throw new Fail(401, "E3001", token == null ? "Unauthorized: the request has no bearer access token" : "Unauthorized: unknown access token");
		// A token listed in the data file has no entry in expiries, so in this stub it never
		// expires. Tokens of the real service do expire. Only tokens issued by the token endpoint
		// here get an expiry time.
		Long expiry = expiries.get(token);
		if (expiry != null && expiry < System.currentTimeMillis()) throw new Fail(401, "E3001", "Unauthorized: the access token has expired");
		return str(tokens.get(token));
	}

	static Map<String, Object> api(String m, List<String> s, Map<String, String> q, Map<String, Object> in, String user, String self) {
		int n = s.size();
		String a = n > 0 ? s.get(0) : "";
		if (a.equals("me") && m.equals("GET")) {
			List<Map<String, Object>> orgs = new ArrayList<>();
			for (Map<String, Object> mem : store.get("member").values())
				if (email(user).equalsIgnoreCase(str(mem.get("email")))) orgs.add(get("organization", str(mem.get("organization_id"))));
			if (n == 1) {
				Map<String, Object> me = new LinkedHashMap<>(userRecord(user));
				if (!orgs.isEmpty()) me.put("organization_id", orgs.get(0).get("id"));
				return ok("me", me);
			}
			if (n == 2 && s.get(1).equals("organizations")) return page("organizations", "organization", orgs, q, self);
		}
		if (a.equals("targeting") && m.equals("GET")) return targeting(String.join("/", s.subList(1, n)).toLowerCase(), q, self);
		if (n == 3 && s.get(2).equals("stats") && m.equals("GET")) return stats(type(a), s.get(1), q, self);
		if (n == 3 && a.equals("adaccounts") && s.get(2).equals("targeting_insights")) {
			get("adaccount", s.get(1));
			return insights(in, q);
		}
		if (n == 3 && a.equals("segments") && s.get(2).matches("users|all_users")) return segmentUsers(m, s.get(1), s.get(2).equals("all_users"), in);
		if (n == 3 || n == 4) {
			String pt = type(a), ct = type(s.get(2));
			get(pt, s.get(1));
			List<Map<String, Object>> kids = children(ct, pt, s.get(1));
			if (n == 4 && m.equals("GET")) {
				for (Map<String, Object> k : kids) if (s.get(3).equals(str(k.get(idKey(ct))))) return page(ct + "s", ct, List.of(k), q, self);
				throw new Fail(404, "E3003", "Resource can not be found: " + ct + " " + s.get(3));
			}
			if (n == 3 && m.equals("GET")) return page(ct + "s", ct, kids, q, self);
			if (n == 3 && (m.equals("POST") || m.equals("PUT"))) return save(m, pt, s.get(1), ct, in);
		}
		if (n == 2) {
			String t = type(a);
			Map<String, Object> e = get(t, s.get(1));
			if (m.equals("GET")) return page(t + "s", t, List.of(e), q, self);
			if (m.equals("DELETE")) {
				store.get(t).remove(s.get(1));
				segUsers.remove(s.get(1));
				return ok(t + "s", List.of(map("sub_request_status", "SUCCESS", t, view(t, e, q))));
			}
		}
		throw new Fail(405, "E1001", m + " is not supported on /v1/" + String.join("/", s));
	}

	// ---- entities
	static String type(String plural) {
		String t = plural.endsWith("s") ? plural.substring(0, plural.length() - 1) : plural;
		if (!store.containsKey(t)) throw new Fail(404, "E3003", "Unknown resource: " + plural);
		return t;
	}

	static String idKey(String type) { return type.equals("invoice") ? "invoice_id" : "id"; }

	static Map<String, Object> get(String type, String id) {
		Map<String, Object> e = store.get(type).get(id);
		if (e == null) throw new Fail(404, "E3003", "Resource can not be found: " + type + " " + id);
		return e;
	}

	/** The id of the entity's ancestor (or itself) of the wanted type, or null. */
	static String ancestor(String type, Map<String, Object> e, String want) {
		while (e != null && !type.equals(want)) {
			String pf = PARENT.get(type);
			if (pf == null) return null;
			type = FIELD_TYPE.get(pf);
			e = store.get(type).get(str(e.get(pf)));
		}
		return e == null ? null : str(e.get(idKey(type)));
	}

	static List<Map<String, Object>> children(String ct, String pt, String pid) {
		if (ct.equals(pt) || !reaches(ct, pt)) throw new Fail(404, "E3003", "There is no " + ct + " list under " + pt + "s");
		List<Map<String, Object>> r = new ArrayList<>();
		for (Map<String, Object> e : store.get(ct).values()) if (pid.equals(ancestor(ct, e, pt))) r.add(e);
		return r;
	}

	static boolean reaches(String type, String want) {
		for (String t = type; t != null; t = PARENT.containsKey(t) ? FIELD_TYPE.get(PARENT.get(t)) : null) if (t.equals(want)) return true;
		return false;
	}

	static Map<String, Object> view(String type, Map<String, Object> e, Map<String, String> q) {
		Map<String, Object> v = new LinkedHashMap<>(e);
		if (type.equals("invoice") && !"true".equalsIgnoreCase(q.get("include_pdf"))) v.remove("invoice_content");
		if (type.equals("segment") && !"LOOKALIKE".equals(v.get("source_type"))) {
			int count = segUsers.getOrDefault(str(e.get("id")), Set.of()).size();
			v.put("approximate_number_users", count);
			v.put("upload_status", count == 0 ? "NO_UPLOAD" : "COMPLETE");
			v.put("targetable_status", count == 0 ? "NOT_READY" : count < 1000 ? "TOO_FEW_USERS" : "READY");
		}
		return v;
	}

	/** POST creates and PUT updates the entities of the body's plural list under the parent of the path. */
	static Map<String, Object> save(String m, String pt, String pid, String ct, Map<String, Object> in) {
		String pf = PARENT.get(ct);
		if (pf == null || !pt.equals(FIELD_TYPE.get(pf))) throw new Fail(405, "E1001", m + " is not supported on " + pt + "s/{id}/" + ct + "s");
		Object items = in.get(ct + "s");
		if (!(items instanceof List) || list(items).isEmpty()) throw new Fail(400, "E1001", "The body must hold a non-empty '" + ct + "s' list");
		List<Object> results = new ArrayList<>();
		String firstError = null;
		for (Object o : list(items)) {
			String err = o instanceof Map ? check(m, ct, cast(o), pf, pid) : "Each item of '" + ct + "s' must be an object";
			if (err != null) {
				firstError = firstError == null ? err : firstError;
				results.add(map("sub_request_status", "ERROR", "sub_request_error_reason", err));
				continue;
			}
			Map<String, Object> item = cast(o), e;
			String now = now();
			if (m.equals("POST")) {
				e = new LinkedHashMap<>();
				e.put(idKey(ct), UUID.randomUUID().toString());
				e.put("created_at", now);
				if (ct.equals("segment")) e.put("status", "ACTIVE");
				if (ct.equals("segment") && item.get("creation_spec") != null) // a lookalike is built later by the service
					e.putAll(map("source_type", "LOOKALIKE", "upload_status", "PROCESSING", "approximate_number_users", 0, "targetable_status", "NOT_READY"));
				store.get(ct).put(str(e.get(idKey(ct))), e);
			} else e = get(ct, str(item.get("id")));
			item.forEach((k, v) -> { if (!SERVER_KEYS.contains(k)) e.put(k, k.endsWith("_time") && v != null ? OUT.format(time(str(v)).atOffset(ZoneOffset.UTC)) : v); });
			e.put("updated_at", now);
			results.add(map("sub_request_status", "SUCCESS", ct, view(ct, e, Map.of())));
		}
		Map<String, Object> r = ok(ct + "s", results);
		if (firstError == null) return r;
		r.put("request_status", results.size() == 1 || results.stream().allMatch(x -> "ERROR".equals(cast(x).get("sub_request_status"))) ? "ERROR" : "PARTIAL");
		r.put("debug_message", firstError);
		r.put("display_message", firstError);
		r.put("error_code", "E1008");
		throw new Fail(400, r);
	}

	static String check(String m, String ct, Map<String, Object> item, String pf, String pid) {
		if (m.equals("POST")) {
			List<Object> required = new ArrayList<>(list(cast(data.get("required")).get(ct)));
			required.add(pf);
			for (Object f : required)
				if (item.get(f) == null || str(item.get(f)).isEmpty()) return "The field '" + f + "' is required to create a " + ct;
		} else {
			Map<String, Object> e = store.get(ct).get(str(item.get("id")));
			if (e == null) return "No " + ct + " with id '" + item.get("id") + "' to update";
			if (!pid.equals(str(e.get(pf)))) return ct + " '" + item.get("id") + "' does not belong to " + pid;
		}
		if (item.containsKey(pf) && !pid.equals(str(item.get(pf)))) return "'" + pf + "' must be " + pid + ", the parent in the path";
		for (Map.Entry<String, Object> f : item.entrySet()) {
			Object v = f.getValue();
			if (v == null || SERVER_KEYS.contains(f.getKey())) continue;
			if (f.getKey().endsWith("_micro") && !str(v).matches("-?\\d+")) return "'" + f.getKey() + "' must be a whole number of micro-currency, not " + v;
			if (f.getKey().endsWith("_time")) {
				try { time(str(v)); } catch (Fail x) { return "'" + f.getKey() + "' is not a date-time: " + v; }
			}
		}
		Object spec = item.get("creation_spec");
		if (ct.equals("segment") && spec != null) {
			Map<String, Object> cs = spec instanceof Map ? cast(spec) : Map.of();
			Map<String, Object> seed = store.get("segment").get(str(cs.get("seed_segment_id")));
			if (seed == null || !pid.equals(seed.get("ad_account_id"))) return "The seed segment '" + cs.get("seed_segment_id") + "' is not a segment of " + pid;
			if (cs.get("country") == null) return "creation_spec needs a country";
		}
		return null;
	}

	static Map<String, Object> segmentUsers(String m, String id, boolean all, Map<String, Object> in) {
		Map<String, Object> seg = get("segment", id);
		Set<String> users = segUsers.computeIfAbsent(id, k -> new LinkedHashSet<>());
		if (all) {
			if (!m.equals("DELETE")) throw new Fail(405, "E1001", "all_users takes DELETE only");
			users.clear();
			seg.put("updated_at", now());
			return ok("segments", List.of(map("sub_request_status", "SUCCESS", "segment", view("segment", seg, Map.of()))));
		}
		if (!m.equals("POST") && !m.equals("DELETE")) throw new Fail(405, "E1001", "users takes POST or DELETE");
		if (!(in.get("users") instanceof List) || list(in.get("users")).isEmpty()) throw new Fail(400, "E1001", "The body must hold a non-empty 'users' list");
		List<String> keys = new ArrayList<>();
		for (Object o : list(in.get("users"))) {
			Map<String, Object> u = o instanceof Map ? cast(o) : Map.of();
			if (u.get("id") != null && !id.equals(str(u.get("id")))) throw new Fail(400, "E1001", "users id '" + u.get("id") + "' is not the segment of the path");
			List<Object> schema = list(u.get("schema"));
			if (schema.isEmpty() || !schema.stream().allMatch(USER_SCHEMAS::contains)) throw new Fail(400, "E1001", "schema must list some of " + USER_SCHEMAS + ", got " + schema);
			for (Object row : list(u.get("data"))) {
				List<Object> r = list(row);
				if (r.size() != schema.size()) throw new Fail(400, "E1001", "Each data row must have " + schema.size() + " value(s), got " + r);
				for (int i = 0; i < r.size(); i++) {
					if (!str(r.get(i)).matches("[0-9a-f]{64}")) throw new Fail(400, "E1001", "Identifiers must be lower-case SHA-256 hex, got '" + r.get(i) + "'");
					keys.add(schema.get(i) + ":" + r.get(i));
				}
			}
		}
		for (String k : keys) if (m.equals("POST")) users.add(k); else users.remove(k);
		seg.put("updated_at", now());
		return ok("users", List.of(map("sub_request_status", "SUCCESS", "user", map("number_uploaded_users", keys.size()))));
	}

	// ---- targeting
	static Map<String, Object> targeting(String key, Map<String, String> q, String self) {
		Map<String, Object> lists = cast(data.get("targeting"));
		String[] p = key.split("/");
		// a country-scoped list that the data keeps once for all countries (interests/{country}/scls)
		if (!lists.containsKey(key) && p.length == 3 && nameOf("geo/country", p[1]) != null) key = p[0] + "/" + p[2];
		if (!lists.containsKey(key)) throw new Fail(404, "E3003", "Unknown targeting dimension or value: " + key);
		return page("targeting_dimensions", null, list(lists.get(key)), q, self);
	}

	/** The name that the targeting lists whose keys match the pattern give an id or country code, or null. */
	static String nameOf(String lists, Object id) {
		for (Map.Entry<String, Object> l : cast(data.get("targeting")).entrySet()) if (l.getKey().matches(lists)) for (Object item : list(l.getValue())) {
			String n = find(item, str(id));
			if (n != null) return n;
		}
		return null;
	}

	static String find(Object o, String id) {
		if (!(o instanceof Map)) return null;
		Map<String, Object> m = cast(o);
		if (m.get("name") != null && (id.equalsIgnoreCase(str(m.get("id"))) || id.equalsIgnoreCase(str(m.get("code2"))))) return str(m.get("name"));
		for (Object v : m.values()) {
			String n = find(v, id);
			if (n != null) return n;
		}
		return null;
	}

	// ---- stats
	static Map<String, Object> stats(String type, String id, Map<String, String> q, String self) {
		Map<String, Object> ent = get(type, id);
		if (!STATS_TYPE.containsKey(type)) throw new Fail(404, "E3003", "No stats for " + type + "s");
		String g = q.getOrDefault("granularity", "TOTAL").toUpperCase();
		if (!List.of("TOTAL", "DAY", "HOUR", "LIFETIME").contains(g)) throw new Fail(400, "E1001", "Unknown granularity: " + g);
		Instant s = time(q.get("start_time")), e = time(q.get("end_time"));
		boolean series = g.equals("DAY") || g.equals("HOUR");
		if (series && (s == null || e == null)) throw new Fail(400, "E1001", "start_time and end_time are required with " + g + " granularity");
		if ((s == null) != (e == null)) throw new Fail(400, "E1001", "start_time and end_time go together");
		if (s != null && !g.equals("LIFETIME")) {
			if (s.getEpochSecond() % 3600 != 0 || e.getEpochSecond() % 3600 != 0) throw new Fail(400, "E1001", "start_time and end_time must be at the beginning of an hour");
			if (!s.isBefore(e)) throw new Fail(400, "E1001", "start_time must be before end_time");
			long hours = Duration.between(s, e).toHours();
			if (g.equals("DAY") && hours > 31 * 24 || g.equals("HOUR") && hours > 7 * 24)
				throw new Fail(400, "E1001", "A " + g + " query may span at most " + (g.equals("DAY") ? "31 days" : "7 days"));
		}
		List<String> fields = q.containsKey("fields") ? List.of(q.get("fields").split(",")) : metricNames;
		List<String> dims = null;
		if (q.get("report_dimension") != null) {
			dims = List.of(q.get("report_dimension").toLowerCase().split(","));
			for (String d : dims) if (!REPORT_DIMS.containsKey(d)) throw new Fail(400, "E1001", "Unsupported report_dimension: " + d);
			if (dims.size() > 1 && !new HashSet<>(dims).equals(Set.of("gender", "age"))) throw new Fail(400, "E1001", "Only gender and age may be combined in report_dimension");
		}
		boolean pos = "true".equalsIgnoreCase(q.get("position_stats"));
		if (pos && dims != null) throw new Fail(400, "E1001", "position_stats cannot be combined with report_dimension");
		String bd = q.get("breakdown");
		if (bd != null && (!LEVELS.contains(bd) || LEVELS.indexOf(bd) <= LEVELS.indexOf(type))) throw new Fail(400, "E1001", "Unsupported breakdown '" + bd + "' for " + type + " stats");
		List<Object[]> recs = factsOf(type, id);
		if (g.equals("LIFETIME") || s == null) {
			s = null;
			e = null;
			for (Object[] f : recs) {
				Instant h = (Instant) f[0];
				s = s == null || h.isBefore(s) ? h : s;
				e = e == null || h.plusSeconds(3600).isAfter(e) ? h.plusSeconds(3600) : e;
			}
		}
		ZoneId zone = ZoneId.of(str(get("adaccount", ancestor(type, ent, "adaccount")).getOrDefault("timezone", "UTC")));
		boolean omit = "true".equalsIgnoreCase(q.get("omit_empty"));
		Map<String, Object> top = statObject(type, id, g, s, e, zone, q);
		String kind = g.equals("LIFETIME") ? "lifetime" : g.equals("TOTAL") ? "total" : "timeseries";
		Map<String, Object> r = ok(kind + "_stats", List.of(map("sub_request_status", "SUCCESS", kind + "_stat", top)));
		if (bd == null) {
			fill(top, recs, g, s, e, zone, fields, dims, pos, omit);
			return r;
		}
		// a breakdown gives each child entity's figures in place of the entity's own
		List<Object> kids = new ArrayList<>();
		for (Map<String, Object> k : children(bd, type, id)) {
			List<Object[]> kr = factsOf(bd, str(k.get("id")));
			if (omit && within(kr, s, e).isEmpty()) continue;
			Map<String, Object> o = statObject(bd, str(k.get("id")), g, s, e, zone, q);
			fill(o, kr, g, s, e, zone, fields, dims, pos, omit);
			kids.add(o);
		}
		int[] w = slice(kids.size(), q);
		top.put("breakdown_stats", map(bd, kids.subList(w[0], w[1])));
		return paging(r, q, self, w[1], kids.size());
	}

	static List<Object[]> factsOf(String type, String id) {
		List<Object[]> r = new ArrayList<>();
		for (Object[] f : facts) if (id.equals(ancestor("ad", store.get("ad").get(str(f[1])), type))) r.add(f);
		return r;
	}

	static List<Object[]> within(List<Object[]> recs, Instant s, Instant e) {
		List<Object[]> r = new ArrayList<>();
		for (Object[] f : recs) if (s != null && !((Instant) f[0]).isBefore(s) && ((Instant) f[0]).isBefore(e)) r.add(f);
		return r;
	}

	static Map<String, Object> statObject(String type, String id, String g, Instant s, Instant e, ZoneId zone, Map<String, String> q) {
		Map<String, Object> o = map("id", id, "type", STATS_TYPE.get(type), "granularity", g);
		if (s != null) {
			o.put("start_time", OUT.format(s.atZone(zone)));
			o.put("end_time", OUT.format(e.atZone(zone)));
		}
		if (finalized != null) o.put("finalized_data_end_time", OUT.format(finalized.atZone(zone)));
		o.put("swipe_up_attribution_window", q.getOrDefault("swipe_up_attribution_window", "28_DAY"));
		o.put("view_attribution_window", q.getOrDefault("view_attribution_window", "1_DAY"));
		return o;
	}

	static void fill(Map<String, Object> o, List<Object[]> recs, String g, Instant s, Instant e, ZoneId zone,
			List<String> fields, List<String> dims, boolean pos, boolean omit) {
		if (!g.equals("DAY") && !g.equals("HOUR")) {
			content(o, within(recs, s, e), fields, dims, pos);
			return;
		}
		List<Object> ts = new ArrayList<>();
		for (Instant t = s, u; t.isBefore(e); t = u) {
			// a day is a calendar day of the account's time zone
			u = g.equals("DAY") ? t.atZone(zone).plusDays(1).toInstant() : t.plusSeconds(3600);
			u = u.isAfter(e) ? e : u;
			List<Object[]> in = within(recs, t, u);
			if (omit && in.isEmpty()) continue;
			Map<String, Object> p = map("start_time", OUT.format(t.atZone(zone)), "end_time", OUT.format(u.atZone(zone)));
			content(p, in, fields, dims, pos);
			ts.add(p);
		}
		o.put("timeseries", ts);
	}

	@SuppressWarnings("unchecked")
	static void content(Map<String, Object> p, List<Object[]> recs, List<String> fields, List<String> dims, boolean pos) {
		if (dims == null && !pos) {
			p.put("stats", metrics(recs, fields));
			return;
		}
		Map<List<Object>, List<Object[]>> groups = new LinkedHashMap<>();
		for (Object[] f : recs) {
			List<Object> key = new ArrayList<>();
			for (String d : dims == null ? List.of("position") : dims) key.add(((Map<String, Object>) f[2]).get(REPORT_DIMS.getOrDefault(d, d)));
			groups.computeIfAbsent(key, k -> new ArrayList<>()).add(f);
		}
		List<Object> out = new ArrayList<>();
		groups.forEach((key, g) -> {
			Map<String, Object> m = new LinkedHashMap<>();
			if (pos) {
				m.put("position", key.get(0));
				m.put("stats", metrics(g, fields));
			} else {
				for (int i = 0; i < dims.size(); i++) {
					m.put(REPORT_DIMS.get(dims.get(i)), key.get(i));
					if (dims.get(i).equals("lifestyle_category")) m.put("interest_category_name", nameOf("interests/scls", key.get(i)));
				}
				m.putAll(metrics(g, fields));
			}
			out.add(m);
		});
		p.put(pos ? "position_stats" : "dimension_stats", out);
	}

	static Map<String, Object> metrics(List<Object[]> recs, List<String> fields) {
		long[] sum = new long[metricNames.size()];
		for (Object[] f : recs) for (int i = 0; i < sum.length; i++) sum[i] += ((long[]) f[3])[i];
		Map<String, Object> m = new LinkedHashMap<>();
		for (String f : fields) {
			int i = metricNames.indexOf(f);
			if (i >= 0) m.put(f, sum[i]);
			else if (f.equals("swipe_up_percent")) m.put(f, ratio(sum[metricNames.indexOf("swipes")] * 100.0, sum[metricNames.indexOf("impressions")]));
			else if (f.equals("avg_view_time_millis")) m.put(f, Math.round(ratio(sum[metricNames.indexOf("view_time_millis")], sum[metricNames.indexOf("video_views")])));
			else if (f.equals("avg_screen_time_millis")) m.put(f, Math.round(ratio(sum[metricNames.indexOf("screen_time_millis")], sum[metricNames.indexOf("impressions")])));
		}
		return m;
	}

	static double ratio(double a, double b) { return b == 0 ? 0 : Math.round(a / b * 100) / 100.0; }

	// ---- targeting insights
	static Map<String, Object> insights(Map<String, Object> in, Map<String, String> q) {
		Map<String, Object> base = spec(in, q, "base_spec"), target = spec(in, q, "targeting_spec");
		Map<String, Object> sample = cast(data.get("audience_sample"));
		List<Object> cols = list(sample.get("columns"));
		List<Map<String, Object>> ref = new ArrayList<>(), tgt = new ArrayList<>();
		for (Object row : list(sample.get("rows"))) {
			Map<String, Object> u = new LinkedHashMap<>();
			for (int i = 0; i < cols.size(); i++) u.put(str(cols.get(i)), list(row).get(i));
			if (matches(u, base)) ref.add(u);
			if (matches(u, target)) tgt.add(u);
		}
		// category, distribution, the sample attribute it counts, the targeting lists naming its values
		String[][] dists = {{"demographics", "gender", "gender", "demographics/gender"}, {"demographics", "age_group", "age", "demographics/age_group"},
				{"demographics", "language", "language", "demographics/languages"}, {"geos", "country", "country_code", "geo/country"},
				{"geos", "region", "region_id", "geo/.*/region"}, {"geos", "metro", "metro_id", "geo/.*/metro"}, {"devices", "os_type", "os_type", "device/os_type"},
				{"devices", "connection_type", "connection_type", "device/connection_type"}, {"interests", "scls", "category_id", "interests/scls"}};
		String only = q.get("dimension_category");
		Map<String, Object> categories = new LinkedHashMap<>();
		for (String[] d : dists) {
			if (only != null && !only.equalsIgnoreCase(d[0].equals("demographics") ? "demo" : d[0].substring(0, d[0].length() - 1))) continue;
			cast(cast(categories.computeIfAbsent(d[0], k -> map("distribution", new LinkedHashMap<>()))).get("distribution")).put(d[1], distribution(ref, tgt, d[2], d[3]));
		}
		return ok("targeting_insights", map("reference_audience", size(ref), "target_audience", size(tgt), "categories", categories));
	}

	/** A spec from the body, or else from the query parameter of its name (JSON text). */
	static Map<String, Object> spec(Map<String, Object> in, Map<String, String> q, String key) {
		Object s = in.containsKey(key) || q.get(key) == null ? in.get(key) : new Json(q.get(key)).read();
		if (s instanceof Map) for (Object g : list(cast(s).get("geos"))) if (g instanceof Map && cast(g).get("country_code") != null) return cast(s);
		throw new Fail(400, "E1001", key + " must hold geos with a country_code");
	}

	/** Categories (lists) all must match; within one, any INCLUDE element must match and no EXCLUDE element may. */
	static boolean matches(Map<String, Object> u, Map<String, Object> spec) {
		for (Object v : spec.values()) {
			if (!(v instanceof List)) continue;
			boolean anyInclude = false, included = false;
			for (Object el : list(v)) {
				Map<String, Object> m = cast(el);
				boolean hit = elementMatches(u, m);
				if ("EXCLUDE".equalsIgnoreCase(str(m.get("operation")))) {
					if (hit) return false;
				} else {
					anyInclude = true;
					included |= hit;
				}
			}
			if (anyInclude && !included) return false;
		}
		return true;
	}

	static boolean elementMatches(Map<String, Object> u, Map<String, Object> el) {
		long age = ((Number) u.get("age")).longValue();
		for (Map.Entry<String, Object> a : el.entrySet()) {
			String k = a.getKey();
			List<Object> want = a.getValue() instanceof List ? list(a.getValue()) : List.of(str(a.getValue()));
			boolean ok = false;
			for (Object w : want) {
				String v = str(w);
				switch (k) {
					case "operation": ok = true; break;
					case "age_groups": ok |= ageGroup(age).equals(v); break;
					case "min_age": ok |= age >= Long.parseLong(v); break;
					case "max_age": ok |= age <= Long.parseLong(v); break;
					case "os_version_min": ok |= version(str(u.get("os_version"))) >= version(v); break;
					case "os_version_max": ok |= version(str(u.get("os_version"))) <= version(v); break;
					default:
						if (!u.containsKey(k)) throw new Fail(400, "E1001", "The stand-in's audience sample cannot target by '" + k + "'");
						Object uv = u.get(k);
						for (Object x : uv instanceof List ? list(uv) : Collections.singletonList(uv)) ok |= v.equalsIgnoreCase(str(x));
				}
			}
			if (!ok) return false;
		}
		return true;
	}

	static String ageGroup(long age) {
		for (Object o : list(cast(data.get("targeting")).get("demographics/age_group"))) {
			String id = str(cast(cast(o).get("demographics")).get("id"));
			String[] b = id.replace("+", "-999").split("-");
			if (age >= Long.parseLong(b[0]) && age <= Long.parseLong(b[1])) return id;
		}
		return "";
	}

	static double version(String v) {
		String[] p = (v + ".0").split("\\.");
		return Double.parseDouble(p[0]) + Double.parseDouble(p[1]) / 1000;
	}

	static double weight(List<Map<String, Object>> us) {
		double w = 0;
		for (Map<String, Object> u : us) w += ((Number) u.get("weight")).doubleValue();
		return w;
	}

	/** The sample stands for a range: the service reports 10% either side of the weighted count. */
	static Map<String, Object> size(List<Map<String, Object>> us) {
		return map("audience_size_minimum", Math.round(weight(us) * 0.9), "audience_size_maximum", Math.round(weight(us) * 1.1));
	}

	static List<Object> distribution(List<Map<String, Object>> ref, List<Map<String, Object>> tgt, String attr, String lists) {
		Map<String, double[]> w = new TreeMap<>();
		for (int side = 0; side < 2; side++)
			for (Map<String, Object> u : side == 0 ? tgt : ref) {
				Object v = attr.equals("age") ? ageGroup(((Number) u.get("age")).longValue()) : u.get(attr);
				for (Object x : v instanceof List ? list(v) : Collections.singletonList(v))
					if (x != null) w.computeIfAbsent(str(x), k -> new double[2])[side] += ((Number) u.get("weight")).doubleValue();
			}
		double tw = weight(tgt), rw = weight(ref);
		List<Object> out = new ArrayList<>();
		w.forEach((v, a) -> {
			double tp = tw == 0 ? 0 : a[0] * 100 / tw, rp = rw == 0 ? 0 : a[1] * 100 / rw;
			String name = nameOf(lists, v);
			out.add(map("insight", map("id", v, "name", name == null ? v : name, "target_audience_percent", Math.round(tp * 100) / 100.0,
					"reference_audience_percent", Math.round(rp * 100) / 100.0, "target_index_to_reference", rp == 0 ? 0 : Math.round(tp * 100 / rp))));
		});
		return out;
	}

	// ---- OAuth sign-in stand-in: the signed-in user is the first user of the data
	static void oauth(HttpExchange x, String what, Map<String, String> q, String body) throws IOException {
		Map<String, Object> o = cast(data.get("oauth")), codes = cast(o.get("codes")), refreshTokens = cast(o.get("refresh_tokens"));
		if (what.equals("authorize") && x.getRequestMethod().equals("GET")) {
			Map<String, Object> client = client(q.get("client_id"));
			String redirect = q.get("redirect_uri"), code = UUID.randomUUID().toString();
			if (client == null || redirect == null || client.get("redirect_uri") != null && !redirect.equals(client.get("redirect_uri")))
				throw oauthError(400, "invalid_request", "Unknown client_id or redirect_uri");
			codes.put(code, map("client_id", q.get("client_id"), "user", cast(list(o.get("users")).get(0)).get("id"), "redirect_uri", redirect,
					"scope", q.getOrDefault("scope", "snapchat-marketing-api")));
			x.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + (q.get("state") == null ? "" : "&state=" + enc(q.get("state"))));
			send(x, 302, "text/plain", "");
			return;
		}
		if (!what.equals("access_token") || !x.getRequestMethod().equals("POST")) throw oauthError(404, "not_found", "No such path");
		Map<String, String> f = form(body);
		String auth = x.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
			String[] idSecret = (new String(Base64.getDecoder().decode(auth.substring(6).trim()), UTF_8) + ":").split(":", 3);
			f.putIfAbsent("client_id", idSecret[0]);
			f.putIfAbsent("client_secret", idSecret[1]);
		}
		String id = f.get("client_id"), grant = String.valueOf(f.get("grant_type")), refresh = f.get("refresh_token");
		Map<String, Object> client = client(id);
		if (client == null || !str(client.get("client_secret")).equals(f.get("client_secret"))) throw oauthError(401, "invalid_client", "Unknown client or wrong client secret");
		Map<String, Object> g;
		if (grant.equals("authorization_code")) {
			g = cast(codes.get(f.get("code")));
			if (g.isEmpty() || !id.equals(g.get("client_id")) || g.get("redirect_uri") != null && !g.get("redirect_uri").equals(f.get("redirect_uri")))
				throw oauthError(400, "invalid_grant", "Invalid or used authorization code");
			codes.remove(f.get("code"));
			refreshTokens.put(refresh = UUID.randomUUID().toString(), g);
		} else if (grant.equals("refresh_token")) {
			g = cast(refreshTokens.get(refresh));
			if (g.isEmpty() || !id.equals(g.get("client_id"))) throw oauthError(400, "invalid_grant", "Invalid refresh token");
		} else throw oauthError(400, "unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
		String token = UUID.randomUUID().toString();
		long expiresIn = ((Number) o.get("expires_in")).longValue();
		cast(o.get("access_tokens")).put(token, g.get("user"));
		expiries.put(token, System.currentTimeMillis() + expiresIn * 1000);
		send(x, 200, "application/json", write(map("access_token", token, "token_type", "Bearer", "expires_in", expiresIn, "refresh_token", refresh,
				"scope", g.getOrDefault("scope", "snapchat-marketing-api"))));
	}

	static Fail oauthError(int status, String error, String description) { return new Fail(status, map("error", error, "error_description", description)); }

	static Map<String, Object> client(String id) {
		for (Object c : list(cast(data.get("oauth")).get("clients"))) if (str(cast(c).get("client_id")).equals(id)) return cast(c);
		return null;
	}

	static Map<String, Object> userRecord(String id) {
		for (Object u : list(cast(data.get("oauth")).get("users"))) if (str(cast(u).get("id")).equals(id)) return cast(u);
		throw new Fail(401, "E3001", "Unauthorized: the token's user is gone");
	}

	static String email(String user) { return str(userRecord(user).get("email")); }

	// ---- responses, paging and small helpers
	static Map<String, Object> ok(String key, Object value) { return map("request_status", "SUCCESS", "request_id", rid(), key, value); }

	/** One page of a list: items wrapped in their singular key with sub_request_status, next_link while more remain. */
	static Map<String, Object> page(String plural, String single, List<?> items, Map<String, String> q, String self) {
		int[] w = slice(items.size(), q);
		List<Object> out = new ArrayList<>();
		for (Object item : items.subList(w[0], w[1])) {
			Map<String, Object> o = map("sub_request_status", "SUCCESS");
			if (single != null) o.put(single, view(single, cast(item), q)); else o.putAll(cast(item));
			out.add(o);
		}
		return paging(ok(plural, out), q, self, w[1], items.size());
	}

	/** The from and to indexes of the page that the limit and cursor parameters ask for. */
	static int[] slice(int size, Map<String, String> q) {
		int limit = size, from = 0;
		try {
			if (q.get("limit") != null && ((limit = Integer.parseInt(q.get("limit"))) < 1 || limit > 1000)) throw new Fail(400, "E1001", "limit must be between 1 and 1000");
			if (q.get("cursor") != null) from = Integer.parseInt(q.get("cursor"));
		} catch (NumberFormatException e) { throw new Fail(400, "E1001", "limit and cursor must be numbers"); }
		if (from < 0 || from > size) throw new Fail(400, "E1001", "Invalid cursor");
		return new int[] {from, Math.min(size, from + limit)};
	}

	static Map<String, Object> paging(Map<String, Object> r, Map<String, String> q, String self, int to, int size) {
		if (to >= size) return r;
		Map<String, String> next = new LinkedHashMap<>(q);
		next.put("cursor", String.valueOf(to));
		StringBuilder b = new StringBuilder(self);
		next.forEach((k, v) -> b.append(b.indexOf("?") < 0 ? '?' : '&').append(enc(k)).append('=').append(enc(v)));
		r.put("paging", map("next_link", b.toString()));
		return r;
	}

	static Instant time(String v) {
		if (v == null || v.isEmpty()) return null;
		try { return OffsetDateTime.parse(v).toInstant(); } catch (DateTimeException e) { }
		try { return OffsetDateTime.parse(v, IN_NO_COLON).toInstant(); } catch (DateTimeException e) { }
		try { return LocalDateTime.parse(v).toInstant(ZoneOffset.UTC); } catch (DateTimeException e) { }
		try { return LocalDate.parse(v).atStartOfDay(ZoneOffset.UTC).toInstant(); } catch (DateTimeException e) { }
		throw new Fail(400, "E1001", "Not a date-time: " + v);
	}

	static Map<String, String> form(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null) for (String p : s.split("&")) if (!p.isEmpty()) {
			int i = p.indexOf('=');
			m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
		}
		return m;
	}

	static String now() { return OUT.format(Instant.now().atOffset(ZoneOffset.UTC)); }

	static String enc(String s) { return URLEncoder.encode(s, UTF_8); }

	static String rid() { return UUID.randomUUID().toString(); }

	static String str(Object o) { return o == null ? null : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : o.toString(); }

	@SuppressWarnings("unchecked")
	static Map<String, Object> cast(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : List.of(); }

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	// ---- JSON
	static String write(Object o) {
		StringBuilder b = new StringBuilder();
		write(b, o);
		return b.toString();
	}

	static void write(StringBuilder b, Object o) {
		if (o instanceof Map) {
			b.append('{');
			int n = 0;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (n++ > 0) b.append(',');
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
			}
			b.append('}');
		} else if (o instanceof Collection) {
			b.append('[');
			int n = 0;
			for (Object v : (Collection<?>) o) {
				if (n++ > 0) b.append(',');
				write(b, v);
			}
			b.append(']');
		} else if (o instanceof String) {
			b.append('"');
			for (char c : ((String) o).toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c == '\n') b.append("\\n");
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		} else b.append(o instanceof Double ? str(o) : String.valueOf(o));
	}

	/** A small JSON reader: objects become LinkedHashMaps, arrays Lists, numbers Long or Double. */
	static final class Json {
		final String s;
		int i;
		Json(String s) { this.s = s; }

		Object read() {
			Object v = value();
			skip();
			if (i < s.length()) throw new IllegalArgumentException("trailing text at " + i);
			return v;
		}

		void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

		boolean eat(char c) {
			skip();
			if (i < s.length() && s.charAt(i) == c) { i++; return true; }
			return false;
		}

		void expect(char c) { if (!eat(c)) throw new IllegalArgumentException("expected '" + c + "' at " + i); }

		Object value() {
			skip();
			if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
			char c = s.charAt(i);
			if (eat('{')) {
				Map<String, Object> m = new LinkedHashMap<>();
				if (eat('}')) return m;
				do {
					skip();
					String k = string();
					expect(':');
					m.put(k, value());
				} while (eat(','));
				expect('}');
				return m;
			}
			if (eat('[')) {
				List<Object> l = new ArrayList<>();
				if (eat(']')) return l;
				do l.add(value()); while (eat(','));
				expect(']');
				return l;
			}
			if (c == '"') return string();
			for (String w : new String[] {"true", "false", "null"})
				if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
			int st = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
			String t = s.substring(st, i);
			if (t.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + st);
			return t.matches("-?\\d{1,18}") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
		}

		String string() {
			if (i >= s.length() || s.charAt(i) != '"') throw new IllegalArgumentException("expected a string at " + i);
			StringBuilder b = new StringBuilder();
			for (i++; s.charAt(i) != '"'; i++) {
				char c = s.charAt(i);
				if (c != '\\') { b.append(c); continue; }
				c = s.charAt(++i);
				if (c == 'u') {
					b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
					i += 4;
				} else b.append("nrtbf".indexOf(c) < 0 ? c : "\n\r\t\b\f".charAt("nrtbf".indexOf(c)));
			}
			i++;
			return b.toString();
		}
	}
}
