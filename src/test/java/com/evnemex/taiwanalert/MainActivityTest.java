package com.evnemex.taiwanalert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.util.MenuExpantion.ProjObj_MenuExpantion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.pastFirstRun();
    }

    @Test
    public void launcherShowsTheEightMenuGroupsWithTheirIcons() {
        MainActivity main = TestSupport.startMain().get();
        ExpandableListView menu = main.findViewById(R.id.navList);
        String[] groups = main.getResources().getStringArray(R.array.list_main);

        assertEquals(8, menu.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < groups.length; i++) {
            View row = menu.getExpandableListAdapter().getGroupView(i, false, null, menu);
            assertEquals(groups[i], ((TextView) row.findViewById(R.id.listTitle)).getText().toString());
            ImageView icon = row.findViewById(R.id.ivListGroup);
            assertEquals(ProjObj_MenuExpantion.getImageData(i).intValue(),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        menu.expandGroup(1);
        assertEquals(groups[1], main.getSupportActionBar().getTitle().toString());
        menu.collapseGroup(1);
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle().toString());
    }
}
