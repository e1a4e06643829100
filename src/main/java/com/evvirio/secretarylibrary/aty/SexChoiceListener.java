/*
 * Single-choice dialog handler that records the tapped item's position in the profile screen's
 * sexChoiceIndex, where the confirm handler later reads it.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.DialogInterface;

class SexChoiceListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;
    
    SexChoiceListener(MyProfileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sexChoiceIndex = which;
    }
}
