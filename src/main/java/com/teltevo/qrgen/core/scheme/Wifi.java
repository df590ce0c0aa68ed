/*
 * Builds the Wi-Fi join text for one network from an SSID and an optional key, putting a backslash
 * before each separator in both so a reader splits the fields correctly.
 */
package com.teltevo.qrgen.core.scheme;

/**
 * A Wi-Fi network as WIFI:T:WPA;S:name;P:password;; (no password: an open network).
 */
public class Wifi extends Schema {
    private static final String SPECIALS = ";,:\"";
    private String ssid;
    private String psk;

    public Wifi setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public Wifi setPsk(String psk) {
        this.psk = psk;
        return this;
    }

    @Override
    public String toString() {
        // A null or empty key picks the nopass form, which has no P field at all.
        if (psk == null || psk.isEmpty()) {
            return "WIFI:T:nopass;S:" + escape(ssid, SPECIALS) + ";;";
        }
        return "WIFI:T:WPA;S:" + escape(ssid, SPECIALS) + ";P:" + escape(psk, SPECIALS) + ";;";
    }
}
