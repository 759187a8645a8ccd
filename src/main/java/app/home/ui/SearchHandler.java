package app.home.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SearchHandler extends Handler {

    public SearchHandler(HistoryFragment context, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
