package app.channel;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.tvs.phx5.lite.R;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;
import app.home.ui.VodFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.Group;
import org.bitspark.android.beans.GroupBeanModel;
import org.bitspark.android.beans.GroupL1;

public class ChannelGroupCache {

    public static  volatile List<GroupBeanModel> groupModels;
    public static  volatile SparseArray<Group> groupsById;
    public static  volatile SparseArray<GroupL1> level1GroupsById;
    public static  HashMap<String, Integer> groupIdByName;
    public static volatile HashMap<Integer, ChannelBean> channelsById;
    public static  volatile Set<String> favoriteKeys;
    public static final String tag = StringDecoder.decode("");

    static
    {
        StringDecoder.decode("");
        new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    }

    public static void onGroupsLoaded(ChannelGroupCache channelGroupCache, String body) {
        channelGroupCache.parseGroups(body);
    }

    public final void parseGroups(String body) {
        try {
            groupModels = JSON.parseArray(body, GroupBeanModel.class);
            Collections.sort(groupModels, new GroupIdComparator(this));
            for (GroupBeanModel g : groupModels) {
                Collections.sort(g.items, new TagIdComparator(this));
            }

            if (groupModels != null) {
                rebuildIndex();
            }

            String message = StringDecoder.decode("") + body;
        } catch (Exception e) {
            String message = StringDecoder.decode("") + e.toString();
        } finally {
            Spark.handler.sendEmptyMessage(22);
        }
    }

    public synchronized void fetchGroups(String reason) {

        String url = AuthManager.getAuthValue(AuthManager.AuthKey.GROUP_LIST);

        if (url.isEmpty()) {
            StringDecoder.decode("");
            Spark.handler.sendEmptyMessage(22);
            return;
        }

        try {
            // 加载频道信息
            new GetRequest<String>(url)
                    .removeHeader(StringDecoder.decode(""))
                    .headers(StringDecoder.decode(""), AppConfig.authHeader)
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new GroupLoadCallback(this));
        } catch (Exception e) {
            StringDecoder.decode("");
            Spark.handler.sendEmptyMessage(22);
        }
    }

    public static void rebuildIndex() {
        if (groupModels == null) {
            return;
        }

        final long pt = new Date().getTime();
        String startText = StringDecoder.decode("") + pt;

        favoriteKeys = new HashSet<>();
        PlaybackCache store = Spark.playbackCache;
        if (store != null) {
            favoriteKeys = store.getChannelIds();
        }
        String favoritesText = StringDecoder.decode("") + favoriteKeys.toString();

        groupsById = new SparseArray<>();
        groupIdByName = new HashMap<>();

        // top level group
        level1GroupsById = new SparseArray<>();
        GroupL1 topLevel = new GroupL1();
        topLevel.id = 0;
        topLevel.name = SpkApplication.getInstance().getString(R.string.Recommend);
        topLevel.groups = new HashSet<>();
        level1GroupsById.put(topLevel.id, topLevel);
        groupIdByName.put(topLevel.name, topLevel.id);

        // group popular
        Group popular = new Group();
        popular.name = SpkApplication.getInstance().getString(R.string.Popular);
        popular.id = -10;
        popular.channnels = new ArrayList<>();
        groupsById.put(popular.id, popular);
        topLevel.groups.add(popular.id);

        // group favorite
        Group favorite = new Group();
        favorite.name = SpkApplication.getInstance().getString(R.string.Favorites);
        favorite.id = -5;
        favorite.channnels = new ArrayList<>();
        groupsById.put(favorite.id, favorite);
        topLevel.groups.add(favorite.id);

        String searchingText = StringDecoder.decode("") + VodFragment.isSearching;

        channelsById = new HashMap<>();

        for (GroupBeanModel s : groupModels)
        {
            // while searching no server group is added
            if (VodFragment.isSearching) {
                continue;
            }

            final int id = s.group_id;
            final String name = s.group_name;
            final boolean pwd_forbidden_flag = s.restrictedAccess;

            List<ChannelBean> channels = new ArrayList<>();

            GroupL1 group = new GroupL1();
            group.name = s.group_name;
            group.id = s.group_id;
            group.groups = new HashSet<>();
            group.groups.add(s.group_id);
            level1GroupsById.put(group.id, group);
            groupIdByName.put(group.name, group.id);
        }
    }

    public static ChannelBean.TagsBean findTagById(int channel_number) {

        if (groupModels == null) {
            return null;
        }

        for (GroupBeanModel groupBeanModel : groupModels) {
            for (ChannelBean.TagsBean channelBean : groupBeanModel.items) {
                if (channelBean.getId() == channel_number) {
                    return channelBean;
                }
            }
        }

        return null;
    }

}
