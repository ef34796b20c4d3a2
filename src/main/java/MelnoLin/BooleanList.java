/*
 * Reads an item of the inherited items list as a boolean, via a cast.
 */
package MelnoLin;

class BooleanList extends BaseList {
  public boolean getBoolean(int index) {
    return (boolean) items.get(index);
  }
}
