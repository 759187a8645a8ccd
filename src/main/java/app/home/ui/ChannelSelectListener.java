package app.home.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.tvs.phx5.lite.R;

import org.bitspark.android.beans.ChannelBean;

import app.channel.ChannelCache;

public class ChannelSelectListener implements AdapterView.OnItemSelectedListener {
    public final ChannelMenuFragment panel;

    public ChannelSelectListener(ChannelMenuFragment panel) {
        this.panel = panel;
    }

    // called when a channel is focused/selected in the channel list
    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        if (view == null) {
            return;
        }

        panel.channelSelectedView = view;
        // Drops any EPG request (message 3) still queued from an earlier selection, so only the
        // latest focused channel loads.
        ChannelMenuFragment.mainHandler.removeMessages(3);
        // The EPG list's next selection reads this flag and skips its highlight once.
        ChannelMenuFragment.setCanSwitch(panel, true);

        ChannelBean channel = (ChannelBean) view.getTag();
        if (channel != null) {
            int chid = channel.getChid();
            // if channel has a known "epgSameAs" reference, use that channel's id instead
            if (channel.getEpgSameAs() > 0 && ChannelCache.channels.get(channel.getEpgSameAs()) != null) {
                chid = channel.getEpgSameAs();
            }

            // prepare message to update EPG for selected channel
            Message message = new Message();
            message.what = 3;
            message.arg1 = chid;
            ChannelMenuFragment.mainHandler.sendMessage(message);

            // Ready is set by a group selection; the first channel selection after it consumes the
            // flag instead of highlighting.
            if (!ChannelMenuFragment.isReady(panel)) {
                // otherwise just highlight the view
                view.setBackgroundResource(R.drawable.channel_focus_bg);
            } else {
                // when ready: clear ready flag and drop focus from the view
                ChannelMenuFragment.setReady(panel, false);
                view.clearFocus();
            }
        }
    }

    // nothing selected callback (unused)
    @Override
    public void onNothingSelected(AdapterView<?> adapter) {
        // Empty. We don't care about nothing selected.
    }
}
