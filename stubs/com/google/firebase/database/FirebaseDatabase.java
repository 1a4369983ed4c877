// Stand-in for the Firebase Realtime Database, which no registry here serves: the data stays on
// this machine, in this process, with no network. Each write is logged under the tag
// "FirebaseDatabase" as "<path> = <value>", where a run can read it back.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Values written so far, by their full path, e.g. "reviews/<date>". */
    final Map<String, Object> values = new TreeMap<>();

    /**
     * Needs no FirebaseApp; Firebase's getInstance throws when the default app is missing.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
