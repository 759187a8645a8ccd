package app.channel.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.util.Arrays;
import java.util.HashSet;

import org.bitspark.android.beans.GroupL1;

import app.spark.ui.StringDecoder;
import app.ui.widget.ViewStyler;

public class GroupL1VAdapter extends TabNavAdapter {
    public final static String tag = StringDecoder.decode("");
    public final Integer[] sortedKeys;
    public Context context;
    public Handler handler;
    public SparseArray<GroupL1> groups;
    public int lastSelected = 0;

    public GroupL1VAdapter(SparseArray<GroupL1> groups, Context context, Handler handler) {
        super(context, 11);
        Resources resources = context.getResources();
        resources.getDrawable(R.drawable.group_l1_bg);
        resources.getDrawable(R.drawable.dialog_btn_bg_focused);
        this.context = context;
        this.handler = handler;
        this.groups = groups;
        HashSet keySet = new HashSet();
        for (int i = 0; i < groups.size(); i++) {
            keySet.add(Integer.valueOf(groups.keyAt(i)));
            StringDecoder.decode("");
            String s1 = StringDecoder.decode("");
            s1 = s1 + groups.keyAt(i);
        }
        this.sortedKeys = ((Integer[])keySet.toArray(new Integer[keySet.size()]));
        Arrays.sort(this.sortedKeys);
        String s2 = tag;
        StringDecoder.decode("");
        s2 = StringDecoder.decode("") + this.sortedKeys.length;
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupL1VViewHolder holder = (GroupL1VViewHolder) viewHolder;
        boolean isSelected = position == this.currentPosition;

        holder.itemView.setSelected(isSelected);
        final int key = this.sortedKeys[position];
        String s2 = StringDecoder.decode("") + this.groups.size() + StringDecoder.decode("")
                + key + StringDecoder.decode("") + this.groups.get(key).name;
        holder.nameView.setText(this.groups.get(key).name);
        holder.nameView.setTag(Integer.valueOf(key));
        if (isSelected) {
            holder.nameView.setTextColor(-1);
            if (this.pendingPosition >= 0) {
                holder.nameView.setBackgroundResource(R.drawable.dialog_btn_bg_focused);
            } else {
                holder.nameView.setBackgroundResource(R.drawable.dialog_btn_bg_last_focus);
            }
            if (this.lastSelected != this.currentPosition) {
                handler.removeMessages(2);
                Message msg = new Message();
                msg.what = 2;
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(""), this.groups.get(key).groups);
                msg.setData(bundle);
                handler.sendMessage(msg);
                this.lastSelected = this.currentPosition;
            }
        } else {
            holder.nameView.setTextColor(-1879048193);
            holder.nameView.setBackgroundResource(R.drawable.group_l1_bg);
        }

        holder.itemView.setOnClickListener(new GroupL1VClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupL1VViewHolder(LayoutInflater.from(this.context).inflate(R.layout.vod_group_l1_v_item, parent, false));
    }

    class GroupL1VViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public GroupL1VViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.group_l1_v_name);
            ViewStyler.apply(view, 3, 2);
        }
    }
}
