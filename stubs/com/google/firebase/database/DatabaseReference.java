// Stand-in for the Firebase Realtime Database client: a reference to the root of the tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final FirebaseDatabase database;

    DatabaseReference(FirebaseDatabase database) {
        this.database = database;
    }

    /** Reports the current tree once, on the main thread, as the real client does on first sync. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Nothing later arrives, while the real client calls again on every change.
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(database.root)));
        return listener;
    }
}
