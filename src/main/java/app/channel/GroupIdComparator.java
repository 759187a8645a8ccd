package app.channel;

import java.util.Comparator;

import org.bitspark.android.beans.GroupBeanModel;

public class GroupIdComparator implements Comparator {

    public GroupIdComparator(ChannelGroupCache channelGroupCache) {

    }

    @Override
    public int compare(Object obj1, Object obj2) {
        GroupBeanModel ent1 = (GroupBeanModel)obj1;
        GroupBeanModel ent2 = (GroupBeanModel)obj2;

        return Integer.compare(ent1.group_id, ent2.group_id);
    }
}
