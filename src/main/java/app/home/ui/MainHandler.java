package app.home.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;

import app.spark.ui.StringDecoder;
import app.channel.AuthManager;
import app.channel.ChannelGroupCache;
import app.util.TextBuilder;

public class MainHandler extends Handler {

    public final VodFragment owner;

    public MainHandler(VodFragment context, Looper looper) {
        super(looper);
        owner = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                int current = msg.arg1;
                StringBuilder amsg = TextBuilder.start("JzI0DgE=")
                        .append(StringDecoder.decode(""));
                amsg.append(current);
                amsg.toString();

                owner.channelAdapter.channels = ChannelGroupCache.groupsById.get(-1).channnels;
                owner.channelAdapter.notifyItemRangeChanged(current, 1);
                owner.channelAdapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                String logText = StringDecoder.decode("");

                owner.applyLayout();
                break;
            }
            case 2: {
                HashSet ids = (HashSet) msg.getData().getSerializable(StringDecoder.decode(""));
                StringBuilder amsg2 = TextBuilder.start("JzI0DgE=")
                        .append(StringDecoder.decode(""))
                        .append(ids);
                amsg2.toString();
                owner.updateGroups(ids);
                break;
            }
            case 3: {
                int groupId = msg.arg1;
                String url = (String) msg.obj;
                if (groupId == -10) {
                    String auth = AuthManager.keyValue(AuthManager.AuthKey.SEARCH_RELOAD);
                    String authKey = auth + StringDecoder.decode("") + "-10";
                    String newUrl = AuthManager.buildUrl(authKey);
                    VodFragment.reloadGroup(owner, -10, newUrl);
                } else {
                    VodFragment.reloadGroup(owner, groupId, url);
                }
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }

}
