package app.collect;

import loader.NativeLoader;

/**
 *<pre>
 * class: <b>IndexedValue&#60;T&#62;</b>
 * </pre>
 *
 * <p><b>API:</b>
 * <ul>
 * <li>boolean isLast()
 * </ul>
 *
 * <p><b>Commands:</b>
 * <p><i>No Commands</i>
 *
 * <p><b>Fields:</b>
 * <ul>
 * <li>int index
 * <li>T value
 * <li>int size
 * </ul>
 */
public class IndexedValue<T>
{
   public int index;
   public T value;
   public int size;


   static
   {
      NativeLoader.init();
   }


   public IndexedValue()
   {
   }


   public IndexedValue(int index, T value, int size)
   {
      this.index = index;
      this.value = value;
      this.size = size;
   }


   /**
    * True only at index size-1, for example index 2 of size 3. The default constructor gives 0 and
    * 0, so it returns false.
    */
   public boolean isLast() { return index + 1 == size; }


   @Override
   public String toString()
   {
      return value == null ? index + ":null" : index + ":" + value.toString();
   }
}
