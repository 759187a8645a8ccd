package app.channel.ui;

import android.view.View;

public class GroupL1VClickListener implements View.OnClickListener{
    public final GroupL1VAdapter adapter;

    public GroupL1VClickListener(GroupL1VAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View view){
        adapter.notifyItemChanged(adapter.currentPosition);
        adapter.pendingPosition =adapter.recyclerView.getChildLayoutPosition(view);
        adapter.currentPosition =adapter.recyclerView.getChildLayoutPosition(view);
        adapter.notifyItemChanged(adapter.currentPosition);
    }
}
