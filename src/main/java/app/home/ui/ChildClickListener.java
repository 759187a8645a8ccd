package app.home.ui;

import static app.spark.ui.StringDecoder.decode;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.tvs.phx5.lite.R;

import app.spark.ui.PrefKeys.FocusArea;
import app.spark.ui.PrefKeys.ItemType;
import app.channel.ui.ChannelAdapter;
import app.channel.ui.EpgAdapter;
import app.channel.ChannelGroupCache;
import app.channel.ChannelCache;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.EpgBeans;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ChannelMenuFragment owner;
    public final int groupIndex;

    public ChildClickListener(ChannelMenuFragment fragment, int groupIndex) {
        this.owner = fragment;
        this.groupIndex = groupIndex;
    }

    @Override
    public boolean onChildClick(ExpandableListView listView, View v, int groupPosition, int childPosition, long id) {
        if (owner.epgListView == null || v == null) return true;
        owner.epgListView.requestFocusFromTouch();
        owner.epgListView.setSelectedChild(groupPosition, childPosition, true);
        final EpgBeans.EpgBean epgBean = (EpgBeans.EpgBean) v.getTag();
        if (epgBean == null) return true;
        final String playbackUrl = epgBean.getPlaybackUrl();
        if (playbackUrl == null || playbackUrl.equals("")) return true;
        Message msg = new Message();
        msg.what = 80;
        Bundle data = new Bundle();
        int channelId = (int) v.getTag(R.id.chid);
        data.putInt(decode(""), channelId);
        data.putString(decode(""), epgBean.getId());
        data.putString(decode(""), playbackUrl);
        data.putString(decode(""), ChannelCache.channels.get(groupIndex).getName().getInit());
        data.putString(decode(""), epgBean.getName());
        data.putString(decode(""), ItemType.PROGRAM.name());
        data.putString(decode(""), FocusArea.CHANNEL.name());
        msg.setData(data);
        Spark.handler.sendMessage(msg);
        // notify adapters
        if (owner.channelAdapter != null) {
            ChannelAdapter.selectedChannelId = 0;
            owner.channelAdapter.notifyDataSetChanged();
        }
        EpgAdapter.selectedEpgId = epgBean.getId();
        ChannelMenuFragment.getEpgAdapter(owner).notifyDataSetChanged();
        owner.focusTarget = FocusArea.EPG;
        owner.epgFocusView = v;
        return false;
    }
}
