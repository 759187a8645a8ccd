/*
 * Holds one channel as parsed from the portal: ids, a search string, a name, a logo with small and
 * big image URLs, playback sources with their subtitles, and tags. Every nested type is
 * Serializable too, so a ChannelBean can be written out whole by Java serialization; a field of a
 * non-serializable type would make that fail with NotSerializableException.
 */
package org.bitspark.android.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A channel as the portal sends it (live list, VOD pages, search); kept in the favourites queue.
 */
public class ChannelBean implements Serializable {
    public int chid;
    public int sid;
    public int epgSameAs;
    public int level;
    public String search;
    public NameBean name;
    public LogoBean logo;
    /**
     * Serializing also needs the list objects put here to be serializable, as ArrayList is.
     */
    public List<SourcesBean> sources;
    public List<TagsBean> tags;

    public int getChid() { return chid; }
    public int getSid() { return sid; }
    public int getEpgSameAs() { return epgSameAs; }
    public int getLevel() { return level; }
    public String getSearch() { return search; }
    public NameBean getName() { return name; }
    public LogoBean getLogo() { return logo; }
    public List<SourcesBean> getSources() { return sources; }

    public static class NameBean implements Serializable {
        public String init;

        public String getInit() { return init; }
    }

    public static class LogoBean implements Serializable {
        public ImageBean image;

        public ImageBean getImage() { return image; }

        public static class ImageBean implements Serializable {
            public String small;
            public String big;

            public String getSmall() { return small; }
            public String getBig() { return big; }
        }
    }

    /** A tag: a VOD group's item (with the URL of its page) or a live channel's group. */
    public static class TagsBean implements Serializable {
        /**
         * TagsBean has getters only for id, name and restrictedAccess; type and url are read as
         * public fields.
         */
        public int id;
        public int type;
        public NameBean name;
        public String url;
        public boolean restrictedAccess;

        public int getId() { return id; }
        public NameBean getName() { return name; }
        public boolean isRestrictedAccess() { return restrictedAccess; }
    }

    public static class SourcesBean implements Serializable {
        public String address;
        /**
         * Each source may bring subtitle tracks, each with a code, a type and the URL to load it
         * from.
         */
        public List<SubtitlesBean> subtitles;

        public String getAddress() { return address; }
        public List<SubtitlesBean> getSubtitles() { return subtitles; }

        public static class SubtitlesBean implements Serializable {
            public String code;
            public String type;
            public String url;

            public String getCode() { return code; }
            public String getType() { return type; }
            public String getUrl() { return url; }
        }
    }
}
