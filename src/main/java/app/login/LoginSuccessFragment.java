/*
 * Account screen shown after login that fills its text views from AuthManager.authInfo: service
 * name, reseller, username, account status, expiry date, time left and contact details.
 * onCreateView binds the views and applies the AppConfig switches for the service-period panel and
 * the logout button. onStart sets resumed and calls updateUserInfo, which does nothing before that
 * point. setLogoutVisible shows or hides the logout button at runtime, and key handling sends left
 * and back to the activity menu item and keeps focus from leaving to the right.
 */
package app.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;
import app.channel.AuthManager;
import app.home.ui.BaseFragment;
import app.spark.ui.util.PrefUtils;

import com.tvs.phx5.lite.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.bitspark.android.Spark;

public class LoginSuccessFragment extends BaseFragment implements View.OnKeyListener,
        View.OnClickListener {

    public Button logoutButton;
    public TextView usernameText;
    public TextView serviceName;
    public TextView reseller;
    public TextView userStatus;
    public TextView expireTime;
    public TextView expireNotice;
    public TextView phone;
    public TextView website;
    public RelativeLayout servicePeriodPanel;
    /**
     * Set in onStart; updateUserInfo checks it, so calls made before the fragment has started
     * change nothing.
     */
    public boolean resumed = false;

    public LoginSuccessFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
        // 重绘基础信息
        StringDecoder.decode("");
        StringDecoder.decode("");
        updateUserInfo();
    }

    public void updateUserInfo() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!resumed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // Every field is skipped when authInfo or its service is null, which leaves the previous
        // text in place; the user block is skipped as well when user is null.
        if (AuthManager.authInfo != null && AuthManager.authInfo.service != null) {
            serviceName.setText(AuthManager.authInfo.service.name);
            reseller.setText(AuthManager.authInfo.service.reseller);
            // Resets the status colour to the normal colour on each refresh, so the red from an
            // earlier disabled state does not stay.
            userStatus.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.user_center_txt_color));
            if (AuthManager.authInfo.user != null) {
                if (AuthManager.authInfo.user.user_name != null) {
                    /*登录类型为2时隐藏用户名*/
                    int usertype = PrefUtils.get(PrefKeys.KEY_LOGIN_TYPE, 0);
                    // Login type 2 shows a fixed text instead of the account name; other types
                    // show user_name with the domain suffix removed.
                    if (usertype == 2) {
                        usernameText.setText(StringDecoder.decode(""));
                    } else {
                        usernameText.setText(
                                AuthManager.authInfo.user.user_name.replace(AppConfig.domainSuffix, ""));
                    }
                }
                usernameText.setSelected(true);
                // A status of -1 shows as registered and 0 shows as disabled in red; any other
                // value shows as enabled.
                String user_status = getResources().getString(R.string.user_status_enabled);
                if (AuthManager.authInfo.user.user_status == -1) {
                    user_status = getResources().getString(R.string.user_status_registered);
                } else if (AuthManager.authInfo.user.user_status == 0) {
                    user_status = getResources().getString(R.string.user_status_disabled);
                    userStatus.setTextColor(Color.RED);
                }
                userStatus.setText(user_status);
                // EndTime is formatted as epoch milliseconds; zero or a negative value means no
                // expiry and shows the nolimit text.
                if (AuthManager.authInfo.user.EndTime > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(
                            ""), Locale.getDefault());
                    expireTime.setText(sdf.format(AuthManager.authInfo.user.EndTime));
                    // Remaining time is measured against the device clock shifted by
                    // PrefUtils.timeOffset and truncated to whole hours. Example: 50 hours left
                    // gives leftDays 2 and h 2, so the days message shows 2; 5 hours left gives
                    // leftDays 0, so the hours message shows 5. An expired account gives negative
                    // values, and these are clamped to 0.
                    long leftHours = (AuthManager.authInfo.user.EndTime - (System.currentTimeMillis() + PrefUtils.timeOffset)) / 3600 / 1000;
                    int leftDays = (int) (leftHours / 24);
                    int h = (int) (leftHours % 24);
                    if (leftDays < 0) {
                        leftDays = 0;
                    }
                    if (h < 0) {
                        h = 0;
                    }
                    if (leftDays == 0) {
                        expireNotice.setText(String.format(getString(R.string.service_expire_info_hours), h));
                    } else {
                        expireNotice.setText(String.format(getString(R.string.service_expire_info), leftDays));
                    }
                } else {
                    expireTime.setText(getResources().getString(R.string.nolimit));
                }
            }
            // A service of type 1 replaces any expiry notice set above with the demo-service text.
            if (AuthManager.authInfo.service.type == 1) {
                expireNotice.setText(getResources().getString(R.string.demo_service));
            }
            phone.setText(AuthManager.authInfo.service.telephone);
            website.setText(AuthManager.authInfo.service.website);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.userviewpager_loginsuccess, null);
        logoutButton = view.findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
        logoutButton.setOnKeyListener(this);
        serviceName = view.findViewById(R.id.service_name);
        reseller = view.findViewById(R.id.reseller);
        usernameText = view.findViewById(R.id.username);
        userStatus = view.findViewById(R.id.user_status);
        expireTime = view.findViewById(R.id.expire_time);
        expireNotice = view.findViewById(R.id.expire_notice);
        phone = view.findViewById(R.id.phone);
        website = view.findViewById(R.id.website);
        servicePeriodPanel = view.findViewById(R.id.servie_period_panel);
        // The AppConfig flags are read only here, when the view is created.
        if (!AppConfig.showServicePeriod) {
            servicePeriodPanel.setVisibility(View.GONE);
        }

        if (!AppConfig.showLogout) {
            logoutButton.setVisibility(View.GONE);
            // With the logout button hidden, the service name is made focusable and given the key
            // listener, so a view on this screen can still take focus and send left or back to the
            // menu.
            serviceName.setFocusable(true);
            serviceName.setOnKeyListener(this);
        }
        return view;
    }

    public void setLogoutVisible(boolean b) {
        // Acts only when logout is enabled in AppConfig and the button exists, and changes
        // visibility only when the requested state differs, so repeated calls do nothing. Calls
        // made before onCreateView have no effect.
        if (AppConfig.showLogout && logoutButton != null && logoutButton.getVisibility() != View.VISIBLE && b) {
            logoutButton.setVisibility(View.VISIBLE);
            return;
        }
        if (AppConfig.showLogout && logoutButton != null && logoutButton.getVisibility() == View.VISIBLE && !b) {
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.logout) {
            ((Spark) getActivity()).logout();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
        boolean isKeyDown = (event.getRepeatCount() == 0 && event
                .getAction() == KeyEvent.ACTION_DOWN);
        if (isKeyDown) {
            // Up and down on the logout button are consumed and keep focus on it.
            if (id == R.id.logout
                    && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                logoutButton.requestFocus();
                logoutButton.setSelected(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_BACK) {
                Spark activity = (Spark) getActivity();
                activity.menuItem.requestFocus();
                activity.menuItem.setChecked(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        return super.onKey(v, keyCode, event);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
