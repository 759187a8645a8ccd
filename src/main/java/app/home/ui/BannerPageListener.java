package app.home.ui;

import android.widget.TextView;

import com.tvs.phx5.lite.R;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import app.spark.ui.StringDecoder;

import org.bitspark.android.beans.EventBean;

public class BannerPageListener implements OnPageChangeListener {
	public final BannerDataCallback owner;
	public final List beans;

	public BannerPageListener(BannerDataCallback callback, List beans) {
		this.owner = callback;
		this.beans = beans;
	}

	@Override
	public void onPageSelected(int position) {
		StringDecoder.decode("");
		String message = StringDecoder.decode("") + ((EventBean) beans.get(position)).title;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		HomeFragment.setCurrentBean(owner.fragment, (EventBean) beans.get(position));
		StringDecoder.decode("");
		String message = StringDecoder.decode("") + HomeFragment.getCurrentBean(owner.fragment).title;
		if (HomeFragment.getRootView(owner.fragment) == null) return;
		TextView title = (TextView) HomeFragment.getRootView(owner.fragment).findViewById(R.id.home_banner_title);
		if (title == null) return;
		title.setText(HomeFragment.getCurrentBean(owner.fragment).title);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
