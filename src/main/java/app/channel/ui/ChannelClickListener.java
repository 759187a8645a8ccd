package app.channel.ui;

import android.view.View;

import org.bitspark.android.beans.ChannelBean;

import app.home.ui.VodFragment;
import app.spark.ui.PrefKeys;

public class ChannelClickListener implements View.OnClickListener {
    public final ChannelBean channel;
    public final VodChannelAdapter adapter;
    public final VodChannelAdapter.ChannelViewHolder holder;
    public final String group;

    public ChannelClickListener(VodChannelAdapter adapter, VodChannelAdapter.ChannelViewHolder h, String group, ChannelBean channel) {
        this.adapter = adapter;
        this.holder = h;
        this.group = group;
        this.channel = channel;

    }

    @Override
    public void onClick(View view) {

        VodFragment.focusArea=PrefKeys.FocusArea.CHANNEL;

        View itemView = holder.itemView;
        VodChannelAdapter.showChannelFor(adapter, group, channel);




    }
}
