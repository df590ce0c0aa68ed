package com.teltevo.qrgen.core.scheme;

import java.util.List;

/**
 * A location as a geo: URI of its points: latitude, longitude.
 */
public class GeoInfo extends Schema {
    private List<String> points;

    public GeoInfo setPoints(List<String> points) {
        this.points = points;
        return this;
    }

    @Override
    public String toString() {
        return "geo:" + String.join(",", points);
    }
}
