package app.home.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import java.util.ArrayList;

import app.spark.ui.AppConfig;
import app.spark.ui.StringDecoder;
import app.home.adapter.AppsAdapter;
import app.appinfo.AppEntry;
import app.appinfo.AppListLoader;
import app.spark.ui.widget.ItemSpacing;

public class AppsFragment extends BaseFragment implements View.OnKeyListener,
        View.OnFocusChangeListener, LoaderManager.LoaderCallbacks<ArrayList<AppEntry>> {
    public static final String TAG = StringDecoder.decode("");
    public View rootView;
    public RelativeLayout appsMenu;
    public RecyclerView appsRecyclerView;
    public AppsAdapter appsAdapter;
    public ProgressBar loadingProgress;

    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<AppEntry>> loader,
                                ArrayList<AppEntry> data) {
        String responseMsg = StringDecoder.decode("") + data.size();
        appsAdapter.setApps(data);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<AppEntry>> loader) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.apps_rview: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        v.getId();
        if (event.getRepeatCount() == 0) {
            event.getAction();
        }

        String responseMsg = StringDecoder.decode("") + keyCode;
        return super.onKey(v, keyCode, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apps, null);

        String logText = StringDecoder.decode("");

        appsMenu = rootView.findViewById(R.id.apps_menu);
        appsMenu.setOnKeyListener(this);

        loadingProgress = rootView.findViewById(R.id.loading_progress);

        ItemSpacing spacing = new ItemSpacing(0, 0, 0, 0);

        appsRecyclerView = rootView.findViewById(R.id.apps_rview);
        GridLayoutManager manager = new GridLayoutManager(getContext(), AppConfig.appColumns, LinearLayoutManager.VERTICAL, false);
        appsRecyclerView.addItemDecoration(spacing);
        appsRecyclerView.setLayoutManager(manager);
        appsRecyclerView.setOnFocusChangeListener(this);
        appsRecyclerView.setOnKeyListener(this);

        try {
            appsAdapter = new AppsAdapter(this.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        appsRecyclerView.setAdapter(appsAdapter);
        if (appsRecyclerView.getVisibility() == View.GONE) {
            appsRecyclerView.setVisibility(View.VISIBLE);
        }

        if (AppConfig.loadApps) {
            String initMsg = StringDecoder.decode("");
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }

        Activity activity = this.getActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        return rootView;
    }

    @NonNull
    @Override
    public Loader<ArrayList<AppEntry>> onCreateLoader(int id,
                                                      @Nullable Bundle args) {

        String logText = StringDecoder.decode("");
        return new AppListLoader(this.getActivity());
    }

}
