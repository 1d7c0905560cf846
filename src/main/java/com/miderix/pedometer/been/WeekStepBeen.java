/*
 * Mutable history row filled through setters. Every field except step is a string already
 * formatted for display, so distance, date, both day names, month and chart position are stored as
 * shown rather than as numbers.
 */
package com.miderix.pedometer.been;

/**
 * 运动记录中的一天(或一月、一年)：步数、距离、日期、星期(week2 为图表横轴用的短写)、月份、图表位置。
 */
public class WeekStepBeen {

    private int step;
    private String distance;
    private String date;
    private String week;
    /**
     * Kept next to week so one item can supply both the long day label and the short axis label.
     */
    private String week2;
    private String month;
    /**
     * Stored as text like the other labels; it has to be parsed before any numeric use.
     */
    private String datePosition;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeek2() {
        return week2;
    }

    public void setWeek2(String week2) {
        this.week2 = week2;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDatePosition() {
        return datePosition;
    }

    public void setDatePosition(String datePosition) {
        this.datePosition = datePosition;
    }
}
