package org.bitspark.android.beans;

/** A home banner entry: an image (a URL from the portal, or a resource) with a title and the tag it opens. */
public class EventBean {
    public String image;
    public int imageRes;
    public String title;
    public int tag;

    public EventBean() {
    }

    /**
     * image stays null here; the resource stands in for a portal URL.
     */
    public EventBean(int imageRes, String title, int tag) {
        this.imageRes = imageRes;
        this.title = title;
        this.tag = tag;
    }
}
