/*
 * Shows a channel's programme guide as an expandable list, one group per day key of the map it is
 * given, sorted ascending. The constructor finds the group that holds now and can expand it; the
 * group and child views then read the map through the sorted keys and mark the programme whose id
 * equals the static selectedEpgId, which must be set before the list redraws to show a change.
 */
package app.channel.ui;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.bitspark.android.beans.EpgBeans;

import app.spark.ui.util.PrefUtils;

/**
 * The EPG of one channel, one group per day. The special group is the day on air now;
 * it is expanded at the start when asked. The playing programme is {@link #selectedEpgId}.
 * Child rows are tagged with their EpgBean and, under R.id.chid, the channel id.
 */
public class EpgAdapter extends BaseExpandableListAdapter {
    /**
     * Static, so it is shared by every guide list.
     */
    public static String selectedEpgId = "";
    /**
     * Stays -1 when there are no days or all of them lie after now.
     */
    public int specialGroupIndex = -1;
    public boolean specialGroupExpanded;
    public final HashMap<Long, List<EpgBeans.EpgBean>> epg;
    public final List<Long> days;
    public final int chid;
    public final Context context;

    public EpgAdapter(HashMap<Long, List<EpgBeans.EpgBean>> epg, final ExpandableListView listView, boolean expandToday, int chid) {
        this.epg = epg;
        this.chid = chid;
        this.context = listView.getContext();
        days = new ArrayList<>(epg.keySet());
        Collections.sort(days);
        // Now is the device time plus PrefUtils.timeOffset, compared with the day keys in
        // milliseconds.
        long now = new Date().getTime() + PrefUtils.timeOffset;
        // Days are sorted, so the loop stops at the first day after now and keeps the last one at
        // or before it. Example: days Mon, Tue and Wed at midnight with now Tue 15:00 give index
        // 1; with now before Mon it stays -1.
        for (int i = 0; i < days.size() && days.get(i) <= now; i++) {
            specialGroupIndex = i;
        }
        specialGroupExpanded = expandToday;
        if (expandToday && specialGroupIndex >= 0) {
            // Posting defers the expansion to a later pass of the UI thread, after the caller has
            // had the chance to set this adapter on the list.
            listView.post(() -> listView.expandGroup(specialGroupIndex));
        }
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each day key maps to its programmes; the count is the size of that day's list.
        return epg.get(days.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return days.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return epg.get(days.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they do not survive changes to the map.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group row shows its day key as a date with the weekday.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.epg_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.epg_day)).setText(DateUtils.formatDateTime(context, days.get(groupPosition),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.epg_child_item, parent, false);
        }
        EpgBeans.EpgBean program = (EpgBeans.EpgBean) getChild(groupPosition, childPosition);
        TextView time = convertView.findViewById(R.id.epg_time);
        TextView name = convertView.findViewById(R.id.epg_name);
        // The start time is formatted with the time format of the device.
        time.setText(DateUtils.formatDateTime(context, program.getTime(), DateUtils.FORMAT_SHOW_TIME));
        name.setText(program.getName());
        // The programme whose id equals selectedEpgId gets the playing colour; every other one is
        // reset to the text colour, as views are reused.
        int color = context.getResources().getColor(selectedEpgId.equals(program.getId()) ? R.color.screens_playing : R.color.screens_text);
        time.setTextColor(color);
        name.setTextColor(color);
        // Click handlers read the programme from the plain tag and the channel id from the tag
        // under R.id.chid.
        convertView.setTag(program);
        convertView.setTag(R.id.chid, chid);
        return convertView;
    }
}
