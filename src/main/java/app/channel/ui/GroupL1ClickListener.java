package app.channel.ui;

import android.view.View;

public class GroupL1ClickListener implements View.OnClickListener{
    public final GroupL1Adapter adapter;

    public GroupL1ClickListener(GroupL1Adapter adapter){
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
