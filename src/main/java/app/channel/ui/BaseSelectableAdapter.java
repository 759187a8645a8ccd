package app.channel.ui;

import android.content.Context;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.spark.ui.StringDecoder;

public abstract class BaseSelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final String TAG = StringDecoder.decode("");
    public int selectedPosition = 0;
    public int focusedPosition = 0;
    public RecyclerView recyclerView;
    public Context context;

    public BaseSelectableAdapter(Context ctx) {
        context = ctx;
    }

    public static boolean moveSelection(BaseSelectableAdapter adapter, RecyclerView.LayoutManager layoutManager, int direction) {
        boolean consumed = false;

        adapter.focusedPosition = adapter.selectedPosition + direction;
        // diagnostic text, built but not written anywhere
        String message = StringDecoder.decode("") + adapter.selectedPosition+StringDecoder.decode("") + adapter.focusedPosition;
        if (adapter.focusedPosition < 0 || adapter.focusedPosition >= adapter.getItemCount()) {
            // one step past either end still counts as handled
            if (adapter.focusedPosition == adapter.getItemCount() || adapter.focusedPosition == -1) {
                consumed = true;
            }
        } else {
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = adapter.focusedPosition;
            adapter.notifyItemChanged(adapter.selectedPosition);

            adapter.recyclerView.scrollToPosition(adapter.selectedPosition);
            consumed = true;
        }
        return consumed;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setOnKeyListener(new AdapterKeyListener(this, recyclerView));

        recyclerView.setOnFocusChangeListener(new AdapterFocusListener(this));

    }

    public int getFocusedPosition() {
        return this.focusedPosition;
    }

    public static boolean isSelectKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A;
    }

    public static int getSelectedPosition(BaseSelectableAdapter a) {
        return a.selectedPosition;
    }

    public static int setFocusedPosition(BaseSelectableAdapter a, int b) {
        a.focusedPosition = b;
        return a.focusedPosition;
    }

    public static RecyclerView getRecyclerView(BaseSelectableAdapter r) {
        return r.recyclerView;
    }

    public static int getFocusedPositionOf(BaseSelectableAdapter a) {
        return a.focusedPosition;
    }

    public static Context getContext(BaseSelectableAdapter a) {
        return a.context;
    }
}
