package com.roundtableapps.timelinedayviewlibrary;

/**
 * STAND-IN (replacement of the timeline library's event, not served): a titled span of one day,
 * its start and end in hours (9.5 is 09:30).
 */
public class Event {
    private float startTime;
    private float endTime;
    private String title = "";

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
