/*
 * Wires a set of coders into a graph of pipes and runs them in dependency order, moving data from
 * packed archive streams to one sink. encode loads the coders and calls sort, which connects
 * bindings, chaining coders in order when none were given, then orders coders level by level from
 * those without a source. It then binds packed streams to source coders, the sink to the only
 * coder without a target, and unpack sizes to outputs in sorted order. runCoders processes coders
 * in that order, copyExtraOutputs drains extra output pipes into the first sink, and pipes are
 * released however the run ends.
 */
package MelnoLin;

class CoderPipeline
{
	
	private CoderList codecs;
	private BindingList bindings;
	/**
	 * Filled by runCoders with every coder input's length in processing order.
	 */
	private LongList unpackSizes;
	private PipeList pipes;
	/**
	 * Coder indices in processing order, built by sort and walked by runCoders and setUnpackSizes.
	 */
	private IntList sortedIndices;
	/**
	 * Entry 0 is the real output; later entries are pipes created for unbound coder outputs.
	 */
	private OutputList sinks;
	/**
	 * When set, connect attaches it as input 0 of the first source coder.
	 */
	private ReadStream outCoder;
	private String name;
	
	public CoderPipeline()
	{
		this.codecs = new CoderList();
		this.pipes = new PipeList();
		this.bindings = new BindingList();
		this.unpackSizes = new LongList();
		this.sortedIndices = new IntList();
		this.sinks = new OutputList();
		this.name = "";
	}

	/**
	 * Only records the link; pipes are created in connect.
	 */
	public void bind(int fromCoder, int fromStream, int toCoder, int toStream)
	{
		this.bindings.add(new Binding(fromCoder, fromStream, toCoder, toStream));
	}
	
	public void close()
	{
	}
	
	public void connect()
	{
		// Without explicit bindings, coders are chained in list order, output 0 to input 0.
		if (this.bindings.size() == 0)
		{
			this.bindSequentially();
		}
		
		for (int i = 0; i < this.bindings.size(); i++)
		{
			Binding binding = this.bindings.get(i);
			
			Pipe pipe = new Pipe(this.name);
			this.codecs.get(binding.fromCoder).setOutput(binding.fromStream, pipe);
			this.codecs.get(binding.toCoder).setInput(binding.toStream, pipe);
			this.pipes.add(pipe);
		}
		
		if (this.outCoder != null)
		{
			IntList inputCoders = this.getInputCoders();
			if (inputCoders.size() > 0)
			{
				this.codecs.get(inputCoders.get(0)).setInput(0, this.outCoder);
			}
		}
		
		// The first unbound output gets sinks[0]; each further one gets a new pipe appended to
		// sinks for copyExtraOutputs to drain.
		if (this.sinks.size() > 0)
		{
			boolean isUsed = false;
			
			for (int i = 0; i < this.codecs.size(); i++)
			{
				Coder coder = this.codecs.get(i);
				for (int j = 0; j < coder.getOutputCount(); j++)
				{
					Binding binding = this.findBinding(i, j);
					if (binding == null)
					{
						WriteStream sink = null;
						if (!isUsed)
						{
							sink = this.sinks.get(0);
							coder.setOutput(j, sink);
							isUsed = true;
						}
						else
						{
							Pipe pipe = new Pipe(this.name);
							this.pipes.add(pipe);
							
							coder.setOutput(j, pipe);
							
							// Add this pipe to sinks
							this.sinks.add(pipe);
						}
					}
				}
			}
		}
	}
	
	public void closePipes()
	{
		for (int i = 0; i < this.pipes.size(); i++)
		{
			Pipe pipe = this.pipes.get(i);
			
			if (pipe != null)
			{
				pipe.release();
			}
		}
	}
	
	/**
	 * Chain 0→1→2 gives order 0, 1, 2, stopping when a level is empty; a coder reached on two
	 * levels is listed twice.
	 */
	public void sort()
	{
		this.connect();
		
		IntList orderedList = this.getInputCoders();
		this.sortedIndices.addAll(orderedList);
		
		while (orderedList != null && orderedList.size() > 0)
		{
			orderedList = this.nextLevel(orderedList);
			this.sortedIndices.addAll(orderedList);
		}
	}
	
	/**
	 * sinks, outCoder and name are kept.
	 */
	public void reset()
	{
		this.codecs.clear();
		this.pipes.clear();
		this.bindings.clear();
		this.sortedIndices.clear();
		this.unpackSizes.clear();
	}
	
	public void encode(FolderInfo targetCategory, ArchiveInfo container, ArchiveInput sourceStream, WriteStream sink) throws ArchiveException
	{
		ArchiveInput source = sourceStream;
		// Added before sort so connect can attach it to an unbound output.
		this.sinks.add(sink);
		this.codecs.addCoders(targetCategory.coders);
		
		// Preprocessing
		this.sort();
		// Needs the bindings made by sort; setUnpackSizes needs sortedIndices.
		this.bindInputs(targetCategory, container, source);
		this.bindOutput(sink);
		this.setUnpackSizes(targetCategory.unpackSizes);
		
		try
		{
			// decode
			this.runCoders();
			
			// re-distribute
			this.copyExtraOutputs();
		}
		catch (ArchiveAbortException te)
		{
			throw te;
		}
		catch (Exception e)
		{
			// Errors from an encrypted folder are reported as a missing or wrong password.
			if (targetCategory.isEncrypted())
			{
				throw new ArchiveException(105, "The password is missing or incorrect.");
			}
			
			throw new ArchiveException(e);
		}
		finally
		{
			this.closePipes();
		}
	}
	
	/**
	 * Three coders give 0→1 and 1→2; fewer than two give none.
	 */
	private void bindSequentially()
	{
		for (int i = 0; i < this.codecs.size() - 1; i++)
		{
			this.bind(i, 0, i + 1, 0);
		}
	}
	
	/**
	 * Returns null when the output is unbound.
	 */
	private Binding findBinding(int codec, int stream)
	{
		for (int i = 0; i < this.bindings.size(); i++)
		{
			Binding binding = this.bindings.get(i);
			if (binding.fromCoder == codec && binding.fromStream == stream)
			{
				return binding;
			}
		}
		
		return null;
	}

	/**
	 * Collects the coders fed by the given coders, each once.
	 */
	private IntList nextLevel(IntList indices)
	{
		IntList result = new IntList();
		
		for (int i = 0; i < indices.size(); i++)
		{
			IntList targets = this.getTargets(indices.get(i));
			
			for(int j = 0; j < targets.size(); j++)
			{
				if (!result.contains(targets.get(j)))
				{
					result.add(targets.get(j));
				}
			}
		}
		
		return result;
	}
	
	private IntList getInputCoders()
	{
		IntList res = new IntList();
		
		for (int i = 0; i < this.codecs.size(); i++)
		{
			IntList source = this.getSources(i);
			if (source.size() == 0)
			{
				res.add(i);
			}
		}
		
		return res;
	}
	
	/**
	 * bindOutput requires exactly one such coder.
	 */
	private IntList getOutputCoders()
	{
		IntList res = new IntList();
		
		for (int i = 0; i < this.codecs.size(); i++)
		{
			IntList dest = this.getTargets(i);
			if (dest.size() == 0)
			{
				res.add(i);
			}
		}
		
		return res;
	}
	
	private IntList getSources(int dest)
	{
		IntList sources = new IntList();
		
		for (int i = 0; i < this.bindings.size(); i++)
		{
			if (this.bindings.get(i).toCoder == dest)
			{
				sources.add(this.bindings.get(i).fromCoder);
			}
		}
		
		return sources;
	}
	
	private IntList getTargets(int source)
	{
		IntList dest = new IntList();
		
		for (int i = 0; i < this.bindings.size(); i++)
		{
			if (this.bindings.get(i).fromCoder == source)
			{
				dest.add(this.bindings.get(i).toCoder);
			}
		}
		
		return dest;
	}
	
	private void runCoders() throws ToolkitException
	{
		for (int i = 0; i < this.sortedIndices.size(); i++)
		{
			Coder coder = this.codecs.get(this.sortedIndices.get(i));
			coder.init();
			coder.process();
			
			long byteCount = 0;
			
			for (int j = 0; j < coder.getStreamCounts().inputs; j++)
			{
				// Appends each input's length, in processing order.
				long count = coder.getInput(j).getLength();
				this.unpackSizes.add(count);
			}
		}
	}
	
	private void copyExtraOutputs()
	{
		// Each extra pipe is copied in 4096-byte reads into sinks[0], then released.
		if (this.sinks.size() > 1)
		{
			WriteStream sink = this.sinks.get(0);
			
			for (int i = 1; i < this.sinks.size(); i++)
			{
				Pipe pipe = (Pipe)this.sinks.get(i);
				copy(pipe, sink);
				pipe.release();
			}
		}
		
		this.closePipes();
	}
	
	private static void copy(Pipe source, WriteStream sink)
	{
		byte[] buffer = new byte[4096];
		while (true)
		{
			int bytesRead = source.read(buffer, 0, buffer.length);
			
			if (bytesRead <= 0)
			{
				return;
			}
			
			sink.write(buffer, 0, bytesRead);
		}
	}
	
	private void bindOutput(WriteStream sink) throws ArchiveException
	{
		IntList destinations = this.getOutputCoders();
		
		// With zero or several coders without a target there is no single destination.
		if (destinations.size() != 1)
		{
			throw new ArchiveException("Destination coder is not unique.");
		}

		this.codecs.get(destinations.get(0)).setOutput(0, sink);
	}
	
	/**
	 * Binds the packed streams to the inputs of the coders that have no bound source.
	 * @param spec the coder specification
	 * @param zip the archive holding the packed stream positions
	 * @param inputStream the stream the packed data is read from
	 */
	private void bindInputs(FolderInfo spec, ArchiveInfo zip, ArchiveInput inputStream) {
		
		// Get the indices of sources
		IntList inputs = this.getInputCoders();
		// Index into spec.packedStreams, advanced per input: coders with 1 and 2 inputs take
		// streams 0, then 1 and 2.
		int index = 0;

		for (int i = 0; i < inputs.size(); i++)
		{
			Coder codec = this.codecs.get(inputs.get(i));
			StreamCounts cnt = codec.getStreamCounts();
			
			for (int j = 0; j < cnt.inputs; j++)
			{
				PackedStreamInfo file = zip.getPackedStream(spec.packedStreams.get(index));
				index++;
				// Reads only the packed stream's offset and size range of the shared input.
				BoundedInput stream = new BoundedInput(inputStream, file.offset, file.size);
				codec.setInput(j, stream);
				// Exclusive only when the coder has a single input.
				stream.setExclusive(cnt.inputs == 1);
			}
		}
	}
	
	private void setUnpackSizes(LongList sizes) throws ArchiveException
	{
		// Walks sizes across all outputs in sorted order; running out throws.
		int i = 0;
		
		for (int ci = 0; ci < this.sortedIndices.size(); ci++)
		{
			Coder coder = this.codecs.get(this.sortedIndices.get(ci));
			
			for (int sn = 0; sn < coder.getStreamCounts().outputs; sn++)
			{
				if (i >= sizes.size())
				{
					throw new ArchiveException("unpacked size invalid");
				}
				
				coder.getOutput(sn).setSize(sizes.get(i));
				i++;
			}
		}
	}
	
	/**
	 * Used for pipes created by later connect calls.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
