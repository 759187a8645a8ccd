package app.ui.widget;

import android.view.View;

/** Looks given to views: a raised item, an enlarged focused item. */
public final class ViewStyler {
    private ViewStyler() {}

    /** Lifts a view: resting elevation and extra height, in pixels. */
    public static void apply(View view, int elevation, int translationZ) {
        // The view's z, which sets its shadow, is elevation plus translationZ.
        view.setElevation(elevation);
        view.setTranslationZ(translationZ);
    }

    /** Enlarges a view by the given factors. */
    public static void apply(View view, float scaleX, float scaleY) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
    }
}
