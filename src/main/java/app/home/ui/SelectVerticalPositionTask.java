package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ui.GroupAdapter;

/**
 * Focuses the vertical group list, moves its selection to position and scrolls there. The old and
 * new rows are rebound so the highlight follows.
 */
public class SelectVerticalPositionTask implements Runnable {
    public final VodFragment owner;
    public final int position;

    public SelectVerticalPositionTask(VodFragment context, int pos) {
        owner = context;
        position = pos;
    }
    @Override
    public void run() {

        owner.groupRecyclerV.requestFocus();
        owner.groupRecyclerV.requestFocusFromTouch();

        RecyclerView rv = owner.groupRecyclerV;
        GroupAdapter groupAdapter = (GroupAdapter) rv.getAdapter();

        int old_pos = groupAdapter.currentPosition;
        groupAdapter.currentPosition = position;
        groupAdapter.notifyItemChanged(groupAdapter.currentPosition);
        groupAdapter.recyclerView.scrollToPosition(
                groupAdapter.currentPosition
        );

        groupAdapter.notifyItemChanged(position);
        groupAdapter.notifyItemChanged(old_pos);

    }
}
