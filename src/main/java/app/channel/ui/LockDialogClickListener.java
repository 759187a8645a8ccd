package app.channel.ui;

import android.content.DialogInterface;
import android.os.Message;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;

import app.home.ui.VodFragment;

public class LockDialogClickListener implements DialogInterface.OnClickListener {

  public final GroupAdapter adapter;
  public final GroupAdapter.GroupViewHolder holder;
  public final int position;

  public LockDialogClickListener(GroupAdapter adapter, GroupAdapter.GroupViewHolder holder, int position){
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    Spark.restrictedUnlocked = true;
    holder.icon.setImageResource(R.mipmap.group_type_lock_0);
    adapter.notifyItemChanged(adapter.currentPosition);
    VodFragment.handler.removeMessages(3);
    Message msg = Message.obtain(VodFragment.handler, 3, position, 0);
    msg.obj = adapter.groups.get(position).url;
    VodFragment.handler.sendMessage(msg);
  }
}
