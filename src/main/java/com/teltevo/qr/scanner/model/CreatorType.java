/*
 * Holds a display name with two int values, a drawable id and a color, for one kind of item. Each
 * setter returns the same instance, so an object made with the no-argument constructor can be
 * filled by chained calls.
 */
package com.teltevo.qr.scanner.model;

public class CreatorType {
    private String name;
    private int drawableID;
    private int color;

    public CreatorType() {
    }

    /**
     * All three values are stored as given, with no checks.
     */
    public CreatorType(String name, int drawableID, int color) {
        this.name = name;
        this.drawableID = drawableID;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public CreatorType setName(String name) {
        this.name = name;
        return this;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public CreatorType setDrawableID(int drawableID) {
        this.drawableID = drawableID;
        return this;
    }

    public int getColor() {
        return color;
    }

    public CreatorType setColor(int color) {
        this.color = color;
        return this;
    }
}
