/*
 * Text view that sets the Lato-Medium.ttf asset as its typeface in every constructor. The font
 * comes from FontCache, so a loaded font is shared by all instances rather than reread for each
 * view.
 */
package com.velroren.android.extra;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Custom Font Text View with Lato Font
 *
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    /**
     * If the asset cannot be loaded, FontCache returns null and that null is passed to
     * setTypeface.
     */
    private void applyTypeface(Context context) {
        setTypeface(FontCache.loadTypeface("Lato-Medium.ttf", context));
    }
}
