package app.home.ui;

import android.util.Log;

import org.bitspark.android.keyboard.custom.MyKeyBoardView;

import app.spark.ui.StringDecoder;

public class KeyboardInputListener implements MyKeyBoardView.OnInputListener {
    public KeyboardInputListener(VodFragment fragment) {
    }

    @Override
    public void onKeyInput(String key) {
        String tag = StringDecoder.decode("");
        Log.e(tag, key + "");
    }
}
