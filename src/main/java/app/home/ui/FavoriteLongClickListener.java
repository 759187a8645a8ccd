/*
 * Toggles a channel's favourite status on a long press of its row. After selecting the row, it
 * ignores channels whose first source has no address. Otherwise it adds or removes the channel id,
 * as a string, in `ChannelCache.favorites`, shows a toast and persists the set through both
 * `PrefUtils` and `ChannelCache.save`. It then refreshes the affected list. A removal while
 * showing group -5 reloads that group's channels, and an addition pushes `ChannelCache.groups`
 * into the group adapter.
 */
package app.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tvs.phx5.lite.R;

import java.util.List;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;

import app.channel.ChannelCache;
import app.channel.ui.EpgAdapter;
import app.spark.ui.util.PrefUtils;
import app.spark.ui.StringDecoder;
import app.widget.AppToast;

public class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    // Toggles the favorite state of a channel on long click
    public final ChannelMenuFragment panel;
    /**
     * This is the id of the group whose channels the list currently shows. Only the value -5
     * changes the removal path.
     */
    public final int groupId;

    public FavoriteLongClickListener(final ChannelMenuFragment panel, int groupId) {
        this.panel = panel;
        this.groupId = groupId;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        panel.channelListView.requestFocusFromTouch();
        panel.channelListView.setSelection(position);

        StringDecoder.decode("JzIvBAtM");
        String logMessage = StringDecoder.decode("RkJBQkYaQEAaQRURQBISEEUSFVkKeEZQWH9WClV3DlsGCg==") + position;
        ChannelBean channel = (ChannelBean) view.getTag();
        if (channel != null) {
            if (channel.getSources() == null || channel.getSources().size() == 0 || channel.getSources().get(0).getAddress() == null) {
                // Returning false here reports the long press as not handled, and none of the
                // favourite state is touched.
                return false;
            }

            panel.channelAdapter.notifyDataSetChanged();
            if (ChannelMenuFragment.getEpgAdapter(panel) != null) {
                EpgAdapter.selectedEpgId = "";
                ChannelMenuFragment.getEpgAdapter(panel).notifyDataSetChanged();
            }
            int chid = channel.getChid();
            // Favourites are kept as strings, so the id is converted the same way for both lookup
            // and update; for example, chid 42 becomes "42".
            if (ChannelCache.favorites.contains("" + chid)) {
                AppToast.makeText(panel.getContext(), channel.getName().getInit() + " " + panel.getContext().getString(R.string.remove_fav), 0).toast
                        .show();
                ChannelCache.favorites.remove("" + chid);
                // The whole set is saved under the same key in both branches, followed by
                // `ChannelCache.save()`, so the preference copy and the cache stay in step.
                PrefUtils.save(StringDecoder.decode("NjE9JyRvPC9wNHNtIHlwfSh0eQ=="), ChannelCache.favorites);
                ChannelCache.save();
                // When group -5 is on screen, the removed channel's row has to disappear. The
                // adapter therefore takes the list `ChannelCache.groups` now holds for -5; if that
                // list is null, message 111 goes to `Spark.handler` instead.
                if (groupId == -5) {
                    List<ChannelBean> channels = ChannelCache.groups.get(-5).channnels;
                    if (channels != null) {
                        panel.channelAdapter.channels = channels;
                        panel.channelAdapter.notifyDataSetChanged();
                    } else {
                        Spark.handler.sendEmptyMessage(111);
                    }
                } else {
                    // For other groups the row set is unchanged, so a redraw is enough.
                    panel.channelAdapter.notifyDataSetChanged();
                }
            } else {
                AppToast.makeText(panel.getContext(), channel.getName().getInit() + " " + panel.getContext().getString(R.string.favorited), 0).toast
                        .show();
                ChannelCache.favorites.add("" + chid);
                PrefUtils.save(StringDecoder.decode("NjE9JyRvPC9wNHNtIHlwfSh0eQ=="), ChannelCache.favorites);
                ChannelCache.save();
                // The group map is replaced from `ChannelCache.groups` and handed to the group
                // adapter only if it is non-null and non-empty.
                ChannelMenuFragment.setGroupMap(panel, ChannelCache.groups);
                if (ChannelMenuFragment.getGroupMap(panel) != null && ChannelMenuFragment.getGroupMap(panel).size() > 0) {
                    ChannelMenuFragment.getGroupAdapter(panel).groups = ChannelMenuFragment.getGroupMap(panel);
                    StringDecoder.decode("JzIvBAtM");
                    StringDecoder.decode("AhMNFBV4BwJJFlNATV9eRw9XTHIFRVNmUEd6DFNaBVcB");
                    ChannelMenuFragment.getGroupAdapter(panel).notifyDataSetChanged();
                }
            }
        }
        // The long press is consumed whenever a tagged channel passed the source check, and also
        // when the row has no channel tag.
        return true;
    }
}
