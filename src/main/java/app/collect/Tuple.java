package app.collect;

import loader.NativeLoader;

/**
 *<pre>
 * class: <b>Tuple&#60;T1, T2&#62;</b>
 * </pre>
 *
 * <p><b>API:</b>
 * <p><i>No Queries</i>
 *
 * <p><b>Fields:</b>
 * <ul>
 * <li>T1 a
 * <li>T2 b
 * </ul>
 */
public class Tuple<T1, T2>
{
   public T1 a;
   public T2 b;


   static
   {
      NativeLoader.init();
   }


   public Tuple(T1 a, T2 b)
   {
      this.a = a;
      this.b = b;
   }


   /**
    * Leaves a and b null, to be filled later through the public fields.
    */
   public Tuple()
   {
   }
}
