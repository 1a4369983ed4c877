/*
 * Static holders, so the tab lists live for the whole process and every screen sees them without
 * their being passed.
 */
package com.garralia.minibrowser.mainactivity;

import com.garralia.minibrowser.toolbar.TabListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs shared by the browser screen and the screens it opens: list holds the pages of the pager,
 * tabList the rows of the tab list, at the same positions.
 */
public class HelpFragments {
    /**
     * Every change made to this list is followed by notifyDataSetChanged on the pager adapter,
     * which reads it directly.
     */
    public static List<WebFragment> list = new ArrayList<>();
    public static List<TabListModel> tabList = new ArrayList<>();
    public static int listCount = 0;
    public static int tabListCount = 0;
    public static int currentFragment = 0;
}
