package app.home.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.tvs.phx5.lite.R;

import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys.FocusArea;
import app.spark.ui.StringDecoder;
import app.channel.ui.BottomSpacingDecoration;
import app.channel.ui.GroupAdapter;
import app.channel.ui.GroupL1Adapter;
import app.channel.ui.GroupL1VAdapter;
import app.channel.ui.VodChannelAdapter;
import app.channel.AuthManager;
import app.channel.ChannelGroupCache;
import app.spark.ui.util.PrefUtils;
import app.spark.ui.widget.ItemSpacing;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.Group;
import org.bitspark.android.beans.GroupBeanModel;
import org.bitspark.android.keyboard.custom.MyKeyBoardView;

public class VodFragment extends BaseFragment implements View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {

    public static final String TAG = StringDecoder.decode("");
    public View rootView;
    @SuppressLint("StaticFieldLeak")
    public static RecyclerView channelList;
    public boolean resumed = false;
    public volatile int currentGroupId = 0;
    public RecyclerView l1Recycler;
    public RecyclerView groupRecycler;


    /**
     * 频道L1
     */
    public GroupL1Adapter recyclerAdapter;
    /**
     * 分组L1
     */
    public GroupL1VAdapter recyclerAdapterV;
    /**
     * L2
     */
    public GroupAdapter groupAdapter;
    /**
     * 频道列表
     */
    public VodChannelAdapter channelAdapter;
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout favoriteHint;
    public GridLayoutManager layoutManager;
    public static Handler handler;
    public ProgressBar loadingProgress;

    //分组
    public RecyclerView l1RecyclerV;
    public RelativeLayout l1Menu;
    public RelativeLayout l1MenuV;
    public RecyclerView groupRecyclerV;
    public RelativeLayout vodMenu;
    public static FocusArea focusArea = FocusArea.DEFAULT;
    public static boolean isSearching = false;
    public static int restrictedToastCount = 0;

    public LinearLayout keyboardLayout;//搜索键盘布局
    public ImageButton searchBtnImg;//搜索按钮
    public FrameLayout searchBtnVertical;//竖版搜索按钮
    public ImageView searchIcon;//竖版搜索按钮图片
    public TextView searchText;//竖版搜索按钮(文字)
    public ImageButton backspaceBtn;//退格键
    public ImageButton deleteBtn;//删除键
    public EditText searchET;//输入框
    public MyKeyBoardView keyboardView;//键盘
    //频道缓存
    public Cache<String, List<ChannelBean>> pageCache;
    public boolean horizontalLayout;

    public VodFragment() {
        handler = new MainHandler(this, Looper.getMainLooper());
    }

    public static void reloadGroup(VodFragment vodFragment, int group,
                                   String groupUrl) {
        vodFragment.loadChannelPage(group, groupUrl);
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
        resumed = true;
    }

    /**
     * 发送BackMsg
     */
    public final boolean sendBackMessage() {
        StringDecoder.decode("");
        Spark.handler.sendEmptyMessage(105);
        return true;
    }

    public void applyLayout() {
        StringDecoder.decode("");
        if (!resumed) {
            StringDecoder.decode("");
            return;
        }
        if (getActivity() == null) {
            StringDecoder.decode("");
            return;
        }


        reapplyListMargin();
        layoutManager.setSpanCount(AppConfig.gridSpan);
        if (l1Recycler == null
                || groupRecycler == null
                || l1RecyclerV == null
                || groupRecyclerV == null
                || null == ChannelGroupCache.groupsById || ChannelGroupCache.groupsById.size() == 0) {

            return;
        }
        try {

            recyclerAdapter = new GroupL1Adapter(ChannelGroupCache.level1GroupsById,
                    getActivity(), handler);
            recyclerAdapterV = new GroupL1VAdapter(ChannelGroupCache.level1GroupsById,
                    getActivity(), handler);
            groupAdapter = new GroupAdapter(ChannelGroupCache.groupsById,
                    getActivity(), handler);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (horizontalLayout) {
            l1MenuV.setVisibility(View.GONE);
            groupRecyclerV.setVisibility(View.GONE);
            l1Menu.setVisibility(View.VISIBLE);
            groupRecycler.setVisibility(View.VISIBLE);
            l1Recycler.setVisibility(View.VISIBLE);
            l1RecyclerV.setVisibility(View.VISIBLE);
            l1Recycler.setAdapter(recyclerAdapter);
            groupRecycler.setAdapter(groupAdapter);
        } else {
            l1MenuV.setVisibility(View.VISIBLE);
            l1Menu.setVisibility(View.GONE);
            groupRecyclerV.setVisibility(View.VISIBLE);
            groupRecycler.setVisibility(View.GONE);
            l1RecyclerV.setVisibility(View.VISIBLE);
            l1Recycler.setVisibility(View.GONE);
            l1RecyclerV.setAdapter(recyclerAdapterV);
            groupRecyclerV.setAdapter(groupAdapter);
        }

        if (loadingProgress != null) {
            if (loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
        }
        if (groupAdapter != null) {
            Integer[] groupKeys = groupAdapter.sortedKeys;
            if (groupKeys != null && groupKeys.length > 0) {
                if (groupKeys[1] > -1) {
                    loadChannelPage(groupAdapter.sortedKeys[1], "");
                } else {
                    loadChannelPage(-10,
                            AuthManager.sign(AuthManager.sign(AuthManager.AuthKey.key)
                                    + StringDecoder.decode("") + "-10"));
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public static void showChannels(VodFragment vodFragment, List obj,
                                    int arg1) {
        vodFragment.showChannelList(obj, arg1);
    }

    public static ProgressBar getLoadingProgress(VodFragment menu) {
        return menu.loadingProgress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_vod, null);
        vodMenu = rootView.findViewById(R.id.vod_menu);
        vodMenu.setOnKeyListener(this);

        ItemSpacing spacing = new ItemSpacing(0, 0, 0, 0);

        l1Recycler = rootView.findViewById(R.id.groupL1_rview);
        groupRecycler = rootView.findViewById(R.id.group_rview);
        l1RecyclerV = rootView.findViewById(R.id.groupL1_rview_v);
        groupRecyclerV = rootView.findViewById(R.id.group_rview_v);
        l1Menu = rootView.findViewById(R.id.l1menu);
        l1MenuV = rootView.findViewById(R.id.l1menu_v);
        channelList = rootView.findViewById(R.id.channel_rview);
        setupRecyclers();
        layoutManager = new GridLayoutManager(getContext(), AppConfig.gridSpan, RecyclerView.VERTICAL, false);


        channelList.addItemDecoration(spacing);
        channelList.setLayoutManager(layoutManager);
        channelList.setOnFocusChangeListener(this);

        groupRecycler.setOnKeyListener(this);
        l1Recycler.setOnKeyListener(this);
        groupRecyclerV.setOnKeyListener(this);
        l1RecyclerV.setOnKeyListener(this);
        channelList.setOnKeyListener(this);


        loadingProgress = rootView.findViewById(R.id.loading_progress);
        favoriteHint = rootView.findViewById(R.id.favorite_hint);
        favoriteHint.setVisibility(View.GONE);
        searchBtnImg = rootView.findViewById(R.id.searchBtn);
        searchBtnImg.setOnKeyListener(this);
        searchBtnImg.setOnClickListener(this);
        searchBtnImg.setOnTouchListener(this);
        backspaceBtn = rootView.findViewById(R.id.backspace_btn);
        backspaceBtn.setOnKeyListener(this);
        backspaceBtn.setOnClickListener(this);
        backspaceBtn.setOnTouchListener(this);
        deleteBtn = rootView.findViewById(R.id.delete_btn);
        deleteBtn.setOnKeyListener(this);
        deleteBtn.setOnClickListener(this);
        deleteBtn.setOnTouchListener(this);
        searchBtnVertical = rootView.findViewById(R.id.searchBtn_v);
        searchIcon = rootView.findViewById(R.id.img_search);
        searchText = rootView.findViewById(R.id.tv_search);
        searchBtnVertical.setOnKeyListener(this);
        searchBtnVertical.setOnClickListener(this);
        searchBtnVertical.setOnTouchListener(this);
        keyboardView = rootView.findViewById(R.id.keyboardView);
        searchET = rootView.findViewById(R.id.searchET);
        searchET.setOnKeyListener(this);
        keyboardView.setOnKeyClickListener(new KeyboardInputListener(this));
        keyboardView.setEditText(searchET);
        searchET.addTextChangedListener(new SearchTextWatcher(this));
        keyboardLayout = rootView.findViewById(R.id.keyboard_layout);
        reapplyListMargin();

        // 构建频道缓存
        pageCache = CacheBuilder.newBuilder().maximumSize(200).expireAfterWrite(60, TimeUnit.MINUTES).build();
        getActivity().
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        return rootView;
    }

    public final void reapplyListMargin() {

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) channelList
                .getLayoutParams();

        if (isSearching) {
            keyboardLayout.setVisibility(View.VISIBLE);
            keyboardLayout.setFocusable(true);
            lp.leftMargin = 30;
            channelList.setLayoutParams(lp);
            l1MenuV.setBackgroundResource(R.color.transparency);
        } else {
            keyboardLayout.setVisibility(View.GONE);
            keyboardLayout.setFocusable(false);
            if (!horizontalLayout) {
                lp.leftMargin = l1MenuV.getLayoutParams()
                        .width + 30;
                channelList.setLayoutParams(lp);
                l1MenuV.setBackgroundResource(R.color.group_vod_l1_bg_un);
            } else {
                lp.leftMargin = 90;
                channelList.setLayoutParams(lp);
                l1MenuV.setBackgroundResource(R.color.transparency);
            }
        }
    }

    /**
     * 重置左侧菜单的recycler,确定china用那个
     */
    public void setupRecyclers() {
        horizontalLayout = PrefUtils.getBoolean(StringDecoder.decode(""), false);

        if (horizontalLayout) {
            l1MenuV.setVisibility(View.GONE);
            groupRecyclerV.setVisibility(View.GONE);
            l1Menu.setVisibility(View.VISIBLE);
            groupRecycler.setVisibility(View.VISIBLE);

            LinearLayoutManager recyclerLayoutManager =
                    new LinearLayoutManager(getContext());
            recyclerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            l1Recycler.setLayoutManager(recyclerLayoutManager);
            l1Recycler.setOnFocusChangeListener(this);
            LinearLayoutManager lm = new LinearLayoutManager(getContext());
            lm.setOrientation(RecyclerView.HORIZONTAL);
            groupRecycler.setLayoutManager(lm);
            groupRecycler.setOnFocusChangeListener(this);


        } else {
            l1MenuV.setVisibility(View.VISIBLE);
            groupRecyclerV.setVisibility(View.VISIBLE);
            l1Menu.setVisibility(View.GONE);
            groupRecycler.setVisibility(View.GONE);
            LinearLayoutManager recyclerLayoutManager =
                    new LinearLayoutManager(getContext());
            recyclerLayoutManager.setOrientation(RecyclerView.VERTICAL);
            l1RecyclerV.setLayoutManager(recyclerLayoutManager);
            l1RecyclerV.setOnFocusChangeListener(this);
            l1RecyclerV.addItemDecoration(new BottomSpacingDecoration(10));

            LinearLayoutManager lm = new LinearLayoutManager(getContext());
            lm.setOrientation(RecyclerView.HORIZONTAL);
            groupRecyclerV.setLayoutManager(lm);
            groupRecyclerV.setOnFocusChangeListener(this);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) channelList
                    .getLayoutParams();
            channelList.setLayoutParams(lp);
        }

    }


    public final void toggleSearch() {

        if (!isSearching) {
            isSearching = true;
            if (horizontalLayout) {
                searchBtnImg.setImageResource(R.mipmap.search_return);
            } else {
                searchIcon.setImageResource(R.mipmap.search_return);
                searchText.setText(getString(R.string.Back));
            }
            ChannelGroupCache.rebuildIndex();
            applyLayout();
            //激活当前的搜索键盘布局显示
        } else {
            isSearching = false;
            if (horizontalLayout) {
                searchBtnImg.setImageResource(R.mipmap.search_icon);
            } else {
                searchIcon.setImageResource(R.mipmap.search_icon);
                searchText.setText(getString(R.string.Search));
            }
            ChannelGroupCache.rebuildIndex();
            applyLayout();
            focusArea = FocusArea.MENU;
            //隐藏掉当前的键盘布局，显示Vod列表
        }
    }


    /**
     * 根据频道号找出所在分组和频道下标，并定位到该频道项
     *
     * @param channelID 频道号
     */
    public void focusChannel(int channelID) {

        List<GroupBeanModel> groupModels = ChannelGroupCache.groupModels;
        int index = -65535;
        int position = 0;

        for (GroupBeanModel bean : groupModels) {
            int i = 0;
            for (ChannelBean.TagsBean item : bean.items) {
                if (item.getId() == channelID) {
                    index = i;
                    break;
                }
                i++;
            }
            if (index != -65535) {
                break;
            }
            position++;
        }
        if (index == -65535) {
            return;
        }
        position++;
        final int channelIndex = index;
        if (horizontalLayout) {
            l1Recycler.requestFocusFromTouch();
            recyclerAdapter.currentPosition = position;
            l1Recycler.performClick();
            groupRecycler.requestFocus();
            groupRecycler.requestFocusFromTouch();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupRecycler.getChildAt(0).clearFocus();
                }
            }, 100L);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (channelList.getChildAt(channelIndex) == null) return; // not laid out (yet)
                    channelList.getChildAt(channelIndex).requestFocus();
                    channelList.getChildAt(channelIndex).requestFocusFromTouch();
                }
            }, 500L);
        } else {
            l1RecyclerV.requestFocusFromTouch();
            recyclerAdapterV.currentPosition = position;
            l1RecyclerV.performClick();
            groupRecyclerV.requestFocus();
            groupRecyclerV.requestFocusFromTouch();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupRecyclerV.getChildAt(0).clearFocus();
                }
            }, 100L);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (channelList.getChildAt(channelIndex) == null) return; // not laid out (yet)
                    channelList.getChildAt(channelIndex).requestFocus();
                    channelList.getChildAt(channelIndex).requestFocusFromTouch();
                }
            }, 500L);

        }

    }

    public void setMenuVisibility(int visible) {
        if (vodMenu != null) {
            vodMenu.setVisibility(visible);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == searchBtnImg.getId() || id == searchBtnVertical.getId()) {
            toggleSearch();
        } else if (id == backspaceBtn.getId()) {
            StringDecoder.decode("");
            if (searchET != null && searchET.length() > 0) {
                if (searchET.getSelectionStart() > 0) {
                    searchET.getText()
                            .delete(searchET.getSelectionStart() - 1, searchET.getSelectionStart());
                }
            }
        } else if (id == deleteBtn.getId()) {
            StringDecoder.decode("");
            searchET.setText("");
        } else if (id == groupRecycler.getId()) {
            StringDecoder.decode("");
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus && id == groupRecycler.getId()) {
            StringDecoder.decode("");
            groupRecycler.requestFocus();
            groupRecycler.requestFocusFromTouch();
        } else if (hasFocus && id == l1Recycler.getId()) {
            StringDecoder.decode("");
            l1Recycler.requestFocus();
            l1Recycler.requestFocusFromTouch();
        } else if (hasFocus && id == channelList.getId()) {
            StringDecoder.decode("");
            l1Recycler.requestFocus();
            l1Recycler.requestFocusFromTouch();
        } else if (hasFocus && id == groupRecyclerV.getId()) {
            StringDecoder.decode("");
            groupRecyclerV.requestFocus();
            groupRecyclerV.requestFocusFromTouch();
        } else if (hasFocus && id == l1RecyclerV.getId()) {
            StringDecoder.decode("");
            l1RecyclerV.requestFocus();
            l1RecyclerV.requestFocusFromTouch();
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
        boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        String keyMessage = StringDecoder.decode("") + keyCode;
        if (!down) {
            // 只处理首次按下的按键事件
        } else if (id == groupRecycler.getId()
                || id == groupRecyclerV.getId()) {
            String eventMessage = StringDecoder.decode("") + event;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                StringDecoder.decode("");
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                StringDecoder.decode("");
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (channelList.getVisibility() == View.GONE) {
                    StringDecoder.decode("");
                    return true;
                }
            }
        } else if (id == searchBtnImg.getId() || id == searchBtnVertical.getId()) {
            //当主菜单焦点在搜索按钮时处理左右转换
            String eventMessage = StringDecoder.decode("") + event;
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                toggleSearch();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                //激活默认的焦点是频道列表
                focusArea = FocusArea.DEFAULT;
                sendBackMessage();
                return true;
            }
        } else if (id == searchET.getId()) {
            String eventMessage = StringDecoder.decode("") + event;
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {//点击了输入框
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                focusArea = FocusArea.MENU;
                sendBackMessage();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                backspaceBtn.requestFocus();
                backspaceBtn.requestFocusFromTouch();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (horizontalLayout) {
                    l1Recycler.requestFocus();
                    l1Recycler.requestFocusFromTouch();
                } else {
                    l1RecyclerV.requestFocus();
                    l1RecyclerV.requestFocusFromTouch();
                }
                return true;
            }
        } else if (id == deleteBtn.getId()) {
            String eventMessage = StringDecoder.decode("") + event;
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                searchET.setText("");
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                focusArea = FocusArea.MENU;
                sendBackMessage();
                return true;
            }
        } else if (id == keyboardView.getId()) {
            String eventMessage = StringDecoder.decode("") + event;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                focusArea = FocusArea.MENU;
                sendBackMessage();
                return true;
            }
        }
        return super.onKey(v, keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent eventX) {
        int action = eventX.getAction();
        if (action == MotionEvent.ACTION_UP) {
            String touchMessage = StringDecoder.decode("") + eventX;
            v.callOnClick();
        }
        return true;
    }

    public void updateGroups(HashSet groupids) {
        Group group;
        SparseArray<Group> _groups = new SparseArray<>();
        if (groupids != null) {
            for (GroupBeanModel bean : ChannelGroupCache.groupModels) {
                if (groupids.contains(bean.group_id)) {
                    for (ChannelBean.TagsBean itemsBean : bean.items) {
                        group = new Group();
                        group.name = itemsBean.getName().getInit();
                        group.id = itemsBean.getId();
                        group.url = itemsBean.url;
                        group.restrictedAccess = itemsBean.isRestrictedAccess();
                        _groups.put(group.id, group);
                    }
                }
            }
            // 没有分组时，默认显示Popular和Favorites
            if (_groups.size() == 0) {

                group = new Group();
                group.name = SpkApplication.getInstance().getString(R.string.Popular);
                group.id = -10;
                _groups.put(group.id, group);
                group = new Group();
                group.name = SpkApplication.getInstance().getString(R.string.Favorites);
                group.id = -5;
                _groups.put(group.id, group);
            }
        }
        GroupAdapter ga = new GroupAdapter(_groups, getActivity(), handler);
        String groupsMessage = StringDecoder.decode("")
                + _groups.size() + StringDecoder.decode("") + _groups;
        if (horizontalLayout) {
            groupRecycler.swapAdapter(ga, false);
        } else {
            groupRecyclerV.swapAdapter(ga, false);
        }
        Integer[] groupKeys = ga.sortedKeys;
        if (groupKeys != null && groupKeys.length > 0) {
            loadChannelPage(groupKeys[0], "");
        }

    }

    /**
     * 查询分组下的频道列表
     * 1.favorites 是从本地读取
     * 2.先检查频道缓存，有则读取
     * 3.否则从服务器获取
     */
    public final void loadChannelPage(int groupId, String url) {
        if (channelList == null) {
            return;
        }
        currentGroupId = groupId;
        String page;
        String loadMessage = StringDecoder.decode("") + groupId
                + StringDecoder.decode("") + url;
        if (groupId == -5) {
            showChannelList(Spark.playbackCache.getChannels(), groupId);
            loadingProgress.setVisibility(View.GONE);
            return;
        } else if (groupId == -10
                && url.contains(StringDecoder.decode(""))) {
            page = url;
        } else {
            // 先查频道缓存
            String key = String.valueOf(groupId);
            Object cached = pageCache.getIfPresent(key);
            List<ChannelBean> data = (List<ChannelBean>) cached;
            if (data != null) {
                showChannelList(data, groupId);
                loadingProgress.setVisibility(View.GONE);
                return;
            }
            page = url;
        }
        if (channelAdapter != null) {
            channelAdapter.clearChannels();
        }

        if (TextUtils.isEmpty(page)) {
            if (null == ChannelGroupCache.groupModels) return;
            page = "";
            for (GroupBeanModel bean : ChannelGroupCache.groupModels) {
                if (bean.group_id == groupId) {// 取子分组中id最小的请求地址
                    int min = bean.items.get(0)
                            .getId();
                    for (ChannelBean.TagsBean itemsBean : bean.items) {
                        if (min >= itemsBean.getId()) {
                            min = itemsBean.getId();
                            page = itemsBean.url;
                        }
                    }
                    break;
                }
            }
        }
        String requestMessage = StringDecoder.decode("") + page;
        loadingProgress.setVisibility(View.VISIBLE);
        //请求服务器

        try {

            OkGo.getInstance()
                    .cancelTag(this);
            new GetRequest<String>(page)
                    .removeHeader(StringDecoder.decode(""))
                    .headers(StringDecoder.decode(""), AppConfig.authHeader)
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new ChannelCallback(this, page, groupId));
        } catch (Exception e) {
            StringDecoder.decode("");
            showChannelList(null, groupId);
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public final void showChannelList(List<ChannelBean> data, int groupId) {
        //分组已经换了，放弃加载频道数据
        if (groupId != currentGroupId) {
            return;
        }
        if (data == null || data.isEmpty()) {
            channelList.setVisibility(View.GONE);
            if (groupId == -5) {
                favoriteHint.setVisibility(View.VISIBLE);
            }
        } else {
            String sizeMessage = StringDecoder.decode("") + data.size();
            boolean restrictedAccess = false;
            ChannelBean.TagsBean group = ChannelGroupCache.findTagById(groupId);
            if (group != null) {
                restrictedAccess = group.isRestrictedAccess();
            }
            if (!Spark.restrictedUnlocked && restrictedAccess) {//此分组需要验证码,且之前未输入验证码
                if (!Spark.menuOpen || channelList.hasFocus()) {
                    //激活当前的显示为受限制的显示分组
                    if (horizontalLayout) {
                        groupRecycler.requestFocus();
                    } else {
                        groupRecyclerV.requestFocus();
                    }
                    focusArea = FocusArea.RESTRICTED;
                }
                channelList.setVisibility(View.GONE);
                if (restrictedToastCount < AppConfig.restrictedToastLimit) {
                    restrictedToastCount++;
                    Spark.showToast(R.string.Click_Restricted_Group);
                }
                StringDecoder.decode("");
                return;
            }

            try {
                channelAdapter = new VodChannelAdapter(data, getActivity(), groupId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            favoriteHint.setVisibility(View.GONE);
            channelList.setAdapter(channelAdapter);
            if (channelList.getVisibility() == View.GONE) {
                channelList.setVisibility(View.VISIBLE);
            }
            channelList.setItemAnimator(null);
        }
    }


}
