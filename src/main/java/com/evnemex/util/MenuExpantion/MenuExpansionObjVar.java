/*
 * A plain holder of public fields shared by reference between an activity and
 * MenuExpansionFunction; it has no logic, and each field stays null until some caller assigns it.
 */
package com.evnemex.util.MenuExpantion;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;
import java.util.Map;

public class MenuExpansionObjVar {

    public DrawerLayout mDrawerLayout;
    public ExpandableListView mExpandableListView;
    public ExpandableListAdapter mExpandableListAdapter;
    public List<String> mExpandableListTitle;
    public List<Integer> mExpandableListImage;
    public Map<String, List<String>> mExpandableListData;
    public ActionBarDrawerToggle mDrawerToggle;
    public String mActivityTitle;
    public String[] items;
}
