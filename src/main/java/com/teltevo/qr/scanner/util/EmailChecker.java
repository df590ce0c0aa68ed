package com.teltevo.qr.scanner.util;

import java.util.regex.Pattern;

/**
 * Tells a well-formed email address from an empty or malformed one.
 */
public class EmailChecker {
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }
}
