package org.bitspark.android.beans;

import java.util.List;

/** A channel group of a menu: a live tag, all, favourites, popular, or a VOD tag. */
public class Group {
    public int id;
    public int type;
    public String name;
    /**
     * For a VOD tag this is the page URL, as in TagsBean.url.
     */
    public String url;
    public boolean restrictedAccess;
    public List<ChannelBean> channnels;
}
