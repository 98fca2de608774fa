/*
 * Wraps a libGDX Array in a chainable list whose search, membership and removal compare by
 * identity (==) unless a method name says Equal. Iteration runs through four small iterators that
 * start before the first element and advance inside hasNext, so each next must follow exactly one
 * hasNext. addAt appends first and then lets shiftInsert move the value into place, and drawRandom
 * hands out items from a shuffled copy kept in drawPool.
 */
package app.collect;

import loader.NativeLoader;

import com.badlogic.gdx.utils.Array;

import game.ColorCode;
import game.TimeUtils;
import func.Mapper;
import util.IndexUtils;
import util.RandomUtils;

import java.util.Comparator;
import java.util.Iterator;

public class FluentList<T> implements Iterable<T>
{
   public Array<T> items;
   /**
    * Items not yet handed out by drawRandom; it stays null until the first draw and is a separate
    * copy, so changes to items reach it only when it empties and is refilled.
    */
   public FluentList<T> drawPool;


   static
   {
      NativeLoader.init();
   }


   public FluentList(T... values)
   {
      items = new Array<>(values);
   }


   public FluentList()
   {
      items = new Array<>();
   }


   /**
    * The sizes are checked once, when the Iterable is built; each iterator() call makes a fresh
    * ZipIterator that reads both lists live.
    */
   public static <A, B> Iterable<IndexedPair<A, B>> zip(FluentList<A> first, FluentList<B> second)
   {
      if (first.size() != second.size())
         throw new RuntimeException("a.size (" + first.size() + ") != b.size (" + second.size() + ")");

      return new Iterable<IndexedPair<A, B>>()
      {
         @Override
         public Iterator<IndexedPair<A, B>> iterator()
         {
            return new ZipIterator<A, B>(first, second);
         }
      };
   }


   public static FluentList<Integer> range(int amount)
   {
      FluentList<Integer> indices = new FluentList<>();
      for (int i : TimeUtils.indices(amount))
         indices.add(i);
      return indices;
   }


   public <B> Iterable<IndexedPair<T, B>> zipWith(FluentList<B> other)
   {
      return FluentList.zip(this, other);
   }


   public String contentString()
   {
      return joinToString(null);
   }


   /**
    * A null toText falls back to TimeUtils.safeString. Each piece gets a color chosen by whether
    * its text matches "null", and commas go between pieces but not after the last, since isLast is
    * index + 1 == size; [a, b] gives a, comma, b.
    */
   public String joinToString(Mapper<T, String> toText)
   {
      StringBuilder sb = new StringBuilder();
      for (IndexedValue<T> e : enumerate())
      {
         T value = e.value;
         String s;
         if (toText != null)
            s = toText.apply(value);
         else
            s = TimeUtils.safeString(value);
         sb.append((TimeUtils.matches(s, "null") ? ColorCode.NULL_COLOR : ColorCode.VALUE_COLOR).wrap(s));
         if (!e.isLast())
            sb.append(",");
      }
      return sb.toString();
   }


   public FluentList<T> copy()
   {
      // Java prefers the non-varargs FluentList constructor here, so the copy holds the same
      // element references and no drawPool.
      return new FluentList<>(this);
   }


   public <A> FluentList<A> map(Mapper<T, A> mapper)
   {
      FluentList<A> result = new FluentList<>();
      for (T e : this)
         result.add(mapper.apply(e));
      return result;
   }


   public T add(T value)
   {
      items.add(value);
      return value;
   }


   /**
    * index may be 0 through size inclusive, so index == size appends; the value is appended first
    * and shiftInsert then moves it to index.
    */
   public T addAt(T value, int index)
   {
      if (index > size() || index < 0)
         throw new RuntimeException("Error Add at index " + index + ", after add, Size is: " + (size() + 1) + ", " +
               "index range is [" + 0 + ", " + size() + "]");
      else
         add(value);
      shiftInsert(value, index);
      return value;
   }


   public FluentList<T> addAll(FluentList<T> source)
   {
      for (int i = 0; i < source.size(); i++)
         add(source.get(i));
      return this;
   }


   /**
    * Returns value whether or not it was added; the test uses ==, so an equal but distinct object
    * is still added.
    */
   public T addUnique(T value)
   {
      if (notContains(value))
         add(value);
      return value;
   }


   public FluentList<T> addAllUnique(FluentList<T> source)
   {
      for (int i = 0; i < source.size(); i++)
         addUnique(source.get(i));
      return this;
   }


   public FluentList<T> addFirst(T value)
   {
      addAt(value, 0);
      return this;
   }


   public FluentList<T> addMany(T... values)
   {
      for (T e : values)
         add(e);
      return this;
   }


   public void clear()
   {
      items.clear();
   }


   @Override
   public Iterator<T> iterator()
   {
      return new ElementIterator<>(this);
   }


   public Iterable<IndexedValue<T>> enumerate()
   {
      return new Iterable<IndexedValue<T>>()
      {
         @Override
         public Iterator<IndexedValue<T>> iterator()
         {
            return new IndexedIterator<T>(FluentList.this);
         }
      };
   }


   public Iterable<IndexedValue<T>> enumerateReverse()
   {
      return new Iterable<IndexedValue<T>>()
      {
         @Override
         public Iterator<IndexedValue<T>> iterator()
         {
            return new ReverseIterator<T>(FluentList.this);
         }
      };
   }


   public boolean isValidIndex(int index)
   {
      return index >= 0 && index < size();
   }


   /**
    * libGDX's identity flag true means ==, so an equal but distinct object counts as absent.
    * containsEqual, by contrast, uses equals.
    */
   public boolean contains(T value)
   {
      return items.contains(value, true);
   }


   public boolean containsEqual(T value)
   {
      return items.contains(value, false);
   }


   public T last()
   {
      return get(size() - 1);
   }


   /**
    * An absent current gives indexOf -1 and so the first element; the last element wraps, so in
    * [a, b, c] nextAfter(c) is a.
    */
   public T nextAfter(T current)
   {
      return getCyclic(indexOf(current) + 1);
   }


   public boolean notContains(T value)
   {
      return !contains(value);
   }


   public int indexOfEqual(T value)
   {
      return items.indexOf(value, false);
   }


   public T previousOf(T current)
   {
      return getCyclic(indexOf(current) - 1);
   }


   public T getRandom()
   {
      return items.get(RandomUtils.between(0, size()));
   }


   public T first()
   {
      return get(0);
   }


   @Override
   public String toString()
   {
      return header() + contentString();
   }


   public T get(int index)
   {
      return items.get(index);
   }


   /**
    * In [a, b, c, d], countAfter(b) = 4 - 1 - 1 = 2; an absent value makes indexOf -1, so the
    * result equals size.
    */
   public int countAfter(T value)
   {
      return size() - 1 - indexOf(value);
   }


   /**
    * Compares with ==, like contains; returns -1 when the value is absent.
    */
   public int indexOf(T value)
   {
      return items.indexOf(value, true);
   }


   public boolean isEmpty()
   {
      return size() == 0;
   }


   public boolean removeValue(T value)
   {
      return items.removeValue(value, true);
   }


   public T removeAt(int index)
   {
      return items.removeIndex(index);
   }


   public T removeFirst()
   {
      return removeAt(0);
   }


   public T removeLast()
   {
      return removeAt(size() - 1);
   }


   public T removeRandom()
   {
      return removeAt(RandomUtils.between(0, size()));
   }


   public FluentList<T> reverse()
   {
      items.reverse();
      return this;
   }


   public T set(int index, T newValue)
   {
      items.set(index, newValue);
      return newValue;
   }


   public FluentList<T> setSize(int size)
   {
      items.setSize(size);
      return this;
   }


   public FluentList<T> shuffle()
   {
      items.shuffle();
      return this;
   }


   public int size()
   {
      return items.size;
   }


   public FluentList<T> sort(Comparator<T> comparator)
   {
      items.sort(comparator);
      return this;
   }


   /**
    * Shrinking truncates through setSize. When growing, current is read once before the loop, so
    * IndexUtils.indexFor always gets the original size, not the growing one.
    */
   public FluentList<T> resize(int size)
   {
      if (size < size())
         setSize(size);
      else
      {
         int current = size();
         for (int i = current; i < size ; i++)
            add(get(IndexUtils.indexFor(i, current)));
      }
      return this;
   }


   /**
    * A null from accept throws NullPointerException when it is unboxed in the if.
    */
   public FluentList<T> filter(Mapper<T, Boolean> accept)
   {
      FluentList<T> result = new FluentList<>();
      for (T e : this)
         if (accept.apply(e))
            result.add(e);
      return result;
   }


   /**
    * Refills the pool when it is null or empty, then removes one item per call, so each item
    * present at refill time comes out once before any repeat.
    */
   public T drawRandom()
   {
      if (drawPool == null || drawPool.size() == 0)
         drawPool = copy().shuffle();
      return drawPool.removeRandom();
   }


   public static class ZipIterator<A, B> implements Iterator<IndexedPair<A, B>>
   {
      public FluentList<A> first;
      public FluentList<B> second;
      public int index = -1;


      static
      {
         NativeLoader.init();
      }


      public ZipIterator(FluentList<A> first, FluentList<B> second)
      {
         this.first = first;
         this.second = second;
      }


      @Override
      public boolean hasNext()
      {
         // hasNext moves index forward, so calling it twice skips a pair; only first.size() bounds
         // the loop.
         return ++index < first.size();
      }


      @Override
      public IndexedPair<A, B> next()
      {
         return new IndexedPair<>(index, first.get(index), second.get(index), first.size());
      }
   }


   public static class ReverseIterator<T> implements Iterator<IndexedValue<T>>
   {
      public FluentList<T> list;
      public int index;


      static
      {
         NativeLoader.init();
      }


      public ReverseIterator(FluentList list)
      {
         this.list = list;
         index = list.size();
      }


      @Override
      public boolean hasNext()
      {
         // Starts at size and decrements before testing, so the first next returns the last
         // element and an empty list yields nothing.
         return --index >= 0;
      }


      @Override
      public IndexedValue<T> next()
      {
         return new IndexedValue<T>(index, list.get(index), list.size());
      }
   }


   public static class IndexedIterator<T> implements Iterator<IndexedValue<T>>
   {
      public FluentList<T> list;
      public int index = -1;


      static
      {
         NativeLoader.init();
      }


      public IndexedIterator(FluentList list)
      {
         this.list = list;
      }


      @Override
      public boolean hasNext()
      {
         return ++index < list.size();
      }


      @Override
      public IndexedValue<T> next()
      {
         return new IndexedValue<T>(index, list.get(index), list.size());
      }
   }


   public static class ElementIterator<T> implements Iterator<T>
   {
      public int index = -1;
      public FluentList<T> list;


      static
      {
         NativeLoader.init();
      }


      public ElementIterator(FluentList list)
      {
         this.list = list;
      }


      @Override
      public boolean hasNext()
      {
         return ++index < list.size();
      }


      @Override
      public T next()
      {
         return list.get(index);
      }
   }


   /**
    * Brings any int into range by adding or subtracting size; with size 3, -4 becomes -1 then 2,
    * and 7 becomes 4 then 1.
    */
   public T getCyclic(int index)
   {
      if (size() == 0)
         throw new RuntimeException("GetRepeat(int i): Size() == 0");
      while (index < 0)
         index += size();
      while (index >= size())
         index -= size();
      return get(index);
   }


   /**
    * addAt calls this after appending entry: removeValue takes it out by ==, setSize adds a null
    * slot, and the loop moves items right. For [a, b, c] plus x at index 1 the steps are [a, b, c,
    * null], [a, b, c, c], [a, b, b, c] and then [a, x, b, c].
    */
   public final void shiftInsert(T entry, int index)
   {
      removeValue(entry);
      setSize(size() + 1);
      for (int i = size() - 1; i > index; i--)
         set(i, get(i - 1));
      set(index, entry);
   }


   public FluentList(FluentList<T> source)
   {
      if (source != null)
         items = new Array<>(source.items);
      else
         items = new Array<>();
   }


   /**
    * The class name of the first element is added only when the list is non-empty and that element
    * is non-null; three strings give "PrintList, Size: 3: String: ".
    */
   public String header()
   {
      String result = "PrintList, Size: " + items.size + ": ";
      if (size() > 0 && first() != null)
         result += first().getClass().getSimpleName() + ": ";
      return result;
   }


   /**
    * Each element starts a combination that is extended only with later elements, in list order;
    * [a, b, c] with length 2 gives [a, b], [a, c] and [b, c].
    */
   public FluentList<FluentList<T>> combinations(int length)
   {
      if (size() < length)
         throw new RuntimeException("Error: Size is < " + length);

      FluentList<FluentList<T>> result = new FluentList<>();
      for (T elem : this)
         collectCombinations(result, new FluentList<T>(elem), elem, length);
      return result;
   }


   /**
    * Returns early when the remaining items cannot fill the combination; in [a, b, c, d] with
    * length 3, [c] plus 1 following item is 2 < 3. Each branch copies the combination before
    * adding, so sibling branches never share a list.
    */
   public final void collectCombinations(FluentList<FluentList<T>> result, FluentList<T> combination, T from, int length)
   {
      if (combination.size() + countAfter(from) < length)
         return;
      for (T next : copyAfter(from))
      {
         FluentList<T> newCombination = combination.copy();
         newCombination.add(next);
         if (newCombination.size() == length)
            result.add(newCombination);
         else
            collectCombinations(result, newCombination, next, length);
      }
   }


   public FluentList<T> copyAfter(T value)
   {
      // value must be present, compared with ==. Otherwise removeFirst eventually runs on an empty
      // list and throws. Returns only the items after the first occurrence of value.
      FluentList<T> clone = copy();
      while (clone.removeFirst() != value) ;
      return clone;
   }
}
