/*
 * Static lists shared by every tab's home-page grid; whoever fills them must add to all three
 * together, since the grid reads gridName's size.
 */
package com.garralia.minibrowser.gridview;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiles of the home page grid. Entry i of the three lists describes the same tile: its icon as
 * the decimal text of a drawable id, its URL and its name.
 */
public class GridConstants {
    public static List<String> gridList = new ArrayList<>();
    public static List<String> gridUrlList = new ArrayList<>();
    public static List<String> gridName = new ArrayList<>();
}
