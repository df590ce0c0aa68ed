package com.teltevo.qrgen.core.scheme;

/**
 * A typed QR payload. toString() gives the standard text that a reader parses back as that type.
 */
public abstract class Schema {

    /**
     * Puts a backslash before each of the given characters and before a backslash, so that a
     * value holding the payload's separators comes back whole.
     */
    static String escape(String value, String specials) {
        StringBuilder builder = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '\\' || specials.indexOf(c) >= 0) builder.append('\\');
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * A vCard or vEvent property line, or nothing for an empty value. Line breaks are written as
     * \n.
     */
    static String property(String name, String value) {
        if (value == null || value.isEmpty()) return "";
        return name + ":" + escape(value, ",;").replace("\r\n", "\\n").replace("\n", "\\n") + "\n";
    }
}
