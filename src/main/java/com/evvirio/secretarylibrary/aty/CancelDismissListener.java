/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else, holding a
 * reference to the profile screen.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    
    final MyProfileActivity activity;
    
    CancelDismissListener(MyProfileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
