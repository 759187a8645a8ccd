package app.channel.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import org.bitspark.android.beans.ChannelBean;

import app.channel.ChannelGroupCache;
import app.spark.ui.StringDecoder;

public class ChannelFilter extends Filter {
    public final VodChannelAdapter adapter;

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<ChannelBean> filterList = new ArrayList<>();
        String filterPattern = constraint.toString().toLowerCase();
        List<ChannelBean> channels = ChannelGroupCache.groupsById.get(-10).channnels;
        // diagnostic text, built but not written anywhere
        String countMessage = StringDecoder.decode("") + StringDecoder.decode("") + channels.size();
        for (int i = 0; i < channels.size(); i++) {
            String message = StringDecoder.decode("") + channels.get(i).getSearch() + " " + filterPattern + " " + channels.get(i).getSearch().toLowerCase().indexOf(filterPattern);
            if (channels.get(i).getSearch().toLowerCase().indexOf(filterPattern) >= 0) {

                filterList.add(channels.get(i));


            }

        }

        results.count = filterList.size();
        results.values = filterList;
        String resultMessage = StringDecoder.decode("") + StringDecoder.decode("") + results.count;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        adapter.channels = (List<ChannelBean>) results.values;
        adapter.notifyDataSetChanged();
    }

    public ChannelFilter(VodChannelAdapter adapter) {

        this.adapter = adapter;
    }
}
