/*
 * Confirms a channel dialog. It sets the shared `Spark.restrictedUnlocked` flag, redraws the group
 * adapter when the panel has one, and then plays the channel captured in the constructor.
 */
package app.home.ui;

import android.content.DialogInterface;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;

public class ChannelConfirmListener implements DialogInterface.OnClickListener {
    public final ChannelMenuFragment panel;
    public final ChannelBean channel;

    public ChannelConfirmListener(ChannelMenuFragment panel, ChannelBean channel) {
        this.panel = panel;
        this.channel = channel;
    }

    // click callback for channel confirm dialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Spark.restrictedUnlocked = true;
        if (ChannelMenuFragment.getGroupAdapter(panel) != null) {
            ChannelMenuFragment.getGroupAdapter(panel).notifyDataSetChanged();
        }
        panel.playChannel(channel);
    }
}
