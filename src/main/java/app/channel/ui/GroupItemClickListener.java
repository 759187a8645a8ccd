package app.channel.ui;

import android.os.Message;
import android.view.View;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.Group;

import app.home.ui.VodFragment;
import app.spark.ui.StringDecoder;

public class GroupItemClickListener implements View.OnClickListener {
  public final int position;
  public final GroupAdapter adapter;
  public final GroupAdapter.GroupViewHolder holder;

  public GroupItemClickListener(GroupAdapter adapter, int position, GroupAdapter.GroupViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    String s1 = GroupAdapter.tag + StringDecoder.decode("") +  adapter.recyclerView.getChildLayoutPosition(view) + StringDecoder.decode("");
     adapter.notifyItemChanged(adapter.currentPosition);
     adapter.pendingPosition =  adapter.recyclerView.getChildLayoutPosition(view);
     adapter.currentPosition =  adapter.recyclerView.getChildLayoutPosition(view);
    adapter.notifyItemChanged(adapter.currentPosition);
    boolean b =  ((Group) GroupAdapter.getGroups(adapter).get(position)).restrictedAccess;
    if (b)
      if (Spark.restrictedUnlocked) {
        Spark.restrictedUnlocked = false;
        adapter.notifyItemChanged(adapter.currentPosition);
        holder.icon.setImageResource(R.mipmap.group_type_lock_1);
        VodFragment.handler.removeMessages(3);
        Message msg = Message.obtain(VodFragment.handler, 3, position, 0);
        VodFragment.handler.sendMessage(msg);
      } else {
        adapter.showLockDialog(holder, position);
      }
      return;
  }
}
