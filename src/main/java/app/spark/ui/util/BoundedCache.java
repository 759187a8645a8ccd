package app.spark.ui.util;

import java.io.Serializable;
import java.util.LinkedList;

/** A queue of at most {@code capacity} items; offering one more drops the oldest. Kept in the disk cache. */
public class BoundedCache<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public final int capacity;
    /** Oldest first. */
    public final LinkedList<T> items = new LinkedList<>();

    public BoundedCache(int capacity) {
        this.capacity = capacity;
    }

    /**
     * At most one item is dropped per offer. With capacity 3, a fourth offer drops the first; with
     * capacity 0, one item is still kept.
     */
    public synchronized void offer(T item) {
        if (items.size() >= capacity) {
            items.poll();
        }
        items.offer(item);
    }

    public synchronized Object[] toArray() {
        return items.toArray();
    }
}
