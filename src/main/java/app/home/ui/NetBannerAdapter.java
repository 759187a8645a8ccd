package app.home.ui;

import b.b.a.i_2;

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
		b.b.a.e_2 request = i_2
				.b(SpkApplication.getInstance())
				.a(data.image);
		request.v = b.b.a.e.b.b_2.d;
		request.a(holder.imageView);
	}
}
