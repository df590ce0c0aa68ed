package com.teltevo.qrgen.core.scheme;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * An email as a mailto: URI with the subject and body URL-encoded.
 */
public class EMail extends Schema {
    private String email;
    private String subject;
    private String message;

    public EMail setEmail(String email) {
        this.email = email;
        return this;
    }

    public EMail setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public EMail setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        try {
            return "mailto:" + email
                    + "?subject=" + URLEncoder.encode(subject == null ? "" : subject, "UTF-8")
                    + "&body=" + URLEncoder.encode(message == null ? "" : message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
