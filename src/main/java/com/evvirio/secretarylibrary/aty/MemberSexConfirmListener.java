/*
 * Confirm-button handler for a member sex dialog: it closes the dialog, shows the chosen item in
 * the profile screen's sex label, then sends the matching server value as memberSex.
 */
package com.evvirio.secretarylibrary.aty;

import android.content.DialogInterface;

class MemberSexConfirmListener implements DialogInterface.OnClickListener {
    
    final MyProfileActivity activity;
    
    final String[] sexItems;
    
    MemberSexConfirmListener(MyProfileActivity activity, String[] sexItems) {
        this.activity = activity;
        this.sexItems = sexItems;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sexTv.setText(sexItems[activity.sexChoiceIndex]);
        // The label text decides the value, so 男 sends Male and 女 sends Female; the null view
        // means backUpdateResult changes no further view.
        if ((activity.sexTv.getText().toString().equals("男"))) {
            activity.updateMyprofile(0, "memberSex", "Male", null);
        }
        
        if ((activity.sexTv.getText().toString().equals("女"))) {
            activity.updateMyprofile(0, "memberSex", "Female", null);
        }
    }
}
