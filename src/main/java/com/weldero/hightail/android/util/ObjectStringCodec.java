/*
 * Converts Serializable objects to Base64 text and back with Java object streams, so a string from
 * serialize can be given to deserialize to rebuild the object graph. Both directions log under the
 * HtSerializer tag and return null on any exception instead of throwing.
 */
package com.weldero.hightail.android.util;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectStringCodec {

    public static Object deserialize(String serializedObject) {
        try {
            // Uses the same Base64.DEFAULT flags as serialize; malformed Base64 throws
            // IllegalArgumentException, which the catch turns into null.
            byte[] objectBytes = Base64.decode(serializedObject, Base64.DEFAULT);
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(objectBytes));
            // The caller has to cast the result; a class that cannot be found while reading
            // surfaces as an exception and a null return.
            Object object = objectInputStream.readObject();
            objectInputStream.close();
            return object;
        } catch (Exception e) {
            Log.e("HtSerializer", "Error deserializing String to Object");
            Log.e("HtSerializer", String.valueOf(e.getMessage()));
            return null;
        }
    }

    public static String serialize(Serializable object) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Closing before toByteArray flushes the object stream's buffered bytes into the
            // array.
            objectOutputStream.close();
            byte[] objectBytes = byteArrayOutputStream.toByteArray();
            // DEFAULT output breaks lines with newlines, which deserialize reads back with the
            // same flags.
            return new String(Base64.encodeToString(objectBytes, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e("HtSerializer", "Error serializing Object to String");
            Log.e("HtSerializer", e.getMessage());
            return null;
        }
    }
}
