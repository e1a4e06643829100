/*
 * Callback for a CenterSpinner pick: the spinner, the tapped row view, its index into the items
 * and the row id.
 */
package com.example.xsl.corelibrary.widgets.spinner;

import android.view.View;

public interface OnCelerySpinnerItemSelectedListener {
    void onItemSelected(CenterSpinner parent, View view, int position, long id);
}
