package xyz.valmedex;

import org.json.JSONObject;

/**
 * A struct that writes and reads itself through a Protocol and through a JSONObject.
 */
public interface Persistable {

    void writeTo(Protocol protocol) throws SerializationException;

    void readFrom(Protocol protocol) throws SerializationException;

    void writeJson(JSONObject json) throws SerializationException;

    void readJson(JSONObject json) throws SerializationException;
}
