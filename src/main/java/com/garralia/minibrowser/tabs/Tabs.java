/*
 * Room entity for one row in the Tabs table, holding a tab count and a current tab index under an
 * integer key.
 */
package com.garralia.minibrowser.tabs;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Tabs {
    /**
     * With autoGenerate, a uid of 0 is treated as unset on insert, so SQLite assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * The field is stored in the column named "tabs", which is the name updateTabs writes to.
     */
    @ColumnInfo(name = "tabs")
    public int tabCount;

    @ColumnInfo(name = "currenttab")
    public int currenttab;

    public int getCurrenttab() {
        return currenttab;
    }

    public void setCurrenttab(int currenttab) {
        this.currenttab = currenttab;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getTabs() {
        return tabCount;
    }

    public void setTabs(int tabCount) {
        this.tabCount = tabCount;
    }
}
