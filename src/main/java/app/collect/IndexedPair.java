package app.collect;

/**
 *<pre>
 * class: <b>IndexedPair&#60;A, B&#62;</b>
 * </pre>
 *
 * One step of FluentList.zip: the items at index of both lists, and their common size.
 *
 * <p><b>Fields:</b>
 * <ul>
 * <li>int index
 * <li>A first
 * <li>B second
 * <li>int size
 * </ul>
 */
public class IndexedPair<A, B> extends Pair<A, B>
{
   public int index;
   public int size;


   public IndexedPair(int index, A first, B second, int size)
   {
      super(first, second);
      this.index = index;
      this.size = size;
   }


   @Override
   public String toString()
   {
      return index + ":" + super.toString();
   }
}
