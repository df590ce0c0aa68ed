package com.teltevo.qrgen.core.scheme;

/**
 * A text message as smsto:number:text. The subject is the message text; everything after the
 * number's colon is read back as the body, colons included.
 */
public class SMS extends Schema {
    private String number;
    private String subject;

    public SMS setNumber(String number) {
        this.number = number;
        return this;
    }

    public SMS setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    @Override
    public String toString() {
        return "smsto:" + number + ":" + subject;
    }
}
