package app.home.ui;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.EventBean;

public class NetBannerAdapter extends BannerImageAdapter<EventBean> {
	public NetBannerAdapter(BannerDataCallback callback, List<EventBean> data) {
		super(data);
	}

	@Override
	public void onBindView(BannerImageHolder holder, EventBean data, int position, int size) {
		RequestBuilder<Drawable> request = Glide
				.with(SpkApplication.getInstance())
				.load(data.image);
		request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		request.into(holder.imageView);
	}
}
