package org.bitspark.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tvs.phx5.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.LoginFragment;
import app.spark.ui.AppConfig;

/**
 * The host's part: Robolectric builds Spark, which talks to the portal (-Dportal=URL, else res/values/config.xml),
 * and this prints what each screen of the side menu shows. With -Duser= -Dpassword= it logs in first, as a user would.
 * Run: mvn -B -q test -Dtest=StartSpark   (not one of the tests: its name does not end in Test)
 */
@RunWith(RobolectricTestRunner.class)
public class StartSpark {
    @Test
    public void start() throws Exception {
        if (System.getProperty("portal") != null) AppConfig.portalUrl = System.getProperty("portal");
        Spark spark = Robolectric.buildActivity(Spark.class).setup().get();
        settle();
        // Shows whether Spark opened on the account page or on home.
        System.out.println("Spark starts on: " + spark.menuItem.getText());
        if (System.getProperty("user") != null) {
            LoginFragment form = spark.account.loginFragment;
            form.usernameInput.setText(System.getProperty("user"));
            form.passwordInput.setText(System.getProperty("password", ""));
            form.submitButton.performClick();
            settle();
        }
        // Checks each side-menu button in turn and settles before reading what the content area
        // shows.
        for (int i = 0; i < spark.sideMenu.getChildCount(); i++) {
            ((RadioButton) spark.sideMenu.getChildAt(i)).setChecked(true);
            settle();
            StringBuilder shown = new StringBuilder();
            texts(spark.findViewById(R.id.content), shown);
            System.out.println("[" + spark.menuItem.getText() + "]" + shown);
        }
    }

    /**
     * A fixed wait with no condition: 100 steps of 20 ms, about 2 s of real time, idling the main
     * looper each step.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void texts(View view, StringBuilder out) {
        // Hidden views and their children add nothing, nor do empty TextViews.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
