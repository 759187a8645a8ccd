package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ui.GroupAdapter;

/**
 * Moves the group list's selection back to row 0. The old row and row 0 are both rebound so their
 * highlight follows.
 */
public class ClearVerticalSelectionTask implements Runnable {
    public final VodFragment owner;

    public ClearVerticalSelectionTask(VodFragment context) {
        owner = context;
    }

    @Override
    public void run() {
        RecyclerView rv = owner.groupRecyclerV;
        GroupAdapter groupAdapter = (GroupAdapter) rv.getAdapter();
        int old_pos = groupAdapter.currentPosition;
        groupAdapter.currentPosition = 0;
        groupAdapter.pendingPosition = groupAdapter.currentPosition;
        groupAdapter.notifyItemChanged(0);
        groupAdapter.notifyItemChanged(old_pos);
    }
}
