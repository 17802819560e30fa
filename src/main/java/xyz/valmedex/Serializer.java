/*
 * Converts Persistable objects to and from JSON objects, JSON strings and byte arrays. Each method
 * returns null for null input. When anything is thrown during conversion, errors included, the
 * method prints the stack trace and also returns null. Binary forms go through a StreamTransport
 * wrapped in a BinaryProtocol, with passThrough applied after writing and before reading.
 */
package xyz.valmedex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class Serializer {
    public static JSONObject toJson(Persistable instance) {
        if (instance == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            instance.writeJson(jsonObject);
            return jsonObject;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends Persistable> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // newInstance needs an accessible no-argument constructor; the object starts empty and
            // is filled by readJson.
            T instance = clazz.newInstance();
            instance.readJson(jsonObject);
            return instance;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends Persistable> T fromJson(JSONObject jsonObject, Class<T> clazz) {
        if (jsonObject == null) {
            return null;
        }

        try {
            T instance = clazz.newInstance();
            instance.readJson(jsonObject);
            return instance;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends Persistable> T fromBytes(byte[] bytes, Class<T> clazz) {
        if (bytes == null) {
            return null;
        }

        try {
            T instance = clazz.newInstance();
            // passThrough runs before reading here and after writing in toBytes, so any change to
            // it must stay reversible across both.
            StreamTransport input = new StreamTransport(new ByteArrayInputStream(passThrough(bytes)));
            instance.readFrom(new BinaryProtocol(input));
            input.close();
            return instance;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] toBytes(Persistable instance) {
        if (instance == null) {
            return null;
        }

        try {
            final ByteArrayOutputStream memory = new ByteArrayOutputStream();
            StreamTransport output = new StreamTransport(memory);
            instance.writeTo(new BinaryProtocol(output));
            output.close();
            return passThrough(memory.toByteArray());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    // Returns the bytes unchanged.
    static byte[] passThrough(byte[] bytes) {
        return bytes;
    }
}
