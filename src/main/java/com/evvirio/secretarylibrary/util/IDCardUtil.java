package com.evvirio.secretarylibrary.util;

/**
 * Checks of Hong Kong, Macao and Taiwan identity card numbers.
 */
public class IDCardUtil {

    /** Hong Kong: one or two letters, six digits and a check digit (0-9 or A), e.g. A123456(3). */
    public static boolean validateHKCard(String idCard) {
        if (idCard == null) return false;
        String card = idCard.replaceAll("[()（）\\s]", "").toUpperCase();
        if (!card.matches("^[A-Z]{1,2}[0-9]{6}[0-9A]$")) return false;
        int sum = card.length() == 8 ? 36 * 9 : 0;
        for (int i = 0, w = 9 - (card.length() == 8 ? 1 : 0); i < card.length() - 1; i++, w--) {
            char c = card.charAt(i);
            sum += (Character.isLetter(c) ? c - 'A' + 10 : c - '0') * w;
        }
        int check = (11 - sum % 11) % 11;
        char last = card.charAt(card.length() - 1);
        return check == 10 ? last == 'A' : last - '0' == check;
    }

    /** Macao: 1, 5 or 7, six digits and a check digit, e.g. 1234567(8). */
    public static boolean validateMCCard(String idCard) {
        return idCard != null && idCard.replaceAll("[()（）\\s]", "").matches("^[157][0-9]{6}[0-9]$");
    }

    /** Taiwan: a letter, 1 or 2 and eight digits whose weighted sum ends in 0. */
    public static boolean validateTWCard(String idCard) {
        if (idCard == null) return false;
        String card = idCard.trim().toUpperCase();
        if (!card.matches("^[A-Z][12][0-9]{8}$")) return false;
        int code = "ABCDEFGHJKLMNPQRSTUVXYWZIO".indexOf(card.charAt(0)) + 10;
        int sum = code / 10 + code % 10 * 9;
        for (int i = 1; i < 9; i++) sum += (card.charAt(i) - '0') * (9 - i);
        sum += card.charAt(9) - '0';
        return sum % 10 == 0;
    }
}
