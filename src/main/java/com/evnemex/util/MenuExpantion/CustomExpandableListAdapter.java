/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Group positions index the title list, and child lookups go from the title into the map.
 * Each group row also shows an icon that ProjObj_MenuExpantion.getImageData picks by position.
 * Rows are recycled views whose text and icon are set again on every call.
 */
package com.evnemex.util.MenuExpantion;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.taiwanalert.R;

import java.util.List;
import java.util.Map;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<String> mExpandableListTitle;
    /**
     * Every title in mExpandableListTitle must be a key here, because getChild and
     * getChildrenCount use the looked-up list directly.
     */
    private Map<String, List<String>> mExpandableListDetail;
    private LayoutInflater mLayoutInflater;


    public CustomExpandableListAdapter(Context mContext, List<String> expandableListTitle,
                                      Map<String, List<String>> expandableListDetail) {
        this.mContext = mContext;
        this.mExpandableListTitle = expandableListTitle;
        this.mExpandableListDetail = expandableListDetail;
        this.mLayoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // A two-step lookup, from position to title and from title to child list; with titles
        // ["A","B"], getChild(1,0) returns the first child stored under "B".
        return this.mExpandableListDetail.get(this.mExpandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Ids are just positions, so they repeat across groups and change if the lists change;
        // hasStableIds reports false accordingly.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String expandedListText = (String) getChild(listPosition, expandedListPosition);

        if (convertView == null) {
            // A layout is inflated only for a new row; a recycled convertView keeps its layout and
            // just gets new text below.
            convertView = mLayoutInflater.inflate(R.layout.list_item_menu_expantion, null);
        }
        TextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.mExpandableListDetail.get(this.mExpandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.mExpandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.mExpandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_group_menu_expantion, null);
        }
        TextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);

        ImageView ivListGroup=convertView.findViewById(R.id.ivListGroup);
        // The icon is chosen by group position, so position n gets the nth drawable from
        // getImageData, which holds eight entries.
        ivListGroup.setImageDrawable(mContext.getResources().getDrawable(ProjObj_MenuExpantion.getImageData(listPosition)));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
