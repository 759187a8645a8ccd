package app.home.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tvs.phx5.lite.R;

public class EpgSelectListener implements AdapterView.OnItemSelectedListener {
    public final ChannelMenuFragment panel;

    public EpgSelectListener(ChannelMenuFragment panel) {
        this.panel = panel;
    }

    @Override
    // called when an EPG item becomes selected
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
        if (view != null) {
            panel.epgFocusView = view;
            // if switching state is active, clear it and do nothing else
            if (ChannelMenuFragment.getCanSwitch(panel)) {
                ChannelMenuFragment.setCanSwitch(panel, false);
            } else {
                // highlight selected EPG item
                view.setBackgroundResource(R.drawable.epg_focus_bg);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapter) {
        // Empty. We don't care about nothing selected.
    }
}
