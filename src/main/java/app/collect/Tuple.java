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
 * <li>T1 first
 * <li>T2 second
 * </ul>
 */
public class Tuple<T1, T2>
{
   public T1 first;
   public T2 second;


   static
   {
      NativeLoader.init();
   }


   public Tuple(T1 first, T2 second)
   {
      this.first = first;
      this.second = second;
   }


   /**
    * Leaves first and second null, to be filled later through the public fields.
    */
   public Tuple()
   {
   }
}
