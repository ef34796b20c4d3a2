package MelnoLin;

import java.util.Arrays;

/**
 * A growable table of int values, such as offsets.
 */
class IntTable {
  private int[] values = new int[16];
  private int count;

  public void add(int value) {
    if (count == values.length) {
      values = Arrays.copyOf(values, count * 2);
    }
    values[count++] = value;
  }

  public int size() {
    return count;
  }

  public void clear() {
    count = 0;
  }
}
