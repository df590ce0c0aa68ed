/*
 * Builds the text of a vCard 3.0 contact from a name given at construction and an optional email,
 * address and phone number. toString writes the FN, EMAIL, ADR and TEL lines through
 * Schema.property, between fixed BEGIN/VERSION and END lines.
 */
package com.teltevo.qrgen.core.scheme;

/**
 * A contact as a vCard 3.0.
 */
public class VCard extends Schema {
    private String name;
    private String email;
    private String address;
    private String phoneNumber;

    public VCard(String name) {
        this.name = name;
    }

    public VCard setEmail(String email) {
        this.email = email;
        return this;
    }

    public VCard setAddress(String address) {
        this.address = address;
        return this;
    }

    public VCard setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    @Override
    public String toString() {
        // A null or empty field makes property return "", so its line is left out entirely rather
        // than written blank; commas, semicolons and backslashes in values get a backslash before
        // them.
        return "BEGIN:VCARD\nVERSION:3.0\n"
                + property("FN", name)
                + property("EMAIL", email)
                + property("ADR", address)
                + property("TEL", phoneNumber)
                + "END:VCARD";
    }
}
