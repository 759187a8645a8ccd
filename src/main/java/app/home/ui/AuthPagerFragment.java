package app.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tvs.phx5.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.bitspark.android.view.MyViewPager;

import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;
import app.channel.ui.SimpleFragmentPagerAdapter;
import app.login.LoginFragment;
import app.login.LoginSuccessFragment;
import app.spark.ui.util.PrefUtils;

public class AuthPagerFragment extends BaseFragment implements View.OnTouchListener {
    public static final String TAG = StringDecoder.decode("");

    public MyViewPager viewPager;
    public List<Fragment> fragments;
    public SimpleFragmentPagerAdapter pagerAdapter;
    public LoginFragment loginFragment;
    public LoginSuccessFragment loginSuccessFragment;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user, null);

        viewPager = rootView.findViewById(R.id.page_login);

        loginFragment = new LoginFragment();
        loginSuccessFragment = new LoginSuccessFragment();
        fragments = new ArrayList<>();
        fragments.add(PrefKeys.pageIndexes[0], loginFragment);
        fragments.add(PrefKeys.pageIndexes[1], loginSuccessFragment);

        pagerAdapter = new SimpleFragmentPagerAdapter(this.getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);

        String logText = StringDecoder.decode("") + PrefUtils.getInt(PrefKeys.KEY_ERROR_CODE, -65535);
        if (PrefUtils.getInt(PrefKeys.KEY_ERROR_CODE, -65535) == 0 || PrefUtils.getInt(PrefKeys.KEY_ERROR_CODE, -65535) == -12) {
            viewPager.setCurrentItem(PrefKeys.pageIndexes[1]);
        } else {
            viewPager.setCurrentItem(PrefKeys.pageIndexes[0]);
        }

        return rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        return true;
    }
}
