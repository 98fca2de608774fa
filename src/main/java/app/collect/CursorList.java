package app.collect;

import loader.NativeLoader;

import java.util.ArrayList;

public class CursorList<T>
{
   public ArrayList<T> items;
   public int index;


   static
   {
      NativeLoader.init();
   }


   public CursorList()
   {
      items = new ArrayList<>();
   }


   /**
    * Removing the item under the cursor, or one before it, steps index back, so the next advance()
    * lands on the item that followed the cursor. Index can reach -1, which hasCurrent() clamps back to 0.
    */
   public boolean remove(T item)
   {
      if (items.contains(item))
      {
         final int i;
         if ((i = items.indexOf(item)) >= 0)
         {
            if (i <= index)
               index--;
            items.remove(item);
            return true;
         }
      }
      return false;
   }


   public void add(T item)
   {
      items.add(item);
   }


   public boolean hasCurrent()
   {
      if (index < 0)
         index = 0;
      return index < items.size();
   }


   /**
    * Throws if index is outside 0..size-1.
    */
   public T current()
   {
      return items.get(index);
   }


   public void advance()
   {
      index++;
   }


   public boolean removeCurrent()
   {
      return remove(current());
   }


   public void reset()
   {
      index = 0;
   }
}
