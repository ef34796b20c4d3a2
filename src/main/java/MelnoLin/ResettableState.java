/*
 * Reusable state made of nine growable buffers, an integer table and a ready flag, all emptied by
 * reset.
 */
package MelnoLin;

class ResettableState extends StateBase {
  public GrowableBuffer bufferA = new GrowableBuffer();
  public GrowableBuffer bufferB = new GrowableBuffer();
  public GrowableBuffer bufferC = new GrowableBuffer();
  public GrowableBuffer bufferD = new GrowableBuffer();
  public GrowableBuffer bufferE = new GrowableBuffer();
  public GrowableBuffer bufferF = new GrowableBuffer();
  public GrowableBuffer bufferG = new GrowableBuffer();
  public GrowableBuffer bufferH = new GrowableBuffer();
  public GrowableBuffer bufferI = new GrowableBuffer();

  public IntTable offsetTable = new IntTable();
  public boolean ready;

  public ResettableState() {
    // The field initialisers already create the objects, so this call only sets the empty,
    // not-ready starting state.
    reset();
  }

  @Override
  public void reset() {
    this.bufferA.clear();
    this.bufferB.clear();
    this.bufferC.clear();
    this.bufferD.clear();
    this.bufferE.clear();
    this.bufferF.clear();
    this.bufferG.clear();
    this.bufferH.clear();
    this.bufferI.clear();
    this.offsetTable.clear();
    this.ready = false;
  }
}
