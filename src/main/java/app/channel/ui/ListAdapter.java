/*
 * Binds history items to rows, with SelectableAdapter supplying the selected position and the
 * list; the selection is drawn only while the list has focus, so a focus change needs a rebind to
 * show or hide it.
 */
package app.channel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.util.List;

import org.bitspark.android.beans.HistoryBean;

import app.spark.ui.PrefKeys;

/**
 * History rows: name and subtitle of each played item; a click plays it again.
 */
public class ListAdapter extends SelectableAdapter<ListAdapter.HistoryViewHolder> {
    public final List<HistoryBean> items;
    public final Context context;

    public ListAdapter(List<HistoryBean> items, PrefKeys.ItemType type, Context context) {
        // The item type goes to SelectableAdapter; this class does not read it.
        super(context, type);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        HistoryBean item = items.get(position);
        holder.name.setText(item.name);
        holder.subTitle.setText(item.subTitle);
        // Without focus every row gets the plain item background, the selected one included.
        boolean selected = position == selectedPosition && recyclerView.hasFocus();
        holder.itemView.setBackgroundResource(selected ? R.color.screens_focus : R.color.screens_item);
        // A new listener is set on each bind, so a recycled row acts on the item it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new HistoryClickListener(this, item));
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView subTitle;

        HistoryViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.history_name);
            subTitle = view.findViewById(R.id.history_subtitle);
        }
    }
}
