package app.channel.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.bitspark.android.Spark;

import app.spark.ui.StringDecoder;
import app.spark.ui.util.PrefUtils;

public class AdapterKeyListener implements View.OnKeyListener {
    public final BaseSelectableAdapter adapter;
    public final RecyclerView recyclerView;

    public AdapterKeyListener(BaseSelectableAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (Spark.isReady() && Spark.interceptBack) {
                Spark.handler.sendEmptyMessage(100);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                PrefUtils.handleBack(BaseSelectableAdapter.getContext(adapter));
            }
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (BaseSelectableAdapter.isSelectKey(event)) {
                // a held select key acts as a long click on the selected item
                if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                    if (BaseSelectableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(BaseSelectableAdapter.getSelectedPosition(adapter)) != null) {
                        BaseSelectableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(BaseSelectableAdapter.getSelectedPosition(adapter)).itemView.performLongClick();
                    }
                } else {
                    event.startTracking();
                }

                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return BaseSelectableAdapter.moveSelection(adapter, layoutManager, 1);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return BaseSelectableAdapter.moveSelection(adapter, layoutManager, -1);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (BaseSelectableAdapter.isSelectKey(event) && (event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != KeyEvent.FLAG_LONG_PRESS) {
                if (BaseSelectableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(BaseSelectableAdapter.getSelectedPosition(adapter)) != null) {
                    BaseSelectableAdapter.getRecyclerView(adapter).findViewHolderForAdapterPosition(BaseSelectableAdapter.getSelectedPosition(adapter)).itemView.performClick();
                }
                return true;
            }

        }
        return false;
    }

}
