package MelnoLin;

/** One member of a JOSE header: name, value and the JsonWriter type it is written with. */
class HeaderParam {
	private String name;
	private String value;
	private int type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
