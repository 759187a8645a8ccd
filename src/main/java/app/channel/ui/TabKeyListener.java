package app.channel.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.bitspark.android.Spark;

import app.home.ui.VodFragment;
import app.spark.ui.PrefKeys;

/**
 * Key listener for the side tab menu in the home screen.
 *
 * This class handles Back, select and D-Pad key events for the tab menu,
 * with selection logic managed by {@link TabNavAdapter}.
 */
public class TabKeyListener implements View.OnKeyListener{

    public final TabNavAdapter adapter;
    public final RecyclerView recyclerView;

    public TabKeyListener(TabNavAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Handle BACK key
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (Spark.isReady() && Spark.interceptBack) {
                Spark.handler.sendEmptyMessage(100);
                return true;
            } else {
                Spark.handler.sendEmptyMessage(105);
                return true;
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            // Handle SELECT key
            if (TabNavAdapter.isSelectKey(event)) {
                if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                    if (TabNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(TabNavAdapter.getCurrentPosition(adapter)) != null) {
                        TabNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(TabNavAdapter.getCurrentPosition(adapter)).itemView.performLongClick();
                    }
                } else {
                    event.startTracking();
                }
                return true;
            }

            // Handle DPAD key
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (adapter.mode == TabNavAdapter.MODE_RECORDINGS) {
                    return TabNavAdapter.moveSelection(adapter, layoutManager, -1);
                }
                TabNavAdapter.setPendingPosition(adapter, -1);
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (adapter.mode == TabNavAdapter.MODE_RECORDINGS) {
                    return TabNavAdapter.moveSelection(adapter, layoutManager, 1);
                } else {
                    VodFragment.focusArea = PrefKeys.FocusArea.CHANNEL;
                }
                TabNavAdapter.setPendingPosition(adapter, -1);
                if (adapter.mode == TabNavAdapter.MODE_FAVOURITES && VodFragment.channelList.getVisibility() == View.GONE) {
                   return true;
                }
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (adapter.mode == TabNavAdapter.MODE_RECORDINGS) {
                    TabNavAdapter.setPendingPosition(adapter, -1);
                    return false;
                } else {
                    return TabNavAdapter.moveSelection(adapter, layoutManager, 1);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (adapter.mode == TabNavAdapter.MODE_RECORDINGS) {
                    Spark.handler.sendEmptyMessage(105);
                    return true;
                } else {
                    return TabNavAdapter.moveSelection(adapter, layoutManager, -1);
                }
            }

        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (TabNavAdapter.isSelectKey(event)) {
                if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != KeyEvent.FLAG_LONG_PRESS) {
                    if (TabNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(TabNavAdapter.getCurrentPosition(adapter)) != null) {
                        TabNavAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(TabNavAdapter.getCurrentPosition(adapter)).itemView.performClick();
                    }
                    return true;
                }
            }
        }
        return false;
    }
    }
