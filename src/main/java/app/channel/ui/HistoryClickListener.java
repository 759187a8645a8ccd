package app.channel.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.EpgBeans;
import org.bitspark.android.beans.HistoryBean;

import app.channel.ChannelCache;
import app.channel.EpgManager;
import app.home.ui.HistoryFragment;
import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;

/**
 * Click listener for history items in a RecyclerView.
 *
 * <p>Selects the clicked row in the {@link ListAdapter} and sends the item's
 * details to Spark's handler.
 */
public class HistoryClickListener implements View.OnClickListener {

    public final ListAdapter adapter;
    public final HistoryBean historyBean;

    public HistoryClickListener(ListAdapter adapter, HistoryBean historyBean) {
        this.adapter = adapter;
        this.historyBean = historyBean;
    }

    @Override
    public void onClick(View v) {
        ListAdapter.instanceCount = 1;
        adapter.notifyItemChanged(adapter.selectedPosition);

        adapter.focusedPosition = adapter.recyclerView.getChildLayoutPosition(v);
        adapter.selectedPosition = adapter.recyclerView.getChildLayoutPosition(v);
        adapter.notifyItemChanged(adapter.selectedPosition);

        if (historyBean.type == PrefKeys.ItemType.CHANNEL && ChannelCache.channels != null) {
            ChannelBean channelBean = ChannelCache.channels.get(historyBean.chid);
            if (channelBean != null) {

                Message playerIntent = new Message();
                playerIntent.what = 80;

                Bundle playerIntentBundle = new Bundle();
                playerIntentBundle.putInt(StringDecoder.decode(""), channelBean.getChid());
                playerIntentBundle.putString(StringDecoder.decode(""), channelBean.getSources().get(0).getAddress());
                if (channelBean.getSid() > 0) {
                    playerIntentBundle.putString(StringDecoder.decode(""), channelBean.getSid() + StringDecoder.decode("") + channelBean.getName().getInit());
                } else {
                    playerIntentBundle.putString(StringDecoder.decode(""), channelBean.getName().getInit());
                }
                playerIntentBundle.putString(StringDecoder.decode(""), "");
                playerIntentBundle.putString(StringDecoder.decode(""), "");
                playerIntentBundle.putString(StringDecoder.decode(""), PrefKeys.ItemType.CHANNEL.name());
                playerIntentBundle.putString(StringDecoder.decode(""), PrefKeys.FocusArea.PLAYER.name());
                playerIntent.setData(playerIntentBundle);
                Spark.handler.sendMessage(playerIntent);
                HistoryFragment.category = PrefKeys.ItemType.CHANNEL;
            }
        } else if (historyBean.type == PrefKeys.ItemType.PROGRAM && ChannelCache.channels != null) {
            ChannelBean channelBean = ChannelCache.channels.get(historyBean.chid);
            if (channelBean == null) return;
            EpgBeans.EpgBean epgProgram = EpgManager.findProgramById(historyBean.chid, historyBean.subId);
            if (epgProgram == null) return;

            Message playerIntent = new Message();
            playerIntent.what = 80;

            Bundle playerIntentBundle = new Bundle();
            playerIntentBundle.putInt(StringDecoder.decode(""), channelBean.getChid());
            playerIntentBundle.putString(StringDecoder.decode(""), historyBean.subId);
            playerIntentBundle.putString(StringDecoder.decode(""), epgProgram.getPlaybackUrl());
            playerIntentBundle.putString(StringDecoder.decode(""), channelBean.getName().getInit());
            playerIntentBundle.putString(StringDecoder.decode(""), epgProgram.getName());
            playerIntentBundle.putString(StringDecoder.decode(""), PrefKeys.ItemType.PROGRAM.name());
            playerIntentBundle.putString(StringDecoder.decode(""), PrefKeys.FocusArea.PLAYER.name());
            playerIntent.setData(playerIntentBundle);
            Spark.handler.sendMessage(playerIntent);
            HistoryFragment.category = PrefKeys.ItemType.VOD;

        } else if (historyBean.type == PrefKeys.ItemType.VOD ||
                    historyBean.type == PrefKeys.ItemType.SERIES) {

            Message playerIntent = new Message();
            playerIntent.what = 80;

            Bundle playerIntentBundle = new Bundle();
            playerIntentBundle.putString(StringDecoder.decode(""), historyBean.address);
            playerIntentBundle.putInt(StringDecoder.decode(""), historyBean.chid);
            playerIntentBundle.putString(StringDecoder.decode(""), historyBean.name);
            playerIntentBundle.putString(StringDecoder.decode(""), historyBean.subId);
            playerIntentBundle.putString(StringDecoder.decode(""), historyBean.subTitle);
            playerIntentBundle.putString(StringDecoder.decode(""), historyBean.type.name());
            playerIntentBundle.putString(StringDecoder.decode(""), PrefKeys.FocusArea.PLAYER.name());
            playerIntent.setData(playerIntentBundle);
            Spark.handler.sendMessage(playerIntent);
            HistoryFragment.category = PrefKeys.ItemType.VOD;

        }

    }
}
