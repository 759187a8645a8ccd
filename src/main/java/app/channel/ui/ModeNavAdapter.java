package app.channel.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TextBuilder;
import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;

/**
 * Abstract base {@link RecyclerView.Adapter} class for managing navigable item lists,
 * such as channels or groups.
 *
 * <p>ModeNavAdapter extends {@link androidx.recyclerview.widget.RecyclerView.Adapter}
 * and provides support for D-Pad navigation, focus handling, and item click events.</p>
 *
 * <p>Provides:
 * <ul>
 *     <li>Page sizes for channels and groups taken from {@link AppConfig}</li>
 *     <li>D-Pad navigation support via {@link #moveSelection(ModeNavAdapter, RecyclerView.LayoutManager, int)}</li>
 *     <li>Key, click, long-click and focus listeners on the RecyclerView</li>
 * </ul>
 * </p>
 *
 * <p>Subclasses are expected to implement RecyclerView.Adapter-specific methods such as
 * {@link RecyclerView.Adapter#onCreateViewHolder} and
 * {@link RecyclerView.Adapter#onBindViewHolder}.</p>
 *
 * <p>All methods in this class assume the {@link RecyclerView} has been
 * attached via {@link #onAttachedToRecyclerView(RecyclerView)}.</p>
 */
public abstract class ModeNavAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static String TAG = StringDecoder.decode("");

    public PrefKeys.FocusArea mode;
    public int position = 0;
    public int previousPosition = -100;
    public int target = -1;
    public int pageSize = 5;
    public RecyclerView recyclerView;
    public Context context;

    /**
     * Constructs a new {@link ModeNavAdapter}.
     *
     * @param context Application context
     * @param mode    The current {@link PrefKeys.FocusArea} mode (e.g., CHANNEL, GROUP)
     */
    public ModeNavAdapter(Context context, PrefKeys.FocusArea mode) {
        this.context = context;
        this.mode = mode;
        if (this.mode == PrefKeys.FocusArea.CHANNEL) {
            this.pageSize = AppConfig.CHANNEL_PAGE_SIZE;
        }
        if (this.mode == PrefKeys.FocusArea.GROUP) {
            this.pageSize = AppConfig.GROUP_PAGE_SIZE;
        }
    }

    public static Context getContext(ModeNavAdapter adapter) {
        return adapter.context;
    }

    public static RecyclerView getRecyclerView(ModeNavAdapter adapter) {
        return adapter.recyclerView;
    }

    /**
     * Called when the adapter is attached to a {@link RecyclerView}.
     *
     * <p>Registers key event listeners, long-click listeners, click listeners, and focus listeners.</p>
     *
     * @param recyclerView RecyclerView to which the adapter is attached
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnKeyListener(new ModeKeyListener(this, recyclerView));
        recyclerView.setOnLongClickListener(new ItemLongClickListener(this));
        recyclerView.setOnClickListener(new ItemClickListener(this));
        recyclerView.setOnFocusChangeListener(new ItemFocusListener(this, recyclerView));
    }

    /**
     * Moves the current selection in the list by a delta.
     *
     * <p>Handles selection bounds and scrolls the RecyclerView to the new item.</p>
     *
     * @param adapter       The current adapter
     * @param layoutManager RecyclerView's layout manager
     * @param delta         Number of positions to move (positive for forward, negative for backward)
     * @return true if the key press was consumed (moved, or target at or past the end),
     *         false if the target is before the start
     */
    public static boolean moveSelection(ModeNavAdapter adapter, RecyclerView.LayoutManager layoutManager, int delta) {
        adapter.target = adapter.position + delta;
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        TextBuilder.append(builder, adapter.position, "RQ8HGRFqBg9cAUJ7F1RcCUY=");
        builder.append(adapter.target).toString();
        boolean reached = false;
        if (adapter.target < 0) {
            adapter.notifyItemChanged(adapter.position);
        } else {
            // Only allow moving if within valid range
            if (adapter.target >= 0 && adapter.target < adapter.getItemCount()) {
                adapter.notifyItemChanged(adapter.position);
                adapter.previousPosition = adapter.position;
                adapter.position = adapter.target;
                adapter.notifyItemChanged(adapter.position);
                adapter.recyclerView.scrollToPosition(adapter.position);
                reached = true;
            } else {
                if (adapter.target < adapter.getItemCount()) {
                    reached = false;
                } else {
                    reached = true;
                }
            }
        }
        return reached;
    }
}
