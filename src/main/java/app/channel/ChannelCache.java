/*
 * Turns the portal's channel list into two shared maps, channels by id and groups by tag, and
 * keeps the favourites group in step with a set of channel ids saved in preferences. load fetches
 * the list from the URL the login answer gave, and onChannelsLoaded rebuilds both maps and then
 * calls save, which writes the favourite ids and refills group -5 from group -3. The maps are
 * replaced whole, never edited in place, and ChannelMenuFragment is told with message 1 once they
 * are ready.
 */
package app.channel;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tvs.phx5.lite.R;

import app.home.ui.ChannelMenuFragment;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.Group;

/**
 * The live channels from the portal: by id, and in groups by tag, plus all (-3) and the favourites (-5).
 */
public class ChannelCache {
    /**
     * Preference key under which the favourite ids are saved by save and read back when the class
     * loads.
     */
    public static final String favoritesKey = StringDecoder.decode("NjE9JyRvPC9wNHNtIHlwfSh0eQ==");
    /**
     * Null until the first list loads; each load swaps in a new map, so a reader holding the old
     * reference still sees a complete, older map.
     */
    public static volatile HashMap<Integer, ChannelBean> channels;
    public static volatile HashMap<Integer, Group> groups;
    /** Ids of the favourite channels. */
    public static Set<String> favorites = new HashSet<>(PrefUtils.get(favoritesKey, new HashSet<String>()));

    /** Loads the live channels from the URL of the login answer. */
    public static void load() {
        // With no login answer, or no channels URL in it, this gives "" and nothing is requested.
        String url = AuthManager.getAuthValue(AuthManager.AuthKey.CHANNELS);
        if (url.isEmpty()) {
            return;
        }
        new GetRequest<String>(url)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        onChannelsLoaded(response.body());
                    }
                });
    }

    public static void onChannelsLoaded(String body) {
        List<ChannelBean> list;
        try {
            // On a parse failure the method returns before touching the maps, so the channels and
            // groups of the last good load stay.
            list = JSON.parseArray(body, ChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        HashMap<Integer, ChannelBean> byId = new HashMap<>();
        HashMap<Integer, Group> byTag = new HashMap<>();
        // The two fixed groups go in first, so a tag whose id is -3 or -5 adds its channels to
        // them rather than making a new group.
        byTag.put(-3, newGroup(-3, SpkApplication.getInstance().getString(R.string.All), false));
        byTag.put(-5, newGroup(-5, SpkApplication.getInstance().getString(R.string.Favorites), false));
        // Every channel goes into All in list order and also into one group per tag. Example: A
        // with tag 7 and B with tags 7 and 9 give -3 [A, B], 7 [A, B], 9 [B], and -5 empty until
        // save fills it.
        for (ChannelBean channel : list) {
            byId.put(channel.chid, channel);
            byTag.get(-3).channnels.add(channel);
            if (channel.tags == null) {
                continue;
            }
            for (ChannelBean.TagsBean tag : channel.tags) {
                Group group = byTag.get(tag.id);
                if (group == null) {
                    // A tag group is made when its id is first met, taking that tag's name, access
                    // flag and type; later tags with the same id only add channels.
                    group = newGroup(tag.id, tag.name.init, tag.restrictedAccess);
                    group.type = tag.type;
                    byTag.put(tag.id, group);
                }
                group.channnels.add(channel);
            }
        }
        // Both maps are published only once they are complete.
        channels = byId;
        groups = byTag;
        // save must run after groups is set, as it reads groups -3 and -5 from it.
        save();
        if (ChannelMenuFragment.mainHandler != null) {
            ChannelMenuFragment.mainHandler.sendEmptyMessage(1);
        }
    }

    private static Group newGroup(int id, String name, boolean restrictedAccess) {
        Group group = new Group();
        group.id = id;
        // Type defaults to the id; tag groups get it overwritten with the tag's type, while -3 and
        // -5 keep it.
        group.type = id;
        group.name = name;
        group.restrictedAccess = restrictedAccess;
        group.channnels = new ArrayList<>();
        return group;
    }

    /** Keeps the favourites and lays them out as the favourites group (no channels: null). */
    public static void save() {
        // The ids are written even before any channel list has loaded; the group is laid out only
        // once groups exists.
        PrefUtils.save(favoritesKey, favorites);
        if (groups == null) {
            return;
        }
        List<ChannelBean> list = new ArrayList<>();
        // Favourites keep the order of All; ids are kept as strings, so channel 42 matches "42".
        for (ChannelBean channel : groups.get(-3).channnels) {
            if (favorites.contains("" + channel.chid)) {
                list.add(channel);
            }
        }
        // With no favourite among the loaded channels the list is null rather than empty, so
        // readers must check for null.
        groups.get(-5).channnels = list.isEmpty() ? null : list;
    }

    /** Forgets the favourites. */
    public static void clear() {
        // Saving after emptying writes an empty set and leaves the favourites group null.
        favorites.clear();
        save();
    }
}
