package app.channel.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.bitspark.android.Spark;

import app.home.ui.VodFragment;
import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

/**
 * Handles key input for mode navigation.
 *
 * <p>ModeKeyListener processes directional pad (D-Pad) and other key events
 * to manage navigation between channels, groups, and other views managed
 * by the {@link ModeNavAdapter}.</p>
 *
 * <p>Supports handling for:
 * <ul>
 *     <li>D-Pad Left/Right/Up/Down</li>
 *     <li>Back key</li>
 * </ul>
 * </p>
 *
 * <p>Works in conjunction with {@link ModeNavAdapter}, {@link RecyclerView},
 * and {@link VodFragment} to adjust selection and UI focus.</p>
 */
public class ModeKeyListener implements View.OnKeyListener {

    public final ModeNavAdapter adapter;
    public final RecyclerView recyclerView;

    public ModeKeyListener(ModeNavAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        String keyDescription = StringDecoder.decode("") + keyCode
                + StringDecoder.decode("") + event;

        // Handle BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (adapter.mode == PrefKeys.FocusArea.CHANNEL) {
                    if (Spark.isReady() && Spark.interceptBack) {
                        Spark.handler.sendEmptyMessage(100);
                        return true;
                    } else {
                        if (adapter.position <= 0) {
                            Spark.handler.sendEmptyMessage(105);
                            return true;
                        } else {
                            ModeNavAdapter.moveSelection(adapter, layoutManager, -adapter.position);
                            return true;
                        }
                    }
                } else if (adapter.mode == PrefKeys.FocusArea.GROUP) {
                    Spark.handler.sendEmptyMessage(106);
                    return true;
                }
                StringDecoder.decode("");
                PrefUtils.handleBack(ModeNavAdapter.getContext(adapter));
                return true;
            }
            StringDecoder.decode("");
            return false;

        } else {
            // Handle DPAD Key
            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return ModeNavAdapter.moveSelection(adapter, layoutManager, 1);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if ((adapter.position % adapter.pageSize) == 0) {
                        // Leftmost column: leave the list
                        if (adapter.mode == PrefKeys.FocusArea.CHANNEL &&  !VodFragment.isSearching) {
                            Spark.handler.sendEmptyMessage(120);
                            VodFragment.focusArea = PrefKeys.FocusArea.CHANNEL;
                        } else if (adapter.mode == PrefKeys.FocusArea.GROUP) {
                            Spark.handler.sendEmptyMessage(106);
                        } else if (adapter.mode == PrefKeys.FocusArea.CHANNEL && VodFragment.isSearching) {
                            Spark.handler.sendEmptyMessage(107);
                            VodFragment.focusArea = PrefKeys.FocusArea.CHANNEL;
                        }
                        // Selection Cleanup
                        adapter.target = -1;
                        adapter.previousPosition = 1;
                        return true;
                    } else {
                        return ModeNavAdapter.moveSelection(adapter, layoutManager, -1);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // Groups: nothing above the first row
                    if (adapter.mode == PrefKeys.FocusArea.GROUP && adapter.position < adapter.pageSize) {
                        return true;
                    }
                    return ModeNavAdapter.moveSelection(adapter, layoutManager, - adapter.pageSize);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return ModeNavAdapter.moveSelection(adapter, layoutManager, adapter.pageSize);
                }
            }
        }
        return false;
    }
}
