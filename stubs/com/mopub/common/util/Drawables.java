// Stand-in for MoPub's browser icons (the ad SDK is not rebuilt): plain placeholder shapes,
// one colour each, and a grey bar background.
package com.mopub.common.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public enum Drawables {
    BACKGROUND(0xFF424242),
    UNLEFT_ARROW(0xFF42A5F5),
    UNRIGHT_ARROW(0xFF66BB6A),
    REFRESH(0xFFFFCA28),
    CLOSE(0xFFEF5350);

    private final int color;

    Drawables(int color) {
        this.color = color;
    }

    public Drawable createDrawable(Context context) {
        if (this == BACKGROUND) {
            return new ColorDrawable(color);
        }
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(color);
        icon.setSize(size, size);
        return icon;
    }
}
