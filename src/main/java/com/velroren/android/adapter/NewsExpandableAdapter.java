/*
 * Adapts a list of top-level ExpandableGroup entries plus a map from group id to child entries for
 * an ExpandableListView. Every lookup first takes the group at the given position, reads its id
 * and fetches that group's child list from the map, so the two collections must stay in step.
 * Group and child rows reuse the recycled view when one is passed, otherwise inflate a platform
 * single-text layout, and in both cases fill text1.
 */
package com.velroren.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velroren.android.model.ExpandableGroup;

import java.util.HashMap;
import java.util.List;

/**
 * The drawer menu: one row per top-level group, and under it the children kept in the map
 * under the group's id. Each row shows the entry's title.
 */
public class NewsExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ExpandableGroup> groups;
    /**
     * Keyed by group id. Every group in groups needs a list here, because getChildrenCount and
     * getChild call methods on the looked-up list without a null check.
     */
    private HashMap<String, List<ExpandableGroup>> children;

    public NewsExpandableAdapter(Context context, List<ExpandableGroup> groups, HashMap<String, List<ExpandableGroup>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: if the group at position 1 has id "7", this returns children.get("7").size(); a
        // group id with no map entry throws NullPointerException.
        return children.get(groups.get(groupPosition).getId()).size();
    }

    @Override
    public ExpandableGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ExpandableGroup getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition).getId()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false: after the lists
        // change, the same id can name a different entry.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated with the parent so it gets layout params, but not attached
            // (false), because the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true for every child lets taps on child rows reach the list's child click
        // listener.
        return true;
    }
}
