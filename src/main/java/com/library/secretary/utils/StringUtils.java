/*
 * Accepts an email of 5 to 60 characters shaped local@domain with at least one dotted label.
 */
package com.library.secretary.utils;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmail(String email) {
        return email != null && email.length() >= 5 && email.length() <= 60
                && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
