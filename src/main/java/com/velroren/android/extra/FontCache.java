/*
 * Process-wide cache from asset file name to Typeface, filled lazily on first request.
 */
package com.velroren.android.extra;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * It provide custom fonts
 *
 */
public class FontCache {

    private static HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public static Typeface loadTypeface(String typefaceName, Context context) {

        Typeface typeface = typefaces.get(typefaceName);

        // On a miss the font is built from the app assets. If that throws, null is returned and
        // nothing is cached, so the next call for that name tries again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), typefaceName);

            } catch (Exception e) {
                return typeface;
            }

            typefaces.put(typefaceName, typeface);
        }

        return typeface;
    }
}
