/*
 * Works on lists of Item. groupByKey buckets elements by getKey into a LinkedHashMap of
 * ArrayLists, keeping first-seen key order and input order within each group. collectValues maps
 * each item to getValue in order.
 */
package util.grouping;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import data.Item;

import base.AppBase;

public abstract class GroupUtil {

   public static final Map groupByKey(List list) {
      Map result = new LinkedHashMap();
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         Object element = iterator.next();
         Item item = (Item)element;
         AppBase key = item.getKey();
         Object group = result.get(key);
         // The first element with a key creates its list. For example, keys a, b, a give
         // {a=[first, third], b=[second]}, and an empty input gives an empty map.
         if (group == null) {
            group = new ArrayList();
            result.put(key, group);
         }

         ((List)group).add(element);
      }

      return result;
   }

   public static final List collectValues(List list) {
      // Presizes the destination to the input's size, since a List is a Collection.
      ArrayList destination =
         new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         Item item = (Item)iterator.next();
         destination.add(item.getValue());
      }

      return destination;
   }
}
