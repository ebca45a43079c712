/*
 * Persists the chosen FontSize in the private FONT_SIZE preferences file under the key FONT_STYLE.
 * The enum constant's name is stored and read back with valueOf.
 */
package com.velroren.android.extra;

import android.content.Context;
import android.content.SharedPreferences;

public class FontSizeStore {

    private final Context context;

    public FontSizeStore(Context context) {

        this.context = context;
    }

    protected SharedPreferences getPreferences() {
        return context.getSharedPreferences("FONT_SIZE", Context.MODE_PRIVATE);
    }

    public void setFontStyle(FontSize fontSize) {
        // commit writes synchronously before returning.
        getEditor().putString("FONT_STYLE", fontSize.name()).commit();
    }

    protected SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public FontSize getFontStyle() {
        // With nothing stored yet, Medium is returned. A stored name that matches no FontSize
        // constant makes valueOf throw IllegalArgumentException.
        return FontSize.valueOf(getPreferences().getString("FONT_STYLE", FontSize.Medium.name()));
    }
}
