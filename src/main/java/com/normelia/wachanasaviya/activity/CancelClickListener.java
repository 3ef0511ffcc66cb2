/*
 * Handles the exit dialog's cancel button by doing nothing; the alert dialog closes itself after a
 * button click, so the activity keeps running.
 */
package com.normelia.wachanasaviya.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final WachanaSaviyaActivity wachanaSaviyaActivity;

    CancelClickListener(WachanaSaviyaActivity wachanaSaviyaActivity) {
        this.wachanaSaviyaActivity = wachanaSaviyaActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
