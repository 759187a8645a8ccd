/*
 * Shows a list of installed apps as icon and label cells in a grid, paged and navigated by
 * ModeNavAdapter, whose position and target fields decide which cell is drawn as focused. setApps
 * swaps the whole list and redraws every cell.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.util.ArrayList;
import java.util.List;

import app.appinfo.AppEntry;
import app.channel.ui.AppClickListener;
import app.channel.ui.ModeNavAdapter;
import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;

/**
 * The installed apps in a grid; a click launches the app.
 */
public class AppsAdapter extends ModeNavAdapter<AppsAdapter.AppViewHolder> {
    public List<AppEntry> apps = new ArrayList<>();

    public AppsAdapter(Context context) {
        super(context, PrefKeys.FocusArea.CHANNEL);
        // A page is one row of the app grid, six apps.
        pageSize = AppConfig.appColumns;
    }

    public void setApps(List<AppEntry> apps) {
        // The list passed in is kept by reference, so later edits to it show only after another
        // refresh.
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppEntry app = apps.get(position);
        holder.icon.setImageDrawable(app.icon);
        holder.label.setText(app.label);
        // Only the cell at ModeNavAdapter's position is highlighted, and only while target is zero
        // or above; background 0 clears the highlight on a reused cell.
        boolean focused = position == this.position && target >= 0;
        holder.itemView.setBackgroundResource(focused ? R.color.screens_focus : 0);
        // A new listener per bind keeps a reused cell launching the app it now shows.
        holder.itemView.setOnClickListener(new AppClickListener(this, app));
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        AppViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            label = view.findViewById(R.id.app_label);
        }
    }
}
