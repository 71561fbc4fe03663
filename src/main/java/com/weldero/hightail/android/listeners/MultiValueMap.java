package com.weldero.hightail.android.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A proxy for a hashmap that allows multiple values for a single key.
 */
public class MultiValueMap<T> {

   private final static String TAG = "a";

   private HashMap<String, List<T>> map;

   public MultiValueMap() {
      map = new HashMap<String, List<T>>();
   }

   public boolean hasKey(String key) {
      return map.containsKey(key);
   }

   /**
    * Add a key/value pair. The value is appended to the key's list if the key is already present.
    */
   public void put(String key, T value) {
      // Each key keeps its values in insertion order; putting the same value twice under one key
      // stores it twice.
      if (map.containsKey(key)) {
         map.get(key).add(value);
      } else {
         List<T> list = new ArrayList<T>();
         list.add(value);
         map.put(key, list);
      }
   }

   /**
    * Removing a key that is absent does nothing.
    */
   public void removeKey(String key) {
      if (map.containsKey(key)) {
         map.remove(key);
      }
   }

}
