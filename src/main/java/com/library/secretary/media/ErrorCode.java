/*
 * Result codes of AudioRecordFunc; getErrorInfo shows a Toast for a failure and returns the same
 * text. Only E_NOSDCARD and E_STATE_RECODING have their own message; every other code, SUCCESS
 * included, gets the permission text, so callers pass it only failures.
 */
package com.library.secretary.media;

import android.content.Context;
import android.widget.Toast;

/**
 * Result codes of AudioRecordFunc; getErrorInfo shows the text of a failure.
 */
public class ErrorCode {
    public final static int SUCCESS = 1000;
    public final static int E_NOSDCARD = 1001;
    public final static int E_STATE_RECODING = 1002;
    public final static int E_UNKOWN = 1003;

    public static String getErrorInfo(Context context, int code) {
        String info;
        switch (code) {
            case E_NOSDCARD:
                info = "没有可用的存储空间，无法录音";
                break;
            case E_STATE_RECODING:
                info = "正在录音中，请稍后再试";
                break;
            default:
                info = "无法录音，请检查录音权限";
                break;
        }
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        return info;
    }
}
