/*
 * Callback for NiceSpinner selections, giving the chosen item's position and id.
 */
package com.evvirio.secretarylibrary.views.spinner;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
