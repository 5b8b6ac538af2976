// Stand-in for the Firebase Realtime Database client: a node of the JSON tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The node at a child path such as "a" or "a/b"; its value is null when it does not exist. */
    public DataSnapshot child(String path) {
        JsonElement node = value;
        for (String key : path.split("/")) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Numbers and booleans also come back as text here, where the real client throws on that
        // type mismatch.
        if (valueType == String.class && value.isJsonPrimitive()) {
            return valueType.cast(value.getAsString());
        }
        return new Gson().fromJson(value, valueType);
    }
}
