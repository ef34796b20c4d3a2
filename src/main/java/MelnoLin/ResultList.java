/*
 * Typed list: getRow casts the inherited item at index n to ResultRow.
 */
package MelnoLin;

class ResultList extends ListBase {
   public ResultRow getRow(int n) {
      return (ResultRow)this.items.get(n);
   }
}
