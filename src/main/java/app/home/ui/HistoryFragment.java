package app.home.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvs.phx5.lite.R;

import app.spark.ui.AppConfig;
import app.spark.ui.PrefKeys.ItemType;
import app.spark.ui.StringDecoder;
import app.channel.ui.ListAdapter;
import app.spark.ui.widget.ItemSpacing;

import org.bitspark.android.Spark;

public class HistoryFragment extends BaseFragment implements View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {
	public static final String TAG = StringDecoder.decode("");
	public RecyclerView liveRecycler;
	public ListAdapter liveAdapter;
	
	public RecyclerView vodRecycler;
	public ListAdapter vodAdapter;
	public GridLayoutManager vodLayoutManager;

	public RelativeLayout menuLayout;
	public View rootView;
	public static ItemType category;
	public boolean resumed = false;
	public RelativeLayout livePlaceholder;
	public RelativeLayout vodPlaceholder;
	public HistoryFragment() {
		SearchHandler searchHandler = new SearchHandler(this, Looper.getMainLooper());
	}

	@Override
	public void onResume() {
	    StringDecoder.decode("");
		StringDecoder.decode("");
		super.onResume();
		refreshData();
	}

	@Override
	public void onStart() {
	    StringDecoder.decode("");
		StringDecoder.decode("");
		super.onStart();
		resumed = true;
	}

	public void refreshData() {
	    StringDecoder.decode("");
		if (resumed && Spark.playbackCache != null) {
			// and then stuff this into the recycler
			if(liveRecycler!=null && Spark.playbackCache.getMainHistory().size()>0) {
				try {
					liveAdapter = new ListAdapter(Spark.playbackCache.getMainHistory(), ItemType.CHANNEL, getActivity());
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				liveRecycler.setAdapter(liveAdapter);
				if (category == null){
					category = ItemType.CHANNEL;
				}
				liveRecycler.setVisibility(View.VISIBLE);
				livePlaceholder.setVisibility(View.GONE);
			}else{
				liveRecycler.setVisibility(View.GONE);
				livePlaceholder.setVisibility(View.VISIBLE);
				
			}
			
			String message = StringDecoder.decode("") + (vodRecycler!=null);
			if(vodRecycler!=null && Spark.playbackCache.getRecentHistory().size()>0) {
				try {
					vodAdapter = new ListAdapter(Spark.playbackCache.getRecentHistory(), ItemType.VOD, getActivity());
				} catch (Exception e) {
					e.printStackTrace();
				}
				vodRecycler.setAdapter(vodAdapter);
				if (category == null){
					category = ItemType.VOD;
				}
				vodRecycler.setVisibility(View.VISIBLE);
				vodPlaceholder.setVisibility(View.GONE);
			}else {
				vodRecycler.setVisibility(View.GONE);
				vodPlaceholder.setVisibility(View.VISIBLE);
			}
			
		}else {
		    StringDecoder.decode("");
		}
		
	}
	
	public void notifyAdapters() {
	    StringDecoder.decode("");
		if (liveAdapter!=null) {
			liveAdapter.notifyDataSetChanged();
		}
		if (vodAdapter!=null) {
			vodAdapter.notifyDataSetChanged();
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_history, null);
		menuLayout = (RelativeLayout) rootView.findViewById(R.id.history_menu);
		menuLayout.setOnKeyListener(this);
		ItemSpacing spacing = new ItemSpacing(15, 15, 15, 15);
		liveRecycler = (RecyclerView) rootView.findViewById(R.id.history_live_rview);
		LinearLayoutManager liveLayoutManager = new LinearLayoutManager(getContext());
		liveLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		liveRecycler.setLayoutManager(liveLayoutManager);
		liveRecycler.addItemDecoration(spacing);
		liveRecycler.setOnFocusChangeListener(this);
		liveRecycler.setOnKeyListener(this);

		vodRecycler = (RecyclerView) rootView.findViewById(R.id.history_vod_rview);
		vodLayoutManager = new GridLayoutManager(getContext(), AppConfig.spanCount, GridLayoutManager.VERTICAL, false);
		vodRecycler.addItemDecoration(spacing);
		vodRecycler.setLayoutManager(vodLayoutManager);
		vodRecycler.setOnFocusChangeListener(this);
		vodRecycler.setOnKeyListener(this);
		
		livePlaceholder = (RelativeLayout) rootView.findViewById(R.id.live_history_placehold);
		vodPlaceholder = (RelativeLayout) rootView.findViewById(R.id.vod_history_placehold);
		
		livePlaceholder.setOnKeyListener(this);
		vodPlaceholder.setOnKeyListener(this);
		
		refreshData();
		refreshData();
		this.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		return rootView;

	}

	public void setMenuVisibility(int visibility) {
		if (menuLayout!=null)
		menuLayout.setVisibility(visibility);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {

		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		int id = view.getId();
		if (hasFocus && id == liveRecycler.getId()) {
			StringDecoder.decode("");
			liveRecycler.requestFocus();
			liveRecycler.requestFocusFromTouch();
		}else if (hasFocus && id == vodRecycler.getId()) {
			StringDecoder.decode("");
			vodRecycler.requestFocus();
			vodRecycler.requestFocusFromTouch();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		int id = v.getId();
		boolean down = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
		String message = StringDecoder.decode("") + keyCode;
		if (down && id == livePlaceholder.getId()) {
			if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				Spark.handler.sendEmptyMessage(112);
			}
			return true;
		}else{
		        return super.onKey(v, keyCode, event);
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    if (event.getAction()==MotionEvent.ACTION_UP) {
	    	String message = StringDecoder.decode("") + event;
	    	v.callOnClick();
	    }
		return true;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
