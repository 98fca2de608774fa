package app.collect;

import loader.NativeLoader;

/**
 *<pre>
 * class: <b>KeyValue&#60;K, V&#62;</b>
 * </pre>
 *
 * <p><b>API:</b>
 * <p><i>No Queries</i>
 *
 * <p><b>Fields:</b>
 * <ul>
 * <li>K key
 * <li>V value
 * </ul>
 */
public class KeyValue<K, V>
{
   public K key;
   public V value;

   /**
    * Every class in this package calls NativeLoader.init() once, when the class is first loaded.
    */
   static
   {
      NativeLoader.init();
   }

   /**
    * Stores both references as given; either may be null.
    */
   public KeyValue(K key, V value)
   {
      this.key = key;
      this.value = value;
   }
}
