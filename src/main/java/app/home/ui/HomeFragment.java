package app.home.ui;

import static app.spark.ui.StringDecoder.decode;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.tvs.phx5.lite.R;
import com.youth.banner.Banner;
import com.youth.banner.util.BannerUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;
import app.spark.ui.PrefKeys.TagType;
import app.channel.AuthManager;
import app.channel.ChannelCache;
import app.channel.ChannelGroupCache;
import app.spark.ui.util.PrefUtils;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.EventBean;
import org.bitspark.android.beans.Group;

public class HomeFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {
    public static final String TAG = decode("");
    public View rootView;
    public Banner banner;
    public Button logoutButton;
    public EventBean currentBean;

    public static Banner getBanner(HomeFragment fragment) {return fragment.banner;}
    public static EventBean getCurrentBean(HomeFragment fragment) {return fragment.currentBean;}
    public static View getRootView(HomeFragment fragment) {return fragment.rootView;}

    @Override public void onResume() {super.onResume();}
    @Override public void onStart() {super.onStart();}

    public void loadBannerData() {
        decode("");
        refreshUserInfo();
        String url = AuthManager.getValue(AuthManager.UrlKey.BANNER);
        if (url == null || url.isEmpty()) return;
        GetRequest<String> s = new GetRequest<String>(url).removeHeader(decode("")).
                headers(decode(""), AppConfig.token).tag(this).cacheMode(CacheMode.NO_CACHE);
        s.execute(new BannerDataCallback(this));
    }

    public final void refreshUserInfo() {
        if (rootView == null) return;
        if (AuthManager.authInfo == null) return;
        if (AuthManager.authInfo.user == null) return;
        TextView usernameView = rootView.findViewById(R.id.home_username);
        if (AuthManager.authInfo.user.user_name!=null) {
        if (PrefUtils.getInt(PrefKeys.KEY_LOGIN_TYPE, 0)==2) {
            usernameView.setText(decode(""));
        } else {
            usernameView.setText(AuthManager.authInfo.user.user_name.replace(AppConfig.userNamePrefix, ""));
        }
        }
        TextView expire = rootView.findViewById(R.id.home_expire);
        if (AuthManager.authInfo.user.EndTime > 0L) {
            expire.setText(new SimpleDateFormat(decode(""), Locale.getDefault()).format(AuthManager.authInfo.user.EndTime));
        } else {
            expire.setText(getResources().getString(R.string.nolimit));
        }
    }

    public static EventBean setCurrentBean(HomeFragment fragment, EventBean bean) {
        fragment.currentBean = bean;
        return bean;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_home, null); 
        banner = rootView.findViewById(R.id.banner);
        logoutButton = rootView.findViewById(R.id.home_logout);
        List<EventBean> list = new ArrayList<EventBean>();
        list.add(new EventBean(R.mipmap.home_banner, "", 1));
        banner.setAdapter(new HomeBannerAdapter(this, list));
        refreshUserInfo();
        banner.setOnClickListener(this);
        banner.setOnKeyListener(this);
        banner.setOnFocusChangeListener(this);
        logoutButton.setOnClickListener(this);
        logoutButton.setOnKeyListener(this);
        return rootView;
    }

    @Override public void onClick(View v){
        if (v.getId() == logoutButton.getId()) ((Spark)getActivity()).logout();
        else if (v.getId() == banner.getId()) Spark.handler.sendEmptyMessage(111);
    }

    @Override public void onFocusChange(View v, boolean hasFocus){}

    @Override public boolean onKey(View v, int keyCode, KeyEvent event){
        boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (!down) return false;
        if (v.getId() == banner.getId()) {
            final Banner b = banner;
            final int REAL = b.getItemCount();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP: logoutButton.requestFocus(); break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (b.getRealCount() == 0) break;
                    final int LEFT = (b.getCurrentItem() - 1) % REAL;
                    if (LEFT == 0) {
                        ((Spark)getActivity()).sideMenu.requestFocus();
                        if (banner != null) {banner.isAutoLoop(true); banner.start();}
                        return true;
                    }
                    int left = (LEFT == REAL-1) ? 1 : LEFT;
                    b.setCurrentItem(left, true);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (b.getRealCount() == 0) break;
                    final int RIGHT = (b.getCurrentItem() + 1) % REAL;
                    if (RIGHT != REAL-1) b.setCurrentItem(RIGHT, true);
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    EventBean b1 = currentBean;
                    if ( b1 == null || b1.tag == 0) return true;
                    Spark a = (Spark)getActivity();
                    if (a != null) {
                        if (getTagName(b1.tag, TagType.GROUP)!=null) {
                            a.sideMenu.setBackgroundResource(R.mipmap.home_off_bg);
                            a.groupTab.requestFocus();
                            Message msg = new Message();
                            msg.what = 130;
                            msg.arg1 = b1.tag;
                            Spark.handler.sendMessageDelayed(msg, 100);    
                        } else if (getTagName(b1.tag, TagType.CHANNEL)!=null) {
                            a.sideMenu.setBackgroundResource(R.mipmap.home_off_bg);
                            a.channelTab.requestFocus();
                            Message msg = new Message();
                            msg.what = 131;
                            msg.arg1 = b1.tag;
                            Spark.handler.sendMessageDelayed(msg, 200);    
                        }
                    }
                    return true;
                default: break;
            }
            if (banner.getRealCount() > 1 && banner.getIndicator() != null) {
                final int CURRENT = BannerUtils.getRealPosition(banner.isInfiniteLoop(), banner.getCurrentItem(), banner.getRealCount());
                banner.getIndicator().onPageSelected(CURRENT);
            }
        } else if (v.getId() == logoutButton.getId()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:                  
                    ((Spark)getActivity()).sideMenu.requestFocus();
                    if (banner != null) {banner.isAutoLoop(true); banner.start();}
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN: banner.requestFocus(); break;
                default: return false;
            }
        }
        return true;
    }

    public final String getTagName(int tag, TagType type) {
        if(tag==0) return null;
        if(type==TagType.GROUP&&ChannelCache.groups!=null) for (Map.Entry<Integer, Group> entry : ChannelCache.groups.entrySet()) if (entry.getKey() == tag) return entry.getValue().name;
        if(type==TagType.CHANNEL) {
            ChannelBean.TagsBean r = ChannelGroupCache.findTagById(tag);
            if(r!=null)return r.getName().getInit();
        }return null;
    }
}
