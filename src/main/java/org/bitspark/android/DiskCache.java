package org.bitspark.android;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Spark's cache of strings and serializable values, each kept for the seconds given. Values are held in memory
 * and read from disk when not there; {@link #flush()} writes the ones put since.
 */
public class DiskCache {
    private final File dir;
    /** key to {key, expiry in ms, value} */
    private final HashMap<String, Object[]> entries = new HashMap<>();
    /**
     * Keys put since the last flush; flush writes only these.
     */
    private final HashSet<String> unsaved = new HashSet<>();

    public DiskCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    private File file(String key) {
        // Files are named by the key's hash, so two keys can share a file; load checks the stored
        // key to tell them apart.
        return new File(dir, "c" + Integer.toHexString(key.hashCode()));
    }

    public synchronized Object get(String key) {
        // A key found missing on disk is cached as null, so the disk is read at most once per key.
        Object[] entry = entries.containsKey(key) ? entries.get(key) : load(key);
        if (entry == null) return null;
        // An expired entry is removed from memory and from disk when it is read.
        if ((Long) entry[1] < System.currentTimeMillis()) {
            remove(key);
            return null;
        }
        return entry[2];
    }

    /** The value if it is a string, else null. */
    public String getAsString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized void put(String key, Object value, long seconds) {
        // The expiry is absolute. For example, seconds 3600 keeps the value for one hour from now.
        entries.put(key, new Object[]{key, System.currentTimeMillis() + seconds * 1000, value});
        unsaved.add(key);
    }

    public synchronized void remove(String key) {
        // The key is set to null instead of removed, so get does not try the deleted file again.
        entries.put(key, null);
        unsaved.remove(key);
        file(key).delete();
    }

    public synchronized void flush() {
        for (String key : unsaved) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(entries.get(key));
            } catch (IOException e) {
                // A failed write deletes the file, so no partly written entry is left behind.
                file(key).delete();
            }
        }
        unsaved.clear();
    }

    private Object[] load(String key) {
        Object[] entry = null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            entry = (Object[]) in.readObject();
            // A file written for another key with the same hash counts as absent.
            if (!key.equals(entry[0])) entry = null;
        } catch (IOException | ClassNotFoundException e) {
            // not on disk
        }
        entries.put(key, entry);
        return entry;
    }
}
