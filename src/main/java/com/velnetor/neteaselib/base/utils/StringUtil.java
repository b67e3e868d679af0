/*
 * Static string helpers for display and validation: blank and null checks, two-decimal money
 * formatting and parsing with half-up rounding, a Luhn check for bank card numbers, a length check
 * for ID card numbers, and masking or shortening. Most helpers treat a null or whitespace-only
 * string as empty, but maskMiddle and getLastFour need a non-null argument.
 */
package com.velnetor.neteaselib.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 *   判断字符串工具类
 */

public class StringUtil {

    /**
     * 格式化金额，保留到小数点后两位
     */
    public static String formatTwoDecimals(double num) {
        // Going through String.valueOf keeps the short decimal form, so 2.345 rounds half-up to
        // "2.35"; a BigDecimal built straight from the double would round its binary value down to
        // 2.34. NaN or infinity makes BigDecimal throw NumberFormatException.
        String str = String.valueOf(num);
        BigDecimal bigDecimal = new BigDecimal(str);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatTwoDecimals(float num) {
        String str = String.valueOf(num);
        BigDecimal bigDecimal = new BigDecimal(str);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * @return 是否为空
     */
    public static boolean isEmpty(String str) {
        return null == str || str.trim().length() <= 0;
    }

    public static boolean isNotEmpty(String str) {
        return null != str && str.trim().length() > 0;
    }

    public static boolean isMeaningful(String str) {
        // Also rejects the exact text "null", compared without trimming.
        return null != str && str.trim().length() > 0 && !"null".equals(str);
    }

    /**
     * 银行卡验证
     */
    public static boolean isValidLuhnNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber)) {
            return false;
        }
        // The last character is taken as the check digit, and the rest as the number it guards.
        String cardNo = cardNumber.substring(0, cardNumber.length() - 1);
        char check = computeLuhnCheckDigit(cardNo);
        if (check == 'N') {
            // 不符合格式
            return false;
        }

        return (check == cardNumber.charAt(cardNumber.length() - 1));
    }


    /**
     * 计算校验位
     *
     * @param numberString 银行卡去掉校验位的序号
     * @return Luhn校验位， 或者 'N' (如果 numberString 不符合格式)
     */
    private static char computeLuhnCheckDigit(String numberString) {
        if (numberString == null || numberString.trim().length() == 0 || !numberString.matches("")) {
            return 'N';
        }

        char[] digit = numberString.trim().toCharArray();
        int sum = 0;
        boolean odd = true;
        // Walks from the rightmost digit, doubling every other digit starting there and adding the
        // two digits of each doubled value. For the payload 7992739871 the sum is 67.
        for (int i = digit.length - 1; i >= 0; i--) {
            int n = digit[i] - 48;
            if (!odd) {
                sum += n;
            } else {
                n *= 2;
                sum += (n / 10) + (n % 10);
            }
            odd = !odd;
        }
        int checksum = sum % 10;
        // The check digit lifts the sum to a multiple of 10, so a sum of 67 gives '3' and a sum
        // ending in 0 gives '0'.
        return (checksum == 0) ? '0' : (char) ((10 - checksum) + 48);
    }

    /***
     * 验证身份证号长度
     */
    public static boolean isIdCardLength(String idCardNum) {

        if (isEmpty(idCardNum)) {
            return false;
        }

        // Only the length is checked, 15 or 18 characters; the characters themselves are not.
        if (idCardNum.length() != 15 && idCardNum.length() != 18) {
            return false;
        }

        return true;
    }

    public static boolean isRegexMatch(String str) {
        if (!isEmpty(str)) {
            return str.matches("");
        }
        return false;
    }

    /**
     * 格式化金额
     */
    public static String formatAmount(String numStr) {
        // Blank or "null" input gives ""; other text that is not a plain decimal makes BigDecimal
        // throw NumberFormatException.
        if (!StringUtil.isMeaningful(numStr)) {
            return "";
        }
        numStr = numStr.trim();//去除空格
        BigDecimal bigDecimal = new BigDecimal(numStr);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static float parseFloatAmount(String numStr) {
        if (!StringUtil.isMeaningful(numStr)) {
            return 0f;
        }
        BigDecimal bigDecimal = new BigDecimal(numStr.trim());
        // Rounds to two places before converting, so "1.005" becomes 1.01 first.
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double parseDoubleAmount(String numStr) {
        if (!StringUtil.isMeaningful(numStr)) {
            return 0.0d;
        }
        BigDecimal bigDecimal = new BigDecimal(numStr.trim());
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static Double toDoubleOrNull(String str) {
        if (isEmpty(str)) {
            // Blank input yields 0, while unparseable input yields null.
            return 0D;
        }
        try {
            return Double.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isPatternMatch(String str) {
        return Pattern.matches("", str);
    }

    /**
     * *** 星号显示
     */
    public static String maskMiddle(String data) {

        StringBuilder replaceStr;
        StringBuilder startLow;
        // Eight or more characters keep four at each end, and four to seven keep two. For example,
        // "6222021234567890" becomes "6222********7890", "123456" becomes "12**56", and anything
        // shorter than four is returned as is.
        if (data.length() >= 8) {
            replaceStr = new StringBuilder(data.length() - 4 - 4);
            for (int i = 0, size = (data.length() - 4) - 4; i < size; i++) replaceStr.append("*");
            startLow = new StringBuilder(data);
            return startLow.replace(4, data.length() - 4, replaceStr.toString()).toString();
        } else {
            if (data.length() < 4) return data;
            replaceStr = new StringBuilder(data.length() - 2 - 2);
            for (int i = 0, size = (data.length() - 2) - 2; i < size; i++) replaceStr.append("*");
            startLow = new StringBuilder(data);
            return startLow.replace(2, data.length() - 2, replaceStr.toString()).toString();

        }
    }

    public static String maskExceptLast(String data) {

        if (StringUtil.isEmpty(data)) {
            data = "";
        }
        int len = data.length();
        StringBuilder s = new StringBuilder();
        // Shows at most three stars and then the last character: "abcd" gives "***d" and "ab"
        // gives "*b". Null, blank or one-character input gives a single star.
        if (len <= 1) {
            s.append("*");
        } else {
            s.append(len == 2 ? "*" : (len == 3 ? "**" : "***"));
            s.append(data.charAt(len - 1));
        }
        return s.toString();
    }

    public static String maskName(String fullName) {
        if (isEmpty(fullName)) {
            return "";
        } else {
            StringBuffer temp = new StringBuffer();
            String stars;
            // The star count depends only on whether the name exceeds 15 characters, so names of 2
            // to 15 characters all get 13 stars.
            if (fullName.length() <= 15) {
                temp.append(fullName.charAt(0));
                stars = "*************";
            } else {
                temp.append(fullName.charAt(0));
                stars = "****************";
            }
            return temp.append(stars).append(fullName.charAt(fullName.length() - 1)).toString();
        }
    }

    public static String abbreviate(String fullName) {
        if (!isEmpty(fullName)) {
            if (fullName.length() > 10) {
                // Text longer than 10 characters becomes its first 10 plus "..."; null and blank
                // strings are returned unchanged.
                return fullName.substring(0, 10) + "...";
            }
        }

        return fullName;
    }

    /**
     * 获取银行卡后四位
     */
    public static String getLastFour(String cardNo){
        // Strings of four or fewer characters are returned whole.
        if(cardNo.length() > 4){
            return cardNo.substring(cardNo.length() - 4,cardNo.length());
        }else{
            return cardNo;
        }
    }
}
