package com.teltevo.qrgen.core.scheme;

/**
 * A calendar event as a vEvent. Start and end are given in the form yyyyMMdd'T'HHmmss'Z'.
 */
public class EVent extends Schema {
    private String summary;
    private String location;
    private String description;
    private String startTime;
    private String endTime;

    public EVent setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public EVent setLocation(String location) {
        this.location = location;
        return this;
    }

    public EVent setDescription(String description) {
        this.description = description;
        return this;
    }

    public EVent setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public EVent setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    @Override
    public String toString() {
        return "BEGIN:VEVENT\n"
                + property("SUMMARY", summary)
                + property("DTSTART", startTime)
                + property("DTEND", endTime)
                + property("LOCATION", location)
                + property("DESCRIPTION", description)
                + "END:VEVENT";
    }
}
