package com.teltevo.qrgen.core.scheme;

/**
 * A phone number as a tel: URI.
 */
public class Telephone extends Schema {
    private String telephone;

    public Telephone setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    @Override
    public String toString() {
        return "tel:" + telephone;
    }
}
