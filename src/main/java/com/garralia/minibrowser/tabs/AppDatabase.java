/*
 * Room database with a single table built from the Tabs entity, schema version 1.
 */
package com.garralia.minibrowser.tabs;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Tabs.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TabsDao TabsDao();
}
