/*
 * Room data access interface for the Tabs table: reads every row, inserts rows, deletes rows by
 * key, and overwrites the tab count of the row whose uid is 1.
 */
package com.garralia.minibrowser.tabs;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TabsDao {
    @Query("SELECT * FROM Tabs")
    List<Tabs> getAll();

    @Insert
    void insertAll(Tabs... tabs);

    @Delete
    void deleteTabData(Tabs tabs);

    @Query("UPDATE Tabs SET tabs = :tabs WHERE uid = 1")
    void updateTabs(Integer tabs);
}
