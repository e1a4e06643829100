/*
 * App-wide static values, read by direct field reference.
 */
package com.library.secretary.constants;

public class Constants {
    //微信AppId
    public static final String APP_ID = "YOUR_WX_APP_ID";
}
