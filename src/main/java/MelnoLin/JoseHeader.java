package MelnoLin;

import java.util.Vector;

/** The library's JOSE header: JoseHeaderBuilder with its critical names written as "crit". */
class JoseHeader extends JoseHeaderBuilder {
	@Override
	protected void addCustomParams(Vector extraParams) {
		StringList names = getCriticalNames();
		if (names.size() == 0) {
			return;
		}
		StringBuilder crit = new StringBuilder("[");
		for (int i = 0; i < names.size(); i++) {
			crit.append(i > 0 ? "," : "").append(JsonWriter.quote(names.get(i)));
		}
		addParam(extraParams, "crit", crit.append(']').toString(), 1);
	}
}
