package app.channel.ui;

import android.view.View;

/**
 * Focus listener for the side tab menu in the home screen.
 *
 * Resets the pending position when the tab list gains or loses focus and
 * refreshes the current item, using {@link TabNavAdapter}.
 */
public class TabFocusListener implements View.OnFocusChangeListener{

    public final TabNavAdapter adapter;

    public TabFocusListener(TabNavAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            TabNavAdapter.setPendingPosition(adapter, 0);
        } else {
            TabNavAdapter.setPendingPosition(adapter, -1);
        }

        adapter.notifyItemChanged(TabNavAdapter.getCurrentPosition(adapter));
    }
}
