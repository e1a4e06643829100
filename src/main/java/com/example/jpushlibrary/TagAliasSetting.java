/*
 * Registers an alias for this device with the push service; ALIAS_SET is the only action, and the
 * callback only logs the outcome, treating response code 0 as success.
 */
package com.example.jpushlibrary;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * Sets the JPush alias (the account after login) so pushes reach this user.
 */
public class TagAliasSetting {

    private static final String TAG = "TagAliasSetting";

    public enum ACTION {
        ALIAS_SET
    }

    public static void setTagAlias(Context context, ACTION action, String alias) {
        // A null action matches nothing, so the call then does nothing.
        if (action == ACTION.ALIAS_SET) {
            JPushInterface.setAlias(context, alias, new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    Log.i(TAG, responseCode == 0 ? "alias set: " + alias : "alias failed, code " + responseCode);
                }
            });
        }
    }
}
