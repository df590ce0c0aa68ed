package com.teltevo.qrgen.core.scheme;

/**
 * A web address, encoded as it is.
 */
public class Url extends Schema {
    private String url;

    public Url setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        return url;
    }
}
