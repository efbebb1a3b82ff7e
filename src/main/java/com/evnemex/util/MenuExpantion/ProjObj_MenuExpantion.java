/*
 * Builds the expandable menu data from string array resources and supplies a group icon by
 * position. The first eight entries of list_main become group titles, each mapped to one resource
 * array of child strings.
 */
package com.evnemex.util.MenuExpantion;

import android.content.Context;

import com.evnemex.taiwanalert.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProjObj_MenuExpantion {
    public static Map<String, List<String>> getData(Context context) {
        // A TreeMap keeps its keys in String natural order, so iterating it lists titles sorted
        // rather than in list_main order; two equal titles would keep only the later list.
        TreeMap<String,List<String>> expandableListDetail = new TreeMap<String, List<String>>();
        List<String> items =
                Arrays.asList(context.getResources().getStringArray(R.array.list_main));
        List<String> DEAL_STOPORD =
                Arrays.asList(context.getResources().getStringArray(R.array.list_stop));
        List<String> DEAL_EARTHQUAKE =
                Arrays.asList(context.getResources().getStringArray(R.array.list_earthquake));
        List<String> DEAL_TYPHOON =
                Arrays.asList(context.getResources().getStringArray(R.array.list_typhoon));
        List<String> DEAL_TSUNAMI =
                Arrays.asList(context.getResources().getStringArray(R.array.list_tsu));
        List<String> DEAL_MUDSLIDE =
                Arrays.asList(context.getResources().getStringArray(R.array.list_mudslide));
        List<String> DEAL_TRAFFIC =
                Arrays.asList(context.getResources().getStringArray(R.array.list_traffic));
        List<String> DEAL_VIRUS =
                Arrays.asList(context.getResources().getStringArray(R.array.list_virus));
        List<String> DEAL_CONTACT =
                Arrays.asList(context.getResources().getStringArray(R.array.list_contact));

        // list_main must hold at least eight entries, or get throws IndexOutOfBoundsException; any
        // extra entries are ignored.
        expandableListDetail.put(items.get(0), DEAL_STOPORD);
        expandableListDetail.put(items.get(1), DEAL_EARTHQUAKE);
        expandableListDetail.put(items.get(2), DEAL_TYPHOON);
        expandableListDetail.put(items.get(3), DEAL_TSUNAMI);
        expandableListDetail.put(items.get(4), DEAL_MUDSLIDE);
        expandableListDetail.put(items.get(5), DEAL_TRAFFIC);
        expandableListDetail.put(items.get(6), DEAL_VIRUS);
        expandableListDetail.put(items.get(7), DEAL_CONTACT);
        return expandableListDetail;
    }

    // Menu Have 8 Items
    public static Integer getImageData(Integer integerListPostion) {
        // Indexed 0 to 7 by group position; any other index throws ArrayIndexOutOfBoundsException.
        // The last drawable comes from a different R class than the others.
        Integer[] mTileArray = { R.drawable.typhoon_s,R.drawable.earthquake_s,
                R.drawable.satellite_s,R.drawable.tsu_s, R.drawable.mudslide_s,
                R.drawable.traffic, R.drawable.virus,com.evnemex.ntapps.R.drawable.share_color};
        return mTileArray[integerListPostion];
    }
}
