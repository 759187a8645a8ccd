package app.home.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UiHandler extends Handler {
    public final ChannelMenuFragment owner;
    public UiHandler(ChannelMenuFragment fragment, Looper mainLooper) 
            {super(mainLooper); this.owner = fragment;}
    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: owner.populateGroups(); break;
            case 2: int groupId = msg.arg1; ChannelMenuFragment.requestChannels(owner, groupId); break;
            case 3: int channelId = msg.arg1; ChannelMenuFragment.loadEpg(owner, channelId); break;
        } super.handleMessage(msg);
    }
}
