/*
 * Wires the navigation drawer and the expandable menu of an AppCompatActivity through a
 * MenuExpansionObjVar shared with the caller. setupDrawer needs mDrawerLayout already set and
 * stores the toggle back in the holder. The group listeners read mExpandableListTitle, which must
 * be filled before any group can expand. The action bar title follows the state: the app name
 * while the drawer is open or after a group collapses, the group title after an expand, and
 * mActivityTitle after the drawer closes.
 */
package com.evnemex.util.MenuExpantion;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.taiwanalert.R;

public class MenuExpansionFunction {

    AppCompatActivity activity;
    MenuExpansionObjVar menuObjVar;

    public MenuExpansionFunction(AppCompatActivity activity,MenuExpansionObjVar mMenuObjVar) {
        this.menuObjVar=mMenuObjVar;
        this.activity=activity;
    }

    public void initItems(){
        // Loads the same list_main string array that ProjObj_MenuExpantion.getData uses for its
        // group keys.
        menuObjVar.items=activity.getResources().getStringArray(R.array.list_main);
    }

    public void setupDrawer() {
        menuObjVar.mDrawerToggle = new ActionBarDrawerToggle(activity, menuObjVar.mDrawerLayout,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                activity.getSupportActionBar().setTitle(R.string.app_name); // select title
                // Asks the activity to rebuild its options menu so it can reflect the drawer's new
                // state.
                activity.invalidateOptionsMenu();
            }
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                activity.getSupportActionBar().setTitle(menuObjVar.mActivityTitle); // select my array object
                activity.invalidateOptionsMenu();
            }
        };
        menuObjVar.mDrawerToggle.setDrawerIndicatorEnabled(true);
        menuObjVar.mDrawerLayout.setDrawerListener(menuObjVar.mDrawerToggle);
    }

    public ExpandableListView.OnGroupExpandListener meGroupExpandLnr  = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            activity.getSupportActionBar().setTitle(menuObjVar.mExpandableListTitle.get(groupPosition));
        }
    };

    public ExpandableListView.OnGroupCollapseListener meGroupCollapseLnr = new ExpandableListView.OnGroupCollapseListener() {
        @Override
        public void onGroupCollapse(int groupPosition) {
            activity.getSupportActionBar().setTitle(R.string.app_name);
        }
    };
}
