/*
 * Draws one row per channel of the list it is given, reading the playing channel from a static id
 * and the favourite mark from ChannelCache.favorites at bind time, so after either changes the
 * list must be redrawn to show it.
 */
package app.channel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

import java.util.List;

import org.bitspark.android.beans.ChannelBean;

import app.channel.ChannelCache;

/**
 * Channel rows of the live menu. Each row is tagged with its {@link ChannelBean};
 * the playing channel ({@link #selectedChannelId}) and favourites are marked.
 */
public class ChannelAdapter extends BaseAdapter {
    /**
     * Static, so every channel list marks the same channel as playing.
     */
    public static int selectedChannelId = 0;
    public List<ChannelBean> channels;
    public final Context context;

    // The group id and the list view are not used.
    public ChannelAdapter(int groupId, List<ChannelBean> channels, Context context, ListView listView) {
        this.channels = channels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are recycled, so every field below is set on each bind, including colours and the
        // favourite icon's visibility.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
        }
        ChannelBean channel = channels.get(position);
        TextView number = convertView.findViewById(R.id.channel_number);
        TextView name = convertView.findViewById(R.id.channel_name);
        // A channel number of zero or less shows blank.
        number.setText(channel.getSid() > 0 ? String.valueOf(channel.getSid()) : "");
        name.setText(channel.getName().getInit());
        int color = context.getResources().getColor(channel.getChid() == selectedChannelId ? R.color.screens_playing : R.color.screens_text);
        number.setTextColor(color);
        name.setTextColor(color);
        // Favourites are kept as string ids, so chid 42 is looked up as "42".
        convertView.findViewById(R.id.channel_fav).setVisibility(
                ChannelCache.favorites.contains("" + channel.getChid()) ? View.VISIBLE : View.GONE);
        // Click handlers read the channel back from this tag.
        convertView.setTag(channel);
        return convertView;
    }
}
