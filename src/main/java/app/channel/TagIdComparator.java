package app.channel;

import java.util.Comparator;

import org.bitspark.android.beans.ChannelBean;

public class TagIdComparator implements Comparator {
    public TagIdComparator(ChannelGroupCache channelGroupCache) {

    }

    @Override
    public int compare(Object obj1, Object obj2) {
        ChannelBean.TagsBean ent1 = (ChannelBean.TagsBean)obj1;
        ChannelBean.TagsBean ent2 = (ChannelBean.TagsBean)obj2;

        return Integer.compare(ent1.getId(), ent2.getId());
    }
}
