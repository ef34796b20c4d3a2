/*
 * Base for archive coders that bind numbered input and output streams, run, and then check output
 * sizes. setCoder sizes an input slot table and an output slot table from the CoderInfo counts,
 * and setInput and setOutput wrap raw streams into those slots. A caller binds every slot, calls
 * init to check the binding, then calls process, which runs the subclass's code and then validate.
 * createCoder picks a concrete subclass from a numeric coder id.
 */
package MelnoLin;

abstract class AbstractCoder implements Coder {
	private CoderInfo coder; 
	/**
	 * Input slots: setInput wraps each ReadStream in a StreamEncoder and stores it here by stream
	 * id.
	 */
	protected EncoderTable encoderState = new EncoderTable();
	/**
	 * Output slots: setOutput wraps each WriteStream in a StreamDecoder and stores it here by
	 * stream id.
	 */
	protected DecoderTable decoderState = new DecoderTable();
	protected String name;
	// The coder's 7z properties and the folder it belongs to, set by FolderInfo.addCoder.
	byte[] properties;
	FolderInfo folder;
	
	protected AbstractCoder(CoderInfo coder) {
		setCoder(coder);
	}
	
	/**
	 * Looks the id up with CoderInfo.forId and fails with a ToolkitException when no entry exists.
	 */
	protected AbstractCoder(long coderId) throws ToolkitException {
		CoderInfo coder = CoderInfo.forId(coderId);
		if (coder == null) {
			throw new ToolkitException("Not supported coder id:" + coderId);
		}
		
		setCoder(coder);
	}

	/**
	 * coder must not be null, because its decoder and encoder counts are read to size both slot
	 * tables.
	 */
	public void setCoder(CoderInfo coder) {
		this.coder = coder;
		this.decoderState.setSize(coder.decoderCount);
		this.encoderState.setSize(coder.encoderCount);
	}
	
	public CoderInfo getCoder(){
		return this.coder;
	}
	
	public void putEncoder(int streamId, StreamEncoder e) {
		this.encoderState.put(streamId, e);
	}
	
	public void putDecoder(int streamId, StreamDecoder d) {
		this.decoderState.put(streamId, d);
	}
	
	public StreamDecoder getDecoder(int streamId) {
		return this.decoderState.get(streamId);
	}
	
	public StreamEncoder getEncoder(int streamId) {
		return this.encoderState.get(streamId);
	}
	
	public void setInput(int streamId, ReadStream stream) {
		putEncoder(streamId, new StreamEncoder(stream));
	}
	
	public void setOutput(int streamId, WriteStream stream) {
		putDecoder(streamId, new StreamDecoder(stream));
	}
	
	public StreamEncoder getInput(int streamId) {
		return getEncoder(streamId);
	}
	
	public StreamDecoder getOutput(int streamId) {
		return getDecoder(streamId);
	}
	
	public int getOutputCount() {
		return this.decoderState.size();
	}
	
	public StreamCounts getStreamCounts() {
		return new StreamCounts(this.encoderState.size(), this.decoderState.size());
	}
	
	//Every stream must have been bound by the graph before the coder runs.
	public void init() throws ToolkitException {
		for (int i = 0; i < this.encoderState.size(); i++) {
			if (getEncoder(i) == null) {
				throw new ArchiveException("Input " + i + " of coder " + this.name + " is not bound");
			}
		}
		for (int i = 0; i < this.decoderState.size(); i++) {
			if (getDecoder(i) == null) {
				throw new ArchiveException("Output " + i + " of coder " + this.name + " is not bound");
			}
		}
	}
	
	/**
	 * The order matters, because validate reads the processed sizes that code produces.
	 */
	public void process() throws ToolkitException {
		code();
		validate();
	}
	
	//Do actual coding and throw exception.
	public abstract void code() throws ToolkitException;
	
	//Validate after coding.
	public void validate() throws ToolkitException {
		// For each output, an expected size of 0 or less turns the check off; otherwise fewer
		// processed bytes than expected fails. Example: expected 100 with 80 processed throws,
		// while 100 or more passes.
		for (int i=0; i < this.decoderState.size(); i++) {
			StreamDecoder dec = this.decoderState.get(i);
			
			long size = dec.getExpectedSize();
			if (size > 0) {
				if (dec.getProcessedSize() < size) {
					throw new ToolkitException("Code error");
				}
			}
		}	
	}
	
	/**
	 * Default no-op and never-finished behaviour for subclasses that do not override them.
	 */
	public void processBytes(byte[] data) {}
	
	public boolean isFinished(){
		return false;
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	/**
	 * Reports the output slot count; the fallback of 1 is reached only if a subclass sets
	 * decoderState to null.
	 */
	public int getStreamCount(){
		if (this.decoderState != null) {
			return this.decoderState.size();
		}
		else {
			return 1;
		}
	}
	
	/**
	 * Returns null for an id that is not listed and for the id that has no coder, so callers must
	 * check the result. The name is copied only onto a coder that was created. Two ids both yield
	 * a FilterCoder, which receives the whole CoderInfo.
	 */
	public static AbstractCoder createCoder(CoderInfo coder, boolean isEncode) {
		AbstractCoder rt = null;
		
		if (196865L == coder.id) {
			if (isEncode) {
				rt = new LzmaEncoder();
			}
			else {
				rt = new LzmaDecoder();
			}
		} else if (33 == coder.id) {
			if (isEncode) {
				rt = new Lzma2Encoder();
			}
			else {
				rt = new Lzma2Decoder();
			}
		} else if (197633L == coder.id) {
			// no coder is created for this id
		} else if (50528515 == coder.id) {
			rt = new FilterCoder(isEncode, coder);
		} else if (3 == coder.id) {
			rt = new FilterCoder(isEncode, coder);
		} else if (262658L == coder.id) {
			rt = new Bzip2Coder(isEncode);
		} else if (0 == coder.id) {
			rt = new CopyCoder();
		} else if (262408L == coder.id) {
			rt = new DeflateCoder(isEncode);
		} else if (116459265L == coder.id) {
			rt = new AesCoder(isEncode);
		}
		
		if (rt !=null   )
		    rt.setName(coder.name);
		
		return rt;
	}
}
