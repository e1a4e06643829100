/*
 * Filters typed or pasted text in an amount field so that it stays a plain decimal number. Digits
 * and dots are accepted, a dot is refused once the field already has one, input is refused past
 * two digits after the dot, and any result above the int maximum is refused. Returning an empty
 * string drops the new input, while returning the replaced part of dest keeps the field as it was.
 */
package com.library.secretary.View;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    /**
     * 金额的正则表达式
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * 最大输入上限
     */
    private static final int MAX_VALUE = 2147483647;

    /**
     * 小数点后的位数
     */
    private static final int POINTER_LENGTH = 2;

    private static final String POINTER = ".";

    private static final String ZERO = "00";

    // source 输入的字符
    // start source 的起始坐标
    // end source 的终止坐标
    // dest 已经输入的字符
    // dstart 已经输入的字符的起始坐标
    // dend 已经输入字符的终止坐标

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // A deletion has an empty source, so it reaches the end unchanged and this empty result
        // lets the deletion through.
        String resultText = "";

        // 输入框内有内容，非第一次输入
        // 非删除操作
        if (!TextUtils.isEmpty(sourceText)) {
            Matcher matcher = mPattern.matcher(source);
            // 现在输入框有小数点
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return resultText;
                } else {
                    // 输入的字符是小数点
                    if (POINTER.equals(sourceText)) {
                        return resultText;
                    }

                    int index = destText.indexOf(POINTER);
                    // Measures from the dot to the edit position. With dest "12.34", index is 2,
                    // and typing at the end gives dend 5 and a length of 3, so the input is
                    // refused. At dend 4 the length is 2, so the input is allowed.
                    int length = dend - index;
                    if (length > POINTER_LENGTH) {
                        // 小数点后已经两位小数，不能继续输入
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else {
                // 刚开始输入
                if (!matcher.matches()) {
                    // 非数字字符
                    return resultText;
                } else {
                    // 首先输入点，点前不加0
                    if (POINTER.equals(source) && TextUtils.isEmpty(destText)) {
                        return resultText;
                    }
                    // 首先输入00,点前不加0
                    if (ZERO.equals(sourceText)) {
                        // Only the exact two-character input "00" is refused here. A single "0"
                        // passes.
                        return resultText;
                    }
                }
            }

            // 进行最大值判断
            double aimNum;
            try {
                // Source is appended to the end of dest, not inserted at the cursor. Pasting ".."
                // into an empty field fails to parse and is dropped.
                aimNum = Double.parseDouble(destText + sourceText);
            } catch (NumberFormatException e) {
                return resultText;
            }
            if (aimNum > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }

            // For a plain insertion dstart equals dend, so this is just sourceText.
            resultText = dest.subSequence(dstart, dend) + sourceText;
        }
        return resultText;
    }
}
