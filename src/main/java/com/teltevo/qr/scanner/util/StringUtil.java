package com.teltevo.qr.scanner.util;

/**
 * Joins the many-valued fields of a parsed code into one display string.
 */
public class StringUtil {

    /**
     * Values are joined with a comma and a space. ZXing leaves an absent field null, which gives
     * an empty string.
     */
    public static String convertArrayToString(String[] values) {
        StringBuilder builder = new StringBuilder();
        if (values == null) return "";
        for (String value : values) {
            if (value == null) continue;
            if (builder.length() > 0) builder.append(", ");
            builder.append(value);
        }
        return builder.toString();
    }
}
