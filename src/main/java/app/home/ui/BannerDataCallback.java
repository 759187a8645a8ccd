package app.home.ui;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tvs.phx5.lite.R;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.List;

import app.spark.ui.StringDecoder;

import org.bitspark.android.beans.EventBean;

public class BannerDataCallback extends StringCallback {
	public final HomeFragment fragment;

	public BannerDataCallback(HomeFragment homeFragment) {
		this.fragment = homeFragment;
	}

	@Override
	public void onSuccess(Response<String> response) {
		StringDecoder.decode("");
		String message = StringDecoder.decode("") + response.body();
		List<EventBean> list = null;
		try {
			list = JSON.parseArray(response.body(), EventBean.class);
		} catch (Exception e) {
			StringDecoder.decode("");
			e.toString();
		}
		if (list == null || list.isEmpty()) return;
		StringDecoder.decode("");
		String listMessage = StringDecoder.decode("") + list;
		HomeFragment.getBanner(fragment).setAdapter(new NetBannerAdapter(this, list));
		HomeFragment.getBanner(fragment).addOnPageChangeListener(new BannerPageListener(this, list));
		RectangleIndicator ind = (RectangleIndicator) HomeFragment.getRootView(fragment).findViewById(R.id.indicator);
		HomeFragment.getBanner(fragment).setIndicator(ind, false);
		HomeFragment.getBanner(fragment).setIndicatorWidth(10, 100);
		HomeFragment.getBanner(fragment).setIndicatorNormalColor(fragment.getResources().getColor(R.color.home_banner_indicator_normal));
		HomeFragment.getBanner(fragment).setIndicatorSelectedColor(fragment.getResources().getColor(R.color.home_banner_indicator_selected));
		HomeFragment.getBanner(fragment).setIndicatorHeight(10);
		HomeFragment.getBanner(fragment).start();
	}

	@Override
	public void onError(Response<String> response) {
	}
}
