package app.home.ui;

import com.bumptech.glide.Glide;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.EventBean;

public class HomeBannerAdapter extends BannerImageAdapter<EventBean> {
	public HomeBannerAdapter(HomeFragment callback, List<EventBean> data) {
		super(data);
	}

	@Override
	public void onBindView(BannerImageHolder holder, EventBean data, int position, int size) {
		Glide
				.with(SpkApplication.getInstance())
				.load(data.imageRes)
				.into(holder.imageView);
	}
}
