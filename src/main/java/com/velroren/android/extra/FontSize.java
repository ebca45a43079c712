package com.velroren.android.extra;

import com.velroren.android.R;

/**
 * The three text sizes of the detail screens, in the order the settings spinner shows them. The
 * constant names are stored by FontSizeStore and compared with "Small", "Medium" and "Large".
 */
public enum FontSize {
    Small(R.style.FontStyle_Small),
    Medium(R.style.FontStyle_Medium),
    Large(R.style.FontStyle_Large);

    private final int styleResId;

    FontSize(int styleResId) {
        this.styleResId = styleResId;
    }

    public int getStyleResId() {
        return styleResId;
    }
}
