/*
 * Swallows long presses: returning true marks the event as handled, so the view's own long-press
 * behaviour never starts.
 */
package com.normelia.wachanasaviya.activity;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener {
    final WachanaSaviyaActivity wachanaSaviyaActivity;

    LongClickBlocker(WachanaSaviyaActivity wachanaSaviyaActivity) {
        this.wachanaSaviyaActivity = wachanaSaviyaActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
