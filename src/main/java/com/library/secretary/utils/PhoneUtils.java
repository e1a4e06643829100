package com.library.secretary.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isChinaMobileNumber(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** An 18-character resident ID number whose last character matches its check code. */
    public static boolean isIdNumber(String id) {
        if (id == null || !Pattern.matches("^\\d{17}[\\dXx]$", id)) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(id.charAt(17)) == check[sum % 11];
    }

    /** An ID number in the 15-digit (old) or the 18-character form. */
    public static boolean isIDOrNot(String id) {
        return id != null && (Pattern.matches("^\\d{15}$", id) || isIdNumber(id));
    }
}
