// Stand-in for the Firebase Realtime Database client (not served by the registry): it holds the
// JSON tree of its own data file, firebase-database.json on the class path (stubs/).
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JsonElement root;

    private FirebaseDatabase(JsonElement root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            JsonElement tree = new JsonObject();
            // The tree comes once from a class-path file, while the real client syncs it from a
            // server.
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase-database.json")) {
                if (in != null) {
                    tree = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                tree = new JsonObject();
            }
            instance = new FirebaseDatabase(tree);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this);
    }
}
