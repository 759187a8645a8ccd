package app.channel.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.util.Arrays;
import java.util.HashSet;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.Group;

import app.spark.ui.dialog.lock.ChannelDialogBuilder;
import app.spark.ui.StringDecoder;
import app.ui.widget.ViewStyler;

public class GroupAdapter extends TabNavAdapter {
  public final static String tag = StringDecoder.decode("");
  public final Integer[] sortedKeys;
  public SparseArray<Group> groups;
  public Context context;
  public Handler handler;
  public int lastSelected = 0;

  public GroupAdapter(SparseArray<Group> groups, Context context, Handler handler) {
    super(context, 2);
    this.context = context;
    this.handler = handler;
    this.groups = groups;
    HashSet<Integer> keySet = new HashSet<Integer>();
    for (int i = 0; i < groups.size(); i++)
      keySet.add(Integer.valueOf(groups.keyAt(i)));
    this.sortedKeys = ((Integer[])keySet.toArray(new Integer[keySet.size()]));
    Arrays.sort(this.sortedKeys);
  }



  public static SparseArray getGroups(GroupAdapter groupAdapter) {
    return  groupAdapter.groups;
  }

  @Override
  public int getItemCount() {
    return this.groups.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    GroupViewHolder holder = (GroupViewHolder)viewHolder;
    boolean selected;
    if (position == this.currentPosition) {
      selected = true;
    } else {
      selected = false;
    }
    holder.itemView.setSelected(selected);
    final int key = this.sortedKeys[position];

    String s3 = StringDecoder.decode("") + groups.size() + StringDecoder.decode("")
        + key + StringDecoder.decode("") + this.groups.get(key).name;
    String name = this.groups.get(key).name.replaceAll(StringDecoder.decode(""), "");
    String url = this.groups.get(key).url;
    holder.icon.setVisibility(0);
    if (this.groups.get(key).restrictedAccess) {
      if (Spark.restrictedUnlocked){
        holder.icon.setImageResource(R.mipmap.group_type_lock_0);
      }else{
        holder.icon.setImageResource(R.mipmap.group_type_lock_1);
      }
    } else if (this.groups.get(key).type == -5) {
      holder.icon.setImageResource(R.mipmap.group_type_favorite);
    } else {
      holder.icon.setVisibility(8);
    }

    holder.name.setText(name);
    holder.name.setTag(Integer.valueOf(key));

    if (selected) {
      if (this.pendingPosition >= 0) {
        holder.underline.setImageResource(R.mipmap.underline);
        ViewStyler.apply(holder.name, 1.25f,  1.1f);
      } else {
        holder.underline.setImageResource(R.mipmap.underline_gray);
        holder.name.setScaleY(1.0F);
        holder.name.setScaleX(1.0F);
      }
      holder.name.setTextColor(-1);
      if (this.lastSelected != this.currentPosition) {
        handler.removeMessages(3);
        Message msg = Message.obtain(handler,3,key,0);
        msg.obj=url;
        handler.sendMessage(msg);
        lastSelected = currentPosition;
      }
    } else {
      holder.name.setTextColor(-1879048193);
      holder.underline.setImageResource(0);
    }

    holder.itemView.setOnClickListener(new GroupItemClickListener( this, key, holder));

  }



  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.vod_group_item, parent, false));
  }

  public void showLockDialog(GroupViewHolder holder, int position) {
    ChannelDialogBuilder builder = new ChannelDialogBuilder(context);
    builder.listener = new LockDialogClickListener(this, holder, position);
    builder.create().show();
  }

  class GroupViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public ImageView underline;
    public GroupViewHolder(View view) {
      super(view);
      icon = ( view.findViewById(R.id.group_type_icon));
      name = (view.findViewById(R.id.group_name));
      underline = ( view.findViewById(R.id.underline));
      view.findViewById(R.id.root_vod_child);
      ViewStyler.apply(view, 3, 2);
    }
  }
}
