/*
 * Blends two ARGB colours channel by channel. After the start and end colours are set through the
 * chainable setters, interpolate returns the start colour at fraction 0 and the end colour at
 * fraction 1.
 */
package com.callefen.ecloudassistant.utils;

import android.graphics.Color;

public class ColorInterpolator {

    private int startColor;
    private int endColor;

    public ColorInterpolator setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ColorInterpolator setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public int interpolate(float fraction) {
        int start_r, start_g, start_b, start_a;
        int end_r, end_g, end_b, end_a;
        int new_r, new_g, new_b, new_a;

        start_r = Color.red(startColor);
        start_b = Color.blue(startColor);
        start_g = Color.green(startColor);
        start_a = Color.alpha(startColor);

        end_r = Color.red(endColor);
        end_b = Color.blue(endColor);
        end_g = Color.green(endColor);
        end_a = Color.alpha(endColor);

        // Each channel is the start value plus fraction times the difference, truncated by the
        // cast: red from 0 to 255 at 0.25 gives 63.75, so 63.
        new_r = (int) (start_r + (end_r - start_r) * fraction);
        new_g = (int) (start_g + (end_g - start_g) * fraction);
        new_b = (int) (start_b + (end_b - start_b) * fraction);
        new_a = (int) (start_a + (end_a - start_a) * fraction);

        return Color.argb(new_a, new_r, new_g, new_b);
    }
}
