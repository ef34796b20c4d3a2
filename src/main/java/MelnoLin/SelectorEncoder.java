/*
 * Builds an encoded value with a fixed descriptor and type code. Its elements are a string at
 * index 0, an unsigned integer at index 1, and a selector or session-filter entry at index 7.
 */
package MelnoLin;

// This class is used to encode selector and sessionfilter
class SelectorEncoder extends EncodedValue {
	public SelectorEncoder() {
		this.setDescriptor(createULong(40L));
		this.setTypeCode(192);
	}

	public void addString(String text) {
		this.setElement(createString(text), 0);
	}
	
	public void addLong(long value) {
		this.setElement(createUInt(value), 1);
	}

	public void addSelector(String text){
		// addSelector and addSessionFilter both target index 7.
		this.setElement(buildSelector(text), 7);
	}

	public void addSessionFilter(String text){
		this.setElement(buildSessionFilter(text), 7);
	}
	
	/**
	 * Each entry pairs a symbol at index 0 with the string at index 1; only the selector's string
	 * gets its own descriptor.
	 */
	private EncodedValue buildSelector(String text) {
		EncodedValue selector = new EncodedValue();
		
		selector.setTypeCode(193);
		selector.setElement(createSymbol("selector"), 0);
		
		//value.
		EncodedValue value = createString(text);
		value.setDescriptor(createULong(77567109365764L));
		
		selector.setElement(value, 1);
		
		return selector;
	}

	private EncodedValue buildSessionFilter(String value){
		EncodedValue filterJson = new EncodedValue();
		
		filterJson.setTypeCode(193);
		filterJson.setElement(createSymbol("com.microsoft:session-filter"), 0);

		//value.
		EncodedValue valueJson = createString(value);
		
		filterJson.setElement(valueJson, 1);
		return filterJson;
	}
}
