/*
 * Inflates activity_assistant and does nothing more; no views are looked up or given listeners.
 */
package com.library.secretary.activity;

import android.os.Bundle;

import com.library.secretary.R;

public class AssistantActivity extends CeleryBaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistant);



    }
}
