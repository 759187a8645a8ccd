package app.home.ui;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;

/**
 * Dialog listener that handles "restricted access" confirmation for a group item.
 */
public class GroupUnlockListener implements DialogInterface.OnClickListener {
    public final int groupIndex;
    public final int position;
    public final View view;
    public final GroupListClickListener outer; // refer to GroupListClickListener instance to access panel

    public GroupUnlockListener(GroupListClickListener outer, int groupIndex, int position, View view) {
        this.outer = outer;
        this.groupIndex = groupIndex;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlocking is app-wide, as in the channel confirm dialog.
        Spark.restrictedUnlocked = true;

        // notify adapter change
        ChannelMenuFragment.getGroupAdapter(outer.panel).notifyDataSetChanged();

        // re-post group selection
        ChannelMenuFragment.mainHandler.removeMessages(2);
        // The handler receives groupIndex, the same value GroupSelectListener reads from the row
        // tag.
        Message msg = Message.obtain(ChannelMenuFragment.mainHandler, 2, groupIndex, 0);
        ChannelMenuFragment.mainHandler.sendMessage(msg);

        // request focus on group list and highlight the view
        outer.panel.groupListView.requestFocusFromTouch();
        // position is the row in the list, which can differ from groupIndex.
        outer.panel.groupListView.setSelection(position);
        view.setBackgroundResource(R.drawable.group_focus_bg);
    }
}
