/*
 * ButterKnife binder for WardRoundActivity: the constructor looks up the bottom navigation bar by
 * id, and unbind clears that field. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.callefen.ecloudassistant.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.callefen.ecloudassistant.R;

/**
 * Ward Round
 */

public class WardRoundActivity_ViewBinding implements Unbinder {
    private WardRoundActivity activity;

    @UiThread
    public WardRoundActivity_ViewBinding(WardRoundActivity activity, View source) {
        this.activity = activity;
        // Throws if the layout has no view with this id or the view is not a BottomNavigationBar.
        activity.bottom_bar = Utils.findRequiredViewAsType(source, R.id.ward_round_bottom_bar, "field 'bottom_bar'", BottomNavigationBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WardRoundActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.bottom_bar = null;
    }
}
