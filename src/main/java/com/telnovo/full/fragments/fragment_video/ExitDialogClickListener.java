/*
 * Positive-button handler of the not-supported dialog: it looks up MainActivity from the
 * fragment's view context and finishes that activity.
 */
package com.telnovo.full.fragments.fragment_video;

import android.content.DialogInterface;

import com.telnovo.full.activities.main_activity.MainActivity;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final VideoFragment fragment;

    ExitDialogClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.getInstance(fragment.view.getContext()).finish();
    }
}
