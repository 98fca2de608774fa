/*
 * Wraps a HashMap with chainable put, putUnique and clear, and exposes its entries two ways:
 * iterator() copies each entry into a new KeyValue, and visitEntries passes the key and value to
 * an EntryVisitor until the visitor sets stopped. Entry order in both follows the HashMap and is
 * not fixed.
 */
package app.collect;

import loader.NativeLoader;

import game.ColorCode;
import game.TimeUtils;
import app.config.GameConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *<pre>
 * class: <b>KeyValueMap&#60;K, V&#62;</b>
 * </pre>
 *
 * <p><b>API:</b>
 * <ul>
 * <li>Iterable&#60;KeyValue&#60;K, V&#62;&#62;
 * </ul>
 *
 * <p><b>Queries:</b>
 * <ul>
 * <li>V get(K)
 * <li>boolean hasKey(K)
 * </ul>
 *
 * <p><b>Fields:</b>
 * <ul>
 * <li>HashMap&#60;K, V&#62; map
 * </ul>
 */
public class KeyValueMap<K, V> extends GameConfig implements Iterable<KeyValue<K, V>>
{
   public HashMap<K, V> map;


   static
   {
      NativeLoader.init();
   }


   public KeyValueMap()
   {
      map = new HashMap<>();
   }


   public KeyValueMap<K, V> clear()
   {
      map.clear();
      return this;
   }


   public boolean hasKey(K key)
   {
      return map.containsKey(key);
   }


   public V get(K key)
   {
      return map.get(key);
   }


   public KeyValueMap<K, V> put(K key, V newValue)
   {
      map.put(key, newValue);
      return this;
   }


   /**
    * An existing key keeps its old value; the new value is dropped and a warning naming the key is
    * logged.
    */
   public KeyValueMap<K, V> putUnique(K key, V newValue)
   {
      if (!hasKey(key))
         put(key, newValue);
      else
         TimeUtils.log(ColorCode.WARNING_PREFIX + "Already contains " + key, 1);
      return this;
   }


   public void removeKey(K key)
   {
      map.remove(key);
   }


   public static abstract class EntryVisitor<K, V>
   {
      /**
       * The visitor sets this inside visit to end visitEntries; nothing here resets it, so a
       * visitor that is used again must clear it first.
       */
      public boolean stopped;


      static
      {
         NativeLoader.init();
      }


      public static <K, V> boolean isStopped(EntryVisitor<K, V> visitor) { return visitor.stopped; }


      public abstract void visit(K key, V value);
   }


   /**
    * stopped is checked only after each visit, so the entry on which the visitor stops is still
    * fully visited, and a visitor that is already stopped still gets one entry.
    */
   public void visitEntries(EntryVisitor<K, V> visitor)
   {
      for (Map.Entry<K, V> e : map.entrySet())
      {
         visitor.visit(e.getKey(), e.getValue());
         if (EntryVisitor.isStopped(visitor))
            break;
      }
   }


   @Override
   public Iterator<KeyValue<K, V>> iterator()
   {
      return new EntryIterator<>(map.entrySet().iterator());
   }


   public static class EntryIterator<K, V> implements Iterator<KeyValue<K, V>>
   {
      public Iterator<Map.Entry<K, V>> source;


      static
      {
         NativeLoader.init();
      }


      public EntryIterator(Iterator<Map.Entry<K, V>> source)
      {
         this.source = source;
      }


      @Override
      public boolean hasNext()
      {
         return source.hasNext();
      }

      @Override
      public KeyValue<K, V> next()
      {
         // Each call builds a new KeyValue, so assigning to its fields does not change the map.
         Map.Entry<K, V> e = source.next();
         return new KeyValue<>(e.getKey(), e.getValue());
      }
   }


   /**
    * Every entry, the last included, is followed by a comma; an empty map gives an empty string.
    */
   @Override
   public String toString()
   {
      StringBuilder sb = new StringBuilder();
      for (KeyValue<K, V> e : this)
      {
         String s = TimeUtils.safeString(e.key + ":" + e.value);
         sb.append((TimeUtils.matches(s, "null") ? ColorCode.NULL_COLOR : ColorCode.VALUE_COLOR).wrap(s) + ",");
      }
      return sb.toString();
   }


}
