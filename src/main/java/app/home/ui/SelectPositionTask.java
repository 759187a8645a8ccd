package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ui.GroupAdapter;

// Select the given group and scroll the recycler view to make the selected row visible
public class SelectPositionTask implements Runnable {
    public final VodFragment owner;
    public final int position;

    public SelectPositionTask(VodFragment context, int pos) {
        owner = context;
        position = pos;
    }
    @Override
    public void run() {

        owner.groupRecycler.requestFocus();
        owner.groupRecycler.requestFocusFromTouch();

        RecyclerView rv = owner.groupRecycler;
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
