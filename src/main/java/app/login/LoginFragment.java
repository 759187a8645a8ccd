/*
 * Login screen fragment that lets the user choose device login or username login and, for username
 * login, checks the typed credentials, saves them in preferences and then sends message 13 to
 * Spark.handler. onCreateView binds the views, registers this fragment as click and key listener
 * and prefills the remembered username. It then calls showUsernameForm, which does nothing until
 * onStart has set resumed; onResume calls it again, so the form opens once the fragment is
 * running. Key handling sends left and back to the activity menu or to the login-choice buttons,
 * and the text fields keep the arrow keys while their caret can still move. showLoginError turns a
 * stored error code into a message.
 */
package app.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;
import app.home.ui.BaseFragment;
import app.spark.ui.util.PrefUtils;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;

public class LoginFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener {

    public static final String TAG = StringDecoder.decode("");
    public ImageView icon;
    public Button deviceIdButton;
    public Button usernameButton;
    /**
     * 用户名登录界面布局
     */
    public RelativeLayout usernameLayout;
    public EditText usernameInput;
    public EditText passwordInput;
    public Button submitButton;
    public String username;
    public String password;
    /**
     * 服务器返回的错误信息
     */
    public TextView errorView;
    /**
     * Set in onStart and never cleared here; showUsernameForm returns early while it is false, so
     * the call made from onCreateView on first creation changes no views.
     */
    public boolean resumed = false;

    public LoginFragment() {
    }

    /**
     * Static accessor that LoginTouchListener uses to reach usernameLayout.
     */
    public static RelativeLayout getUsernameLayout(LoginFragment fragment) {
        return fragment.usernameLayout;
    }

    @Override
    public void onResume() {
        StringDecoder.decode("");
        super.onResume();
        // Opens the username form on every resume; by this point onStart has set resumed, so the
        // call takes effect.
        showUsernameForm();
    }

    @Override
    public void onStart() {
        StringDecoder.decode("");
        super.onStart();
        resumed = true;
    }

    /**
     * 显示登录错误提示信息
     */
    public void showLoginError() {
        String err = "";
        // Reads the last error code saved in preferences. The default -65535 matches no case, so
        // with no stored code err stays empty and errorView is left unchanged. Example: a stored
        // -10 shows the password-error string.
        switch (PrefUtils.get(PrefKeys.KEY_ERROR_CODE, -65535)) {
            case -2:// 输入字段为空
                err = getString(R.string.no_input_data_err);
                break;
            case -1:// 服务端错误
                err = getString(R.string.server_err);
                break;
            case -10:// 密码错误
                err = getString(R.string.password_err);
                break;
            case -11:// 账户不存在
                err = getString(R.string.no_such_accout_err);
                break;
            case -12:// 账户禁用或过期
                err = getString(R.string.disabled_or_expired_err);
                break;
        }
        // Only an unknown or missing code leaves err empty; any known code makes the hidden error
        // view visible with its message.
        if (!err.equals("")) {
            errorView.setText(err);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void showUsernameForm() {
        // Guards against running before onStart, such as the call at the end of onCreateView on
        // first creation. Once resumed is set, every call hides the icon and both choice buttons
        // and shows the form.
        if (!resumed) {
            StringDecoder.decode("");
            return;
        }
        icon.setVisibility(View.GONE);
        deviceIdButton.setVisibility(View.GONE);
        usernameButton.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        // requestFocusFromTouch lets the input take focus even in touch mode (onCreateView made it
        // focusable in touch mode); the plain requestFocus follows.
        usernameInput.requestFocusFromTouch();
        usernameInput.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Compares against the ids of the bound views, so this handler depends on onCreateView
        // having assigned them.
        if (id == deviceIdButton.getId()) {
            //设备登录
            Spark.handler.sendEmptyMessage(9);

        } else if (id == submitButton.getId()) {
            // 验证，拼接用户名
            submitButton.clearFocus();
            // Hides any earlier server error before the new attempt. The checks below run in order
            // and stop at the first failure, so only one toast appears.
            errorView.setVisibility(View.INVISIBLE);
            username = usernameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                Spark.showToast(R.string.username_cannot_blank);
            } else if (username.length() < 4) {
                // Both values must be at least 4 characters after trimming: "abc" fails here with
                // the minimum 4 formatted into the message, while "abcd" passes.
                Spark.showToast(String.format(getString(R.string.username_too_short), 4), 0);
            } else if (TextUtils.isEmpty(password)) {
                Spark.showToast(R.string.password_cannot_blank);
            } else if (password.length() < 4) {
                Spark.showToast(String.format(getString(R.string.password_too_short), 4), 0);
            } else {// 验证通过，登录
                //如果没有后缀添加后缀
                if (username.indexOf(StringDecoder.decode("")) == -1) {
                    // Appends AppConfig.domainSuffix when the marker looked up above is absent, so
                    // the stored username carries the suffix; onCreateView strips the suffix again
                    // when prefilling.
                    username += AppConfig.domainSuffix;
                }
                String loginInfo = StringDecoder.decode(
                        "") + username + StringDecoder.decode("") + password;
                // Login type 1 marks username login. The success screen treats only type 2
                // specially, so type 1 shows the full name there.
                PrefUtils.put(PrefKeys.KEY_LOGIN_TYPE, 1);
                PrefUtils.put(PrefKeys.KEY_USERNAME, username);
                PrefUtils.put(PrefKeys.KEY_PASSWORD, password);
                Spark.handler.sendEmptyMessage(13);
            }
        } else if (id == usernameButton.getId()) {//用户登录
            usernameLayout.setVisibility(View.VISIBLE);
            // Making the layout visible here takes effect even before onStart, whereas
            // showUsernameForm returns early until resumed is set.
            showUsernameForm();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
        // Only the first ACTION_DOWN of a press counts; repeats and key-ups fall through to
        // BaseFragment.onKey.
        boolean isKeyDown = (event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN);
        if (isKeyDown) {
            // Back while the form is open brings back the choice screen (icon plus both buttons)
            // and consumes the key; otherwise back is not handled in this branch.
            if (keyCode == KeyEvent.KEYCODE_BACK && usernameLayout.getVisibility() == View.VISIBLE) {
                usernameLayout.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                deviceIdButton.setVisibility(View.VISIBLE);
                usernameButton.setVisibility(View.VISIBLE);
                return true;
            } else if (id == deviceIdButton.getId() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // 跳到登录按钮
                deviceIdButton.requestFocus();
                deviceIdButton.setSelected(true);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left stays inside a field while its caret is past position 0: returning false
                // lets the EditText move the caret. At position 0, in an empty field or on any
                // other view, focus jumps to the activity's menu item. Example: caret at 3 in
                // "user" moves left; caret at 0 leaves the form.
                if (id == usernameInput.getId() && usernameInput.getText().length() > 0
                        && usernameInput.getSelectionStart() > 0) {
                    // 光标不在开头，交给输入框移动光标
                    return false;
                } else if (id == passwordInput.getId() && passwordInput.getText().length() > 0
                        && passwordInput.getSelectionStart() > 0) {
                    // 光标不在开头，交给输入框移动光标
                    return false;
                } else {
                    // Casts the host activity to Spark, so this fragment has to be hosted by a
                    // Spark activity.
                    Spark activity = (Spark) getActivity();
                    activity.menuItem.requestFocus();
                    activity.menuItem.setChecked(true);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right goes to the field only while the caret is before the end of its text; at
                // the end, or on any other view, the key is consumed so focus does not move to the
                // right.
                if (id == usernameInput.getId() && usernameInput.getText().length() > 0
                        && usernameInput.getSelectionStart() < usernameInput.getText().length()) {
                    // 光标不在末尾，交给输入框移动光标
                    return false;
                } else if (id == passwordInput.getId() && passwordInput.getText().length() > 0
                        && passwordInput.getSelectionStart() < passwordInput.getText().length()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return super.onKey(v, keyCode, event);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.userviewpager_login, null);
        icon = view.findViewById(R.id.userlogin_icon);
        deviceIdButton = view.findViewById(R.id.deviceId_login_btn);
        usernameButton = view.findViewById(R.id.username_login_btn);
        usernameLayout = view.findViewById(R.id.username_login_layout);
        RelativeLayout usernameForm = view.findViewById(R.id.username_login_form);

        usernameInput = view.findViewById(R.id.et_username);
        //焦点可用
        usernameInput.setFocusableInTouchMode(true);
        passwordInput = view.findViewById(R.id.old_password);
        submitButton = view.findViewById(R.id.username_login_submit_btn);
        errorView = view.findViewById(R.id.login_error);
        errorView.setVisibility(View.INVISIBLE);
        deviceIdButton.setOnClickListener(this);
        usernameButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        deviceIdButton.setOnKeyListener(this);
        usernameButton.setOnKeyListener(this);
        submitButton.setOnKeyListener(this);
        usernameInput.setOnKeyListener(this);
        passwordInput.setOnKeyListener(this);
        // Touching the username button also opens the form; the listener returns false, so the
        // click still reaches onClick.
        usernameButton.setOnTouchListener(new LoginTouchListener(this));
        // 填入记住的用户名
        String _username = PrefUtils.get(PrefKeys.KEY_USERNAME, "").replace(AppConfig.domainSuffix, "");
        int usertype = PrefUtils.get(PrefKeys.KEY_LOGIN_TYPE, 0);
        /*登录类型为2时只显示前6位用户名*/
        if (usertype == 2 && _username.length() > 6) {
            _username = _username.substring(0, 6);
        }
        if (!_username.equals("")) {
            usernameInput.setText(_username);
            // Places the caret after the prefilled text, so typing continues at the end and DPAD
            // right is consumed rather than moving the caret.
            usernameInput.setSelection(usernameInput.getText().length());
        } else {
            usernameInput.setText("");
        }
        // On first creation resumed is still false and this returns early; when the view of an
        // already started fragment is rebuilt, it opens the form at once.
        showUsernameForm();
        return view;
    }
}
