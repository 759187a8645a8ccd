package app.home.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.tvs.phx5.lite.R;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.EpgBeans;
import org.bitspark.android.beans.Group;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;
import app.channel.ui.ChannelAdapter;
import app.channel.ui.EpgAdapter;
import app.channel.ui.GroupListAdapter;
import app.channel.ChannelCache;
import app.channel.EpgManager;
import app.spark.ui.dialog.lock.ChannelDialogBuilder;
import app.spark.ui.PrefKeys.FocusArea;
import app.spark.ui.PrefKeys.ItemType;

public class ChannelMenuFragment extends BaseFragment implements View.OnKeyListener {
    public static final String TAG = StringDecoder.decode("");
    public static int restrictedTipCount = 0;
    public static Handler mainHandler = null;
    public static int favTipCount = 0;
    public static int pendingChannelId = 0;
    public static boolean initialized = false;
    public FocusArea focusTarget;
    public View rootView = null;
    public ListView groupListView = null;
    public RelativeLayout menuLayout = null;
    public View groupFocusView = null;
    public ListView channelListView = null;
    public ChannelAdapter channelAdapter = null;
    public View pendingView = null;
    public View channelSelectedView = null;
    public ExpandableListView epgListView = null;
    public EpgAdapter epgAdapter = null;
    public GroupListAdapter groupAdapter = null;
    public boolean epgFlag = AppConfig.defaultEpgFlag;
    public View epgFocusView = null;
    public boolean ready = true;
    public boolean canSwitch = true;
    public boolean started = false;
    public HashMap<Integer, Group> groupMap = null;

    public ChannelMenuFragment() {
        mainHandler = new UiHandler(this, Looper.getMainLooper());
    }

    // Static accessors used by the listener classes of this package.
    public static void requestChannels(ChannelMenuFragment fragment, int groupId) {
        fragment.loadChannels(groupId);
    }

    public static HashMap getGroupMap(ChannelMenuFragment fragment) {
        return fragment.groupMap;
    }

    public static GroupListAdapter getGroupAdapter(ChannelMenuFragment fragment) {
        return fragment.groupAdapter;
    }

    public static boolean getCanSwitch(ChannelMenuFragment fragment) {
        return fragment.canSwitch;
    }

    public static EpgAdapter getEpgAdapter(ChannelMenuFragment fragment) {
        return fragment.epgAdapter;
    }

    public static boolean isReady(ChannelMenuFragment fragment) {
        return fragment.ready;
    }

    public static boolean setCanSwitch(ChannelMenuFragment fragment, boolean canSwitch) {
        fragment.canSwitch = canSwitch;
        return canSwitch;
    }

    public static boolean setReady(ChannelMenuFragment fragment, boolean ready) {
        fragment.ready = ready;
        return ready;
    }

    public static HashMap setGroupMap(ChannelMenuFragment fragment, HashMap groupMap) {
        fragment.groupMap = groupMap;
        return groupMap;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_menu, null);
        this.menuLayout = (RelativeLayout) this.rootView.findViewById(R.id.live_menu);
        this.menuLayout.setOnKeyListener(this);
        this.groupListView = (ListView) this.rootView.findViewById(R.id.group_listview);
        this.epgListView = (ExpandableListView) this.rootView.findViewById(R.id.epg_listview);
        this.channelListView = (ListView) this.rootView.findViewById(R.id.channel_listview);
        this.groupListView.setOnKeyListener(this);
        this.channelListView.setOnKeyListener(this);
        this.epgListView.setOnKeyListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.channelListView.getLayoutParams();
        if (AppConfig.largeLayout) {
            layoutParams.width = AppConfig.wideLayout ? 750 : 520;
        } else {
            layoutParams.width = AppConfig.wideLayout ? 650 : 420;
        }
        this.channelListView.setLayoutParams(layoutParams);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return this.rootView;
    }

    public final void loadChannels(int groupId) {
        String groupIdText = StringDecoder.decode("") + groupId;
        List<ChannelBean> list = new ArrayList<>();
        if (this.channelListView == null) {
            StringDecoder.decode("");
            return;
        }
        if (this.groupMap != null && this.groupMap.get(Integer.valueOf(groupId)) != null) {
            list = this.groupMap.get(Integer.valueOf(groupId)).channnels;
        }
        if (list != null && list.size() != 0) {
            if (!Spark.restrictedUnlocked && this.groupMap.get(Integer.valueOf(groupId)).restrictedAccess) {
                String groupNameText = StringDecoder.decode("") + this.groupMap.get(Integer.valueOf(groupId)).name;
                if (this.channelListView.hasFocus() || this.epgListView.hasFocus()) {
                    this.focusTarget = FocusArea.GROUP;
                }
                this.channelListView.setVisibility(View.GONE);
                this.epgListView.setVisibility(View.GONE);
                if (restrictedTipCount < AppConfig.maxRestrictedTipCount) {
                    restrictedTipCount++;
                    Spark.showToast(R.string.Click_Restricted_Group);
                }
                StringDecoder.decode("");
                return;
            }
            try {
                this.channelAdapter = new ChannelAdapter(groupId, list, getContext(), this.channelListView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.channelAdapter == null) {
                StringDecoder.decode("");
                return;
            }
            this.channelListView.setAdapter(this.channelAdapter);
            if (this.channelListView.getVisibility() == View.GONE) {
                this.channelListView.setVisibility(View.VISIBLE);
            }
            this.channelListView.setOnItemSelectedListener(new ChannelSelectListener(this));
            this.channelListView.setOnItemLongClickListener(new FavoriteLongClickListener(this, groupId));
            this.channelListView.setOnItemClickListener(new ChannelClickListener(this));
            int chid = list.get(0).getChid();
            if (list.get(0).getEpgSameAs() > 0 && ChannelCache.channels.get(Integer.valueOf(list.get(0).getEpgSameAs())) != null) {
                chid = list.get(0).getEpgSameAs();
            }
            Message message = new Message();
            message.what = 3;
            message.arg1 = chid;
            mainHandler.sendMessage(message);
            return;
        }
        String channelFocusText = StringDecoder.decode("") + this.channelListView.hasFocus();
        String epgFocusText = StringDecoder.decode("") + this.epgListView.hasFocus();
        if (this.channelListView.hasFocus() || this.epgListView.hasFocus()) {
            this.focusTarget = FocusArea.GROUP;
        }
        this.channelListView.setVisibility(View.GONE);
        this.epgListView.setVisibility(View.GONE);
        StringDecoder.decode("");
    }

    public static void loadEpg(ChannelMenuFragment fragment, int chid) {
        ExpandableListView expandableListView = fragment.epgListView;
        if (expandableListView == null) {
            return;
        }
        HashMap<Long, List<EpgBeans.EpgBean>> epg = EpgManager.getCachedEpg(chid);
        if (epg == null) {
            fragment.epgListView.setVisibility(View.GONE);
            return;
        }
        fragment.epgAdapter = new EpgAdapter(epg, fragment.epgListView, fragment.epgFlag, chid);
        if (fragment.epgAdapter == null) {
            fragment.epgListView.setVisibility(View.GONE);
            return;
        }
        fragment.epgListView.setAdapter(fragment.epgAdapter);
        if (fragment.epgListView.getVisibility() == View.GONE) {
            fragment.epgListView.setVisibility(View.VISIBLE);
        }
        fragment.epgListView.setGroupIndicator(null);
        fragment.epgListView.setOnItemSelectedListener(new EpgSelectListener(fragment));
        fragment.epgListView.setOnGroupClickListener(new GroupClickListener(fragment));
        fragment.epgListView.setOnChildClickListener(new ChildClickListener(fragment, chid));
    }

    @Override
    public void onResume() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        super.onResume();
    }

    @Override
    public void onStart() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        super.onStart();
        this.started = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setMenuVisibility(int visibility) {
        if (this.menuLayout != null) {
            this.menuLayout.setVisibility(visibility);
        }
    }

    public void playChannel(ChannelBean channelBean) {
        if (!Spark.restrictedUnlocked && channelBean.getLevel() >= 18) {
            ChannelDialogBuilder channelDialogBuilder = new ChannelDialogBuilder(getContext());
            channelDialogBuilder.listener = new ChannelConfirmListener(this, channelBean);
            channelDialogBuilder.create().show();
            return;
        }
        Message message = new Message();
        message.what = 80;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), channelBean.getChid());
        bundle.putString(StringDecoder.decode(""), channelBean.getSources().get(0).getAddress());
        if (channelBean.getSid() > 0) {
            bundle.putString(StringDecoder.decode(""), channelBean.getSid() + StringDecoder.decode("") + channelBean.getName().getInit());
        } else {
            bundle.putString(StringDecoder.decode(""), channelBean.getName().getInit());
        }
        bundle.putString(StringDecoder.decode(""), "");
        bundle.putString(StringDecoder.decode(""), "");
        bundle.putString(StringDecoder.decode(""), ItemType.CHANNEL.name());
        bundle.putString(StringDecoder.decode(""), FocusArea.CHANNEL.name());
        message.setData(bundle);
        Spark.handler.sendMessage(message);
    }

    public void populateGroups() {
        if (!this.started) {
            StringDecoder.decode("");
            return;
        }
        if (this.groupListView.getAdapter() != null) {
            return;
        }
        this.groupMap = ChannelCache.groups;
        if (this.groupMap == null) {
            return;
        }
        this.groupAdapter = new GroupListAdapter(getContext(), this.groupMap, this.groupListView);
        this.groupListView.setAdapter(this.groupAdapter);
        if (this.groupMap == null || this.groupMap.size() == 0) {
            StringDecoder.decode("");
            return;
        }
        if (this.groupListView.getVisibility() == View.GONE) {
            this.groupListView.setVisibility(View.VISIBLE);
        }
        this.groupListView.setOnItemSelectedListener(new GroupSelectListener(this));
        this.groupListView.setOnItemClickListener(new GroupListClickListener(this));
        this.groupListView.setVerticalScrollBarEnabled(false);
        Set<Integer> keySet = this.groupMap.keySet();
        Integer[] groupIds = keySet.toArray(new Integer[keySet.size()]);
        if (groupIds != null && groupIds.length > 0) {
            Arrays.sort(groupIds);
            int intValue = groupIds[0].intValue();
            mainHandler.removeMessages(2);
            Message message = Message.obtain(mainHandler, 2, intValue, 0);
            mainHandler.sendMessage(message);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (view.getId() == R.id.group_listview) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    StringDecoder.decode("");
                    if (this.channelListView != null && this.channelListView.getVisibility() == View.VISIBLE) {
                        StringDecoder.decode("");
                        this.channelListView.requestFocus();
                        this.focusTarget = FocusArea.CHANNEL;
                        if (this.groupFocusView != null) {
                            this.groupFocusView.setBackgroundResource(R.drawable.channel_focus_bg);
                        }
                        if (this.groupListView != null) {
                            this.groupListView.clearFocus();
                        }
                        if (this.groupListView.getSelectedView() != null) {
                            this.groupListView.getSelectedView().setBackgroundResource(R.drawable.menu_item_bg_hint);
                        }
                    } else if (this.channelListView != null || this.channelListView.getVisibility() == View.GONE) {
                        StringDecoder.decode("");
                        if (this.groupListView.getSelectedView() != null && this.groupListView.getSelectedView().getTag() != null && ((Integer) this.groupListView.getSelectedView().getTag()).intValue() == -5 && favTipCount < AppConfig.maxFavTipCount) {
                            favTipCount++;
                            Spark.showToast(R.string.Fav_channel);
                        }
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) {
                    if (this.groupListView != null) {
                        this.groupListView.clearFocus();
                        if (this.groupListView.getSelectedView() != null) {
                            this.groupListView.getSelectedView().setBackgroundResource(0);
                        }
                    }
                    Spark spark = (Spark) getActivity();
                    spark.menuItem.requestFocus();
                    spark.menuItem.setChecked(true);
                    this.focusTarget = null;
                    return true;
                }
            } else if (view.getId() == R.id.channel_listview) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (this.epgListView != null && this.epgListView.getVisibility() != View.GONE) {
                        if (this.channelListView != null) {
                            this.channelListView.clearFocus();
                        }
                        if (this.channelListView.getSelectedView() != null) {
                            this.channelListView.getSelectedView().setBackgroundResource(R.drawable.menu_item_bg_hint);
                        }
                        this.epgListView.requestFocus();
                        this.focusTarget = FocusArea.EPG;
                        if (this.epgFocusView != null) {
                            this.epgFocusView.setBackgroundResource(R.drawable.epg_focus_bg);
                        }
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) {
                    if (this.channelListView != null) {
                        this.channelListView.clearFocus();
                    }
                    if (this.groupFocusView != null) {
                        this.groupFocusView.setBackgroundResource(0);
                    }
                    if (this.groupListView != null) {
                        this.groupListView.requestFocus();
                        if (this.groupListView.getSelectedView() != null) {
                            this.groupListView.getSelectedView().setBackgroundResource(R.drawable.group_focus_bg);
                        }
                        this.focusTarget = FocusArea.GROUP;
                    }
                    return true;
                }
            } else if (view.getId() == R.id.epg_listview) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) {
                    if (this.epgListView != null) {
                        this.epgListView.clearFocus();
                    }
                    if (this.epgFocusView != null) {
                        this.epgFocusView.setBackgroundResource(0);
                    }
                    if (this.channelListView != null) {
                        this.channelListView.requestFocus();
                        if (this.channelListView.getSelectedView() != null) {
                            this.channelListView.getSelectedView().setBackgroundResource(R.drawable.epg_focus_bg);
                        }
                        this.focusTarget = FocusArea.CHANNEL;
                    }
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
            }
        }
        return super.onKey(view, keyCode, keyEvent);
    }
}
