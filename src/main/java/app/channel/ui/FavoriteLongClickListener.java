package app.channel.ui;

import android.os.Message;
import android.view.View;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;

import app.channel.ChannelGroupCache;
import app.home.ui.VodFragment;
import app.spark.ui.PrefKeys;
import app.widget.AppToast;

public class FavoriteLongClickListener implements View.OnLongClickListener {
    public final ChannelBean channel;
    public final VodChannelAdapter adapter;
    public final int position;

    public FavoriteLongClickListener(VodChannelAdapter adapter, ChannelBean channel, int position) {
        this.adapter = adapter;
        this.channel = channel;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View view) {
        int id = channel.getChid();
        if (ChannelGroupCache.favoriteKeys.contains("" + id)) {
            AppToast.makeText(adapter.context, channel.getName().getInit() + " " + adapter.context.getString(R.string.remove_fav), 0).toast.show();
            Spark.playbackCache.removeChannel(channel);
            ChannelGroupCache.rebuildIndex();
            // in these two lists the channel disappears from view
            if (adapter.channelType == -5 || adapter.channelType == -10) {
                adapter.channels = Spark.playbackCache.getChannels();
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                int position2 = position - 1;
                if (position == 0 && !(adapter.channels.isEmpty())) {
                    position2 = 0;
                }
                if (position2 >= 0) {
                    adapter.notifyItemChanged(position2);
                    adapter.target = position2;
                    adapter.position = position2;
                    adapter.notifyItemChanged(position2);
                } else {



                    VodFragment.handler.removeMessages(3);
                    Message msg = Message.obtain(VodFragment.handler, 3, -5, 0);
                    VodFragment.handler.sendMessage(msg);
                    Spark.handler.sendEmptyMessage(108);
                    VodFragment.focusArea = PrefKeys.FocusArea.GROUP;

                }


            }else {
                adapter.notifyItemChanged(adapter.position);
                adapter.target = adapter.recyclerView.getChildLayoutPosition(view);
                adapter.position = adapter.recyclerView.getChildLayoutPosition(view);
                adapter.notifyItemChanged(adapter.position);


            }



        } else {
            AppToast.makeText(adapter.context, channel.getName().getInit() + " " + adapter.context.getString(R.string.favorited), 0).toast.show();
            Spark.playbackCache.addChannel(channel);
            ChannelGroupCache.rebuildIndex();
            adapter.notifyDataSetChanged();

            adapter.notifyItemChanged(adapter.position);
            adapter.target = adapter.recyclerView.getChildLayoutPosition(view);
            adapter.position = adapter.recyclerView.getChildLayoutPosition(view);
            adapter.notifyItemChanged(adapter.position);

        }
        VodFragment.focusArea= PrefKeys.FocusArea.CHANNEL;
        return true;
    }
}
