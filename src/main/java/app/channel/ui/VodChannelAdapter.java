package app.channel.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.tvs.phx5.lite.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bitspark.android.beans.ChannelBean;

import app.channel.ChannelGroupCache;
import app.dialog.channel.ChannelDialog;
import app.spark.ui.PrefKeys.FocusArea;
import app.spark.ui.StringDecoder;
import app.ui.widget.ViewStyler;

public class VodChannelAdapter extends ModeNavAdapter implements Filterable {
	public final static String tag = StringDecoder.decode("");
	public List<ChannelBean> channels;
	public static ChannelDialog channelDialog;
	public int channelType;

	public VodChannelAdapter(List<ChannelBean> list, Context context, int channelType) {
		super(context, FocusArea.CHANNEL);
		this.channels = list;
		this.channelType = channelType;
		channelDialog = null;
	}

	public static void showChannelFor(VodChannelAdapter m, String channelName, ChannelBean channel) {
		m.showChannelDialog(channelName, channel);
	}

	@Override
	public Filter getFilter() {
		return new ChannelFilter(this);
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ChannelViewHolder model = (ChannelViewHolder) viewHolder;
		// debug message, built but not logged
		String logMessage = StringDecoder.decode("") + position + StringDecoder.decode("")
				+ this.position + StringDecoder.decode("") + target;

		boolean selected = position == this.position;
		int focused = selected && target >= 0 ? 1 : 0;
		if ((channels.size() != 0)) {
			int i;
			if ((position >= channels.size())) {
				i = channels.size() - 1;
			} else {
				i = position;
			}
			model.itemView.setSelected(selected);
			ChannelBean c = channels.get(i);
			String name = c.getName().getInit();
			String logoUrl = c.getLogo().getImage().getSmall();
			if ((logoUrl == null) || (logoUrl.isEmpty())) {
				logoUrl = c.getLogo().getImage().getBig();
			}
			// favourite channels get a marker in front of their name
			Set set = ChannelGroupCache.favoriteKeys;
			String s = "" + channels.get(i).getChid();
			if (set.contains(s)) {
				name = StringDecoder.decode("") + name;
			}

			model.channelName.setText(name);
			if (focused != 0) {
				model.image.setBackgroundResource(R.mipmap.vod_small_frame);
				if (this.position != this.previousPosition) {
					this.previousPosition = this.position;
					ViewStyler.apply(model.cellRoot, 1.2f, 1.1f);
				}
				model.channelName.getPaint().setFakeBoldText(true);
			} else {
				model.image.setBackgroundResource(0);
				model.cellRoot.setScaleX(1f);
				model.cellRoot.setScaleY(1.0f);
				model.channelName.getPaint().setFakeBoldText(false);
			}

			model.cellRoot.setOnFocusChangeListener(new FocusRequestListener(this));
			RequestBuilder<Drawable> request = Glide.with(context).load(logoUrl);
			request.placeholder(R.mipmap.loading);
			request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
			request.error(R.mipmap.load_error);
			request.into(model.image);
			model.itemView.setOnLongClickListener(new FavoriteLongClickListener(this, c, position));
			model.itemView.setOnClickListener(new ChannelClickListener(this, model, name, c));

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.vod_channel_item, parent, false));
	}

	public void clearChannels() {
		this.channels = new ArrayList<>();
		notifyDataSetChanged();
	}

	public final void showChannelDialog(String channelName, ChannelBean channel) {
		if (channel != null && channel.getSources() != null && channel.getSources().size() >= 1) {
			if (channelDialog == null) {
				StringDecoder.decode("");
				channelDialog = new ChannelDialog(context);
			} else {
				StringDecoder.decode("");
			}

			channelDialog.withChannel(channel).show();
		}
	}

	class ChannelViewHolder extends RecyclerView.ViewHolder {
		public View cellRoot;
		public ImageView image;
		public TextView channelName;

		public ChannelViewHolder(View view) {
			super(view);
			cellRoot = view.findViewById(R.id.cell_root);
			image = (ImageView) view.findViewById(R.id.image);
			channelName = ((TextView) view.findViewById(R.id.channel_name));
			ViewStyler.apply(view, 3, 2);
		}
	}
}
