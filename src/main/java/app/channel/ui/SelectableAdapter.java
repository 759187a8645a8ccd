package app.channel.ui;

import android.content.Context;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.spark.ui.PrefKeys;
import app.spark.ui.StringDecoder;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static String TAG = StringDecoder.decode("");
    public static int instanceCount = 0;
    public int selectedPosition = 0;
    public int focusedPosition = -1;
    public RecyclerView recyclerView;
    public final PrefKeys.ItemType provider;

    public SelectableAdapter(Context ctx, PrefKeys.ItemType provider) {
        this.provider = provider;
        instanceCount = 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setChangeDuration(0);
        this.recyclerView = recyclerView;

        recyclerView.setOnKeyListener(new SelectableKeyListener(this, recyclerView));
        recyclerView.setOnLongClickListener(new SelectableLongClickListener(this));
        recyclerView.setOnClickListener(new SelectableClickListener(this));
        recyclerView.setOnFocusChangeListener(new BaseFocusListener(this));


    }


    public static boolean moveSelection(SelectableAdapter adapter, RecyclerView.LayoutManager layoutManager, int direction) {
        boolean consumed = false;

        adapter.focusedPosition = adapter.selectedPosition + direction;
        // diagnostic text, built but not written anywhere
        String message = StringDecoder.decode("") + adapter.selectedPosition + StringDecoder.decode("") + adapter.focusedPosition;
        if (adapter.focusedPosition < 0) {

            int selected = adapter.selectedPosition;
            adapter.notifyItemChanged(selected);
        } else {
            if (adapter.focusedPosition >= 0 && adapter.focusedPosition < adapter.getItemCount()) {
                int selected = adapter.selectedPosition;
                adapter.notifyItemChanged(selected);
                adapter.selectedPosition = adapter.focusedPosition;
                adapter.notifyItemChanged(adapter.selectedPosition);

                adapter.recyclerView.scrollToPosition(adapter.selectedPosition);
                consumed = true;
            } else if (adapter.focusedPosition >= adapter.getItemCount()) {
                consumed = true;

            }

        }
        return consumed;
    }

    public int getFocusedPosition() {
        return this.focusedPosition;
    }

    public static boolean isSelectKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_A;
    }
    public static int getSelectedPosition(SelectableAdapter a){
        return a.selectedPosition;
    }
    public static int setFocusedPosition(SelectableAdapter a,int b){
        a.focusedPosition=b;
        return a.focusedPosition;
    }
    public static PrefKeys.ItemType getProvider(SelectableAdapter a){
        return a.provider;
    }
    public static RecyclerView getRecyclerView(SelectableAdapter r ){
        return r.recyclerView;
    }
}
