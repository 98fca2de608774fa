package app.collect;

/**
 *<pre>
 * class: <b>Pair&#60;A, B&#62;</b>
 * </pre>
 *
 * <p><b>Fields:</b>
 * <ul>
 * <li>A first
 * <li>B second
 * </ul>
 */
public class Pair<A, B>
{
   public A first;
   public B second;


   public Pair(A first, B second)
   {
      this.first = first;
      this.second = second;
   }


   @Override
   public String toString()
   {
      return "(" + first + ", " + second + ")";
   }
}
