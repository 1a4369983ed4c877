// Stand-in for a Firebase Realtime Database reference: a path in the local FirebaseDatabase
// stand-in. setValue keeps the value under that path and logs it.
package com.google.firebase.database;

import android.util.Log;

public final class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * No path check, unlike Firebase, which rejects invalid path characters.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        synchronized (database) {
            database.values.put(path, value);
        }
        Log.i("FirebaseDatabase", path + " = " + value);
    }
}
