package app.channel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.Group;

import app.ui.widget.ViewStyler;

/**
 * A simple adapter to bind {@link Group} objects to a {@link ListView}.
 *
 * <p>
 * Each group is displayed with its name and an appropriate type-based icon, such as:
 * <ul>
 *     <li>Locked group - restricted access</li>
 *     <li>Favorite group</li>
 *     <li>All channels group</li>
 * </ul>
 */
public class GroupListAdapter extends BaseAdapter {

    public final Integer[] groupIds;
    public Map<Integer, Group> groups;

    /**
     * Constructs the adapter with a list of groups.
     *
     * @param context  Not used.
     * @param groups   Map of group ID to group objects.
     * @param listView The ListView to which this adapter is bound.
     */
    public GroupListAdapter(Context context, Map<Integer, Group> groups, ListView listView) {
        this.groups = groups;
        Set<Integer> keys = groups.keySet();
        groupIds = keys.toArray(new Integer[keys.size()]);
        Arrays.sort(groupIds);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        int groupId = groupIds[position];
        return groups.get(groupId);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.group_item, null);
            ViewStyler.apply(convertView, 3, 3);
        }

        TextView groupTv = (TextView) convertView.findViewById(R.id.group_name);
        ImageView typeImg = (ImageView) convertView.findViewById(R.id.group_type_icon);
        typeImg.setVisibility(View.VISIBLE);

        int groupId = groupIds[position];

        groupTv.setText(groups.get(groupId).name);
        if (groups.get(groupId).restrictedAccess) {
            if (Spark.restrictedUnlocked) {
                typeImg.setImageResource(R.mipmap.group_type_lock_0);
            } else {
                typeImg.setImageResource(R.mipmap.group_type_lock_1);
            }
        } else {
            if (groups.get(groupId).type == -5) {
                typeImg.setImageResource(R.mipmap.group_type_favorite);
            } else if (groups.get(groupId).type == -4 || groups.get(groupId).type == 104) {
                typeImg.setImageResource(R.mipmap.group_type_playback);
            } else if (groups.get(groupId).type == -3) {
                typeImg.setImageResource(R.mipmap.group_type_all);
            } else {
                typeImg.setVisibility(View.GONE);
            }
        }
        convertView.setTag(groupId);
        return convertView;
    }

}
