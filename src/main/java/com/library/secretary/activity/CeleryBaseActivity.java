package com.library.secretary.activity;

/**
 * Base of this module's screens: the library's base screen (mContext, support fragments, Rx lifecycle).
 */
public class CeleryBaseActivity extends com.example.xsl.corelibrary.CeleryBaseActivity {
}
