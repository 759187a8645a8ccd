/*
 * Handles a tap on a group row. It focuses and selects the row, records GROUP as the focus target,
 * and, for the group index stored in the row's tag, posts message 2 to `mainHandler`. Any message
 * 2 still queued is removed first. A group flagged `restrictedAccess` needs
 * `Spark.restrictedUnlocked`. If the flag is unset, a dialog is shown whose `GroupUnlockListener`
 * posts the message later. If it is set, the flag is consumed and `restrictedTipCount` reset.
 */
package app.home.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.Group;

import app.spark.ui.PrefKeys.FocusArea;
import app.spark.ui.StringDecoder;
import app.spark.ui.dialog.lock.ChannelDialogBuilder;
import app.util.TextBuilder;

public class GroupListClickListener implements AdapterView.OnItemClickListener {
    public final ChannelMenuFragment panel;

    public GroupListClickListener(ChannelMenuFragment panel) {
        this.panel = panel;
    }

    // Implementation of onItemClick() callback
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        TextBuilder.start("JzIvBAtM").append(StringDecoder.decode("Cg8lEwpMEypNB1txD1hSWFwR")).append(position).toString();
        panel.groupListView.requestFocusFromTouch();
        panel.groupListView.setSelection(position);
        panel.focusTarget = FocusArea.GROUP;
        panel.groupFocusView = view;
        TextBuilder.start("JzIvBAtM").append(String.valueOf(view.isSelected())).append(StringDecoder.decode("GUE="))
                .append(view.getTag()).toString();
        if (view.getTag() != null) {
            // The tag holds the group map key, which is separate from the list position; both are
            // passed on to the unlock listener.
            int idx = (int) view.getTag();
            // restricted groups need confirmation unless access was already granted
            if (ChannelMenuFragment.getGroupMap(panel) != null && ChannelMenuFragment.getGroupMap(panel).get(idx) != null
                    && ((Group) ChannelMenuFragment.getGroupMap(panel).get(idx)).restrictedAccess) {
                // The unlock works only once. Clearing it here means the next tap on a restricted
                // group shows the dialog again.
                if (Spark.restrictedUnlocked) {
                    ChannelMenuFragment.restrictedTipCount = 0;
                    Spark.restrictedUnlocked = false;
                    ChannelMenuFragment.getGroupAdapter(panel).notifyDataSetChanged();
                    // Removing queued messages first leaves only the newest group index pending,
                    // so several quick taps end in a single message 2.
                    ChannelMenuFragment.mainHandler.removeMessages(2);
                    Message msg = Message.obtain(ChannelMenuFragment.mainHandler, 2, idx, 0);
                    ChannelMenuFragment.mainHandler.sendMessage(msg);
                } else {
                    ChannelDialogBuilder builder = new ChannelDialogBuilder(panel.getContext());
                    // The position and view are kept so that after confirmation the listener can
                    // reselect this row and highlight it.
                    builder.listener = new GroupUnlockListener(GroupListClickListener.this, idx, position, view);
                    builder.create().show();
                }
            } else {
                ChannelMenuFragment.mainHandler.removeMessages(2);
                Message msg = Message.obtain(ChannelMenuFragment.mainHandler, 2, idx, 0);
                ChannelMenuFragment.mainHandler.sendMessage(msg);
                ChannelMenuFragment.getGroupAdapter(panel).notifyDataSetChanged();
            }
        }
        // The highlight is applied even while the unlock dialog is still open, and also when the
        // tag is null.
        view.setBackgroundResource(R.drawable.group_focus_bg);
    }
}
