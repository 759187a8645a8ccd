/*
 * Handles a tap on a channel row. While the static `ChannelMenuFragment.initialized` flag is set
 * and the tapped channel differs from `pendingChannelId`, the tap only records that channel as
 * pending and posts message 3 with its EPG channel id to `mainHandler`. Otherwise a channel whose
 * first source has an address is made the selected channel and played. Unless a guard returns
 * early, `initialized` is then cleared, the channel adapter redrawn and the row highlighted.
 */
package app.home.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.tvs.phx5.lite.R;

import org.bitspark.android.beans.ChannelBean;

import app.channel.ui.ChannelAdapter;
import app.channel.ui.EpgAdapter;
import app.spark.ui.PrefKeys.FocusArea;
import app.spark.ui.StringDecoder;
import app.util.TextBuilder;

public class ChannelClickListener implements AdapterView.OnItemClickListener {
    public final ChannelMenuFragment panel;

    public ChannelClickListener(ChannelMenuFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        panel.channelListView.requestFocusFromTouch();
        panel.channelListView.setSelection(position);

        StringDecoder.decode("JzIvBAtM");
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendAll("RkJBQkYaQEAaQRURQBISEEUSFVkKeEZQWHBVDVFfQg==", builder, position, "RQcQDggZFwxMAV4IQw==");
        builder.append(ChannelMenuFragment.initialized).toString();

        ChannelBean channel = (ChannelBean) view.getTag();

        // Example: `initialized` is true, the pending id is 0, and channel 12 is tapped. The
        // pending id becomes 12, message 3 is posted with arg1 12, and nothing plays.
        // `initialized` is then cleared, so the next tap takes the playback branch.
        if (ChannelMenuFragment.initialized && ChannelMenuFragment.pendingChannelId != channel.getChid()) {
            ChannelMenuFragment.pendingChannelId = channel.getChid();
            int chid = channel.getChid();
            // A positive `epgSameAs` replaces the id sent to the handler. For example, channel 12
            // with `epgSameAs` 7 posts arg1 7, while the pending id stays 12.
            if (channel.getEpgSameAs() > 0) {
                chid = channel.getEpgSameAs();
            }
            String logText = StringDecoder.decode("FgQMBSlWAgd8ElF3FVRfR0oR") + chid;
            Message message = new Message();
            message.what = 3;
            message.arg1 = chid;
            ChannelMenuFragment.mainHandler.sendMessage(message);
        } else if (channel != null) {
            // Returning here skips the clearing of `initialized` and the highlighting below, so a
            // channel without a source address leaves that state untouched.
            if (channel.getSources() == null || channel.getSources().size() == 0 || channel.getSources().get(0).getAddress() == null) {
                return;
            }

            ChannelAdapter.selectedChannelId = channel.getChid();

            if (ChannelMenuFragment.getEpgAdapter(panel) != null) {
                // The previous EPG selection is dropped because the channel being played has
                // changed.
                EpgAdapter.selectedEpgId = "";
                ChannelMenuFragment.getEpgAdapter(panel).notifyDataSetChanged();
            }

            String channelUrl = channel.getSources().get(0).getAddress();
            if (channelUrl == null || channelUrl.equals("")) {
                return;
            }
            panel.playChannel(channel);
            panel.focusTarget = FocusArea.CHANNEL;
            panel.channelSelectedView = view;
        }
        ChannelMenuFragment.initialized = false;
        panel.channelAdapter.notifyDataSetChanged();
        view.setBackgroundResource(R.drawable.channel_focus_bg);
    }
}
