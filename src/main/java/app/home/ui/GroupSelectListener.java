package app.home.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;

import app.channel.ChannelCache;
import app.spark.ui.StringDecoder;

/**
 * Listener for when a group is focused/selected in the ListView.
 */
public class GroupSelectListener implements AdapterView.OnItemSelectedListener {
    public final ChannelMenuFragment panel;
    /**
     * Cleared after the first selection; setting it to true again skips the highlight once more.
     */
    public boolean skipFocusFlag;

    public GroupSelectListener(ChannelMenuFragment panel) {
        this.panel = panel;
        this.skipFocusFlag = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view == null) {
            StringDecoder.decode("JzIvBAtM");
            StringDecoder.decode("AhMNFBUZFQpcFRZcFl1d");
            return;
        }

        panel.groupFocusView = view;

        // The row tag must be an Integer group index. Any other type throws ClassCastException,
        // and null fails on unboxing.
        int idx = (Integer) view.getTag();

        if (ChannelCache.groups != null) {
            // remember the type of the selected group
            Spark.CURRENT_GROUP_TYPE = ChannelCache.groups.get(idx).type;
        }

        // mark ready and remove outstanding scheduled message
        ChannelMenuFragment.setReady(panel, true);
        // Ready makes the next channel selection skip its highlight. Removing queued message 2
        // keeps only the latest group index, so fast scrolling loads only the last group.
        ChannelMenuFragment.mainHandler.removeMessages(2);

        // post the focused group index to the handler
        Message msg = Message.obtain(ChannelMenuFragment.mainHandler, 2, idx, 0);
        ChannelMenuFragment.mainHandler.sendMessage(msg);

        // the first selection is not highlighted
        if (!skipFocusFlag) {
            view.setBackgroundResource(R.drawable.group_focus_bg);
        } else {
            skipFocusFlag = false;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        StringDecoder.decode("JzIvBAtM");
        StringDecoder.decode("Cg8sDhFRCg1eMVNeBlJFVgI=");
    }
}
