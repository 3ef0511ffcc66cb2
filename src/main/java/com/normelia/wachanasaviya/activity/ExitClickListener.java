/*
 * Handles the exit dialog's confirm button by finishing the activity it was built with, which
 * closes the game screen.
 */
package com.normelia.wachanasaviya.activity;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final WachanaSaviyaActivity wachanaSaviyaActivity;

    ExitClickListener(WachanaSaviyaActivity wachanaSaviyaActivity) {
        this.wachanaSaviyaActivity = wachanaSaviyaActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        wachanaSaviyaActivity.finish();
    }
}
