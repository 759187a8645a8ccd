package org.bitspark.android.beans;

import java.util.List;

/** A VOD group from the portal with its tags. */
public class GroupBeanModel {
    public int group_id;
    public String group_name;
    public boolean restrictedAccess;
    /**
     * Each item is a full TagsBean, with its own id, page URL and restrictedAccess.
     */
    public List<ChannelBean.TagsBean> items;
}
