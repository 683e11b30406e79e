/*
 * Stand-in for MagicIndicator (not served here): the frame that holds a tab indicator. The app
 * binds it and sets no navigator, so it stays an empty frame.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
