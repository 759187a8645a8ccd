/*
 * Adds 21 live history entries and checks that only the newest 20 stay, newest first, and that
 * takeHistory hands an entry back once and then returns null.
 */
package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.bitspark.android.DiskCache;
import org.bitspark.android.Spark;
import org.bitspark.android.beans.HistoryBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackCacheTest {
    @Test
    public void liveHistoryKeepsTheNewestTwentyAndGivesOneBackOnce() throws Exception {
        // A fresh DiskCache in a temporary directory, so history from other runs cannot change the
        // counts.
        Spark.cache = new DiskCache(Files.createTempDirectory("cache").toFile());
        PlaybackCache history = new PlaybackCache(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 21; i++) {
            HistoryBean item = new HistoryBean();
            item.chid = i;
            item.subId = "";
            history.addMainHistory(item);
        }
        assertEquals(20, history.getMainHistory().size());
        assertEquals(20, history.getMainHistory().get(0).chid); // newest first
        // Entries carry chid 0 to 20; with 20 kept, chid 0 is gone.
        assertNull(PlaybackCache.takeHistory(0, "")); // the oldest was dropped
        assertEquals(5, PlaybackCache.takeHistory(5, "").chid);
        assertNull(PlaybackCache.takeHistory(5, ""));
    }
}
