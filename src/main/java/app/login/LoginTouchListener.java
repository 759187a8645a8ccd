/*
 * Touch listener for the username-login button that opens the username form on every touch event
 * and returns false, so normal click handling still runs.
 */
package app.login;

import android.view.MotionEvent;
import android.view.View;

public class LoginTouchListener implements View.OnTouchListener {

    public final LoginFragment fragment;

    public LoginTouchListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        LoginFragment.getUsernameLayout(fragment).setVisibility(View.VISIBLE);
        fragment.showUsernameForm();
        return false;
    }
}
