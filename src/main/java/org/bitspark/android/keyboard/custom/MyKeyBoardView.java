/*
 * Builds a six-column grid of 36 square buttons, A to Z then 1 to 9 and 0; a click inserts the
 * button's text into the attached EditText at the cursor and passes it to the listener.
 */
package org.bitspark.android.keyboard.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

/**
 * On-screen keyboard of letters and digits: a key types its character into the EditText
 * and is reported to the {@link OnInputListener}.
 */
public class MyKeyBoardView extends GridLayout implements View.OnClickListener {
    public EditText editText;
    public OnInputListener listener;

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(6);
        // 52 dp in pixels, e.g. 104 px at density 2.0.
        int size = (int) (52 * getResources().getDisplayMetrics().density);
        // Runs 36 times; past 'Z' the digit is (c - 'Z') % 10, so 'Z'+1 gives 1 and 'Z'+10 gives
        // 0.
        for (char c = 'A'; c <= 'Z' + 10; c++) {
            Button key = new Button(context);
            key.setText(String.valueOf(c <= 'Z' ? c : (char) ('0' + (c - 'Z') % 10)));
            key.setMinWidth(0);
            key.setMinimumWidth(0);
            key.setPadding(0, 0, 0, 0);
            key.setOnClickListener(this);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            addView(key, params);
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnKeyClickListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String key = ((Button) v).getText().toString();
        // getSelectionStart is -1 when the text has no cursor, and Math.max then puts the key at
        // the start. Both editText and listener must be set before any click, since this uses
        // both.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), key);
        listener.onKeyInput(key);
    }

    public interface OnInputListener {
        void onKeyInput(String key);
    }
}
