/*
 * Reads an item of the inherited items list cast to Element.
 */
package MelnoLin;

class ElementList extends BaseList {
  public Element getElement(int index) {
    return (Element) items.get(index);
  }
}
