package org.bitspark.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the account screen (login page, user page). */
public class MyViewPager extends ViewPager {
    /**
     * Only the XML-inflation constructor exists, so the pager can be created only from a layout.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
