/*
 * Keeps items in insertion order, with duplicates allowed, and runs a Guava Function over every
 * item or until a result matches a halt value.
 */
package com.weldero.hightail.android.listeners;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Traversable list whose items can be passed to functions.
 */
public class FunctionalList<T> {

   private final static String TAG = "b";

   private List<T> items;

   public FunctionalList() {
      items = new ArrayList<T>();
   }

   public void add(T item) {
      items.add(item);
   }

   public void remove(T item) {
      if (items.contains(item)) {
         items.remove(item);
      }
   }

   public void clear() {
      items.clear();
   }

   public void forEach(Function<T, Void> function) {
      for (T item : items) {
         function.apply(item);
      }
   }

   /**
    * Returns the last result; with results false, true, false and a halt value of true, it stops
    * after the second item and returns true.
    */
   public Boolean applyUntil(Boolean haltCondition, Function<T, Boolean> function) {
      Boolean last = false;

      for (T item : items) {
         last = function.apply(item);

         if (last == haltCondition) {
            break;
         }
      }

      return last;
   }

}
