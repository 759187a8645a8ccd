/*
 * Stores a boolean under the key from StringDecoder.decode("") and checks that reading it as an
 * int or a String returns the given default, while reading it as a boolean returns the stored
 * true.
 */
package app.spark.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {
    @Test
    public void settingUnderSharedKeyOfAnotherTypeGivesDefault() {
        String key = StringDecoder.decode(""); // every hidden setting key is ""
        PrefUtils.put(key, true); // auto start
        assertEquals(AppConfig.defaultPlayer, (int) PrefUtils.get(key, AppConfig.defaultPlayer));
        assertEquals("x", PrefUtils.get(key, "x"));
        assertTrue(PrefUtils.get(key, false));
    }
}
