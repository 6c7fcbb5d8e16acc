/*
 * Groups eight double readings with a time string and an int date in package-private fields, which
 * same-package code may read or write without the accessors; the accessors themselves copy values
 * straight through.
 */
package com.torriren.doctor.bean.mypatient;

public class SugarAnalysisBean {
    /**
     * Each reading defaults to 0.0 when never set, so an unset value cannot be told apart from a
     * real zero.
     */
    double dinnerAfter;
    double dinnerBefore;
    double lunchAfter;
    double lunchBefore;
    double breadAfter;
    double breakBefore;
    double sleep;
    double moning;
    /**
     * time and date are stored separately and the bean keeps no relation between them; either may
     * be set without the other.
     */
    String time;
    /**
     * Defaults to 0 until set and is stored as a bare int with no range check.
     */
    int date;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public double getBreakBefore() {
        return breakBefore;
    }

    public void setBreakBefore(double breakBefore) {
        this.breakBefore = breakBefore;
    }

    public double getBreadAfter() {
        return breadAfter;
    }

    public void setBreadAfter(double breadAfter) {
        this.breadAfter = breadAfter;
    }

    public double getLunchBefore() {
        return lunchBefore;
    }

    public void setLunchBefore(double lunchBefore) {
        this.lunchBefore = lunchBefore;
    }

    public double getLunchAfter() {
        return lunchAfter;
    }

    public void setLunchAfter(double lunchAfter) {
        this.lunchAfter = lunchAfter;
    }

    public double getDinnerBefore() {
        return dinnerBefore;
    }

    public void setDinnerBefore(double dinnerBefore) {
        this.dinnerBefore = dinnerBefore;
    }

    public double getDinnerAfter() {
        return dinnerAfter;
    }

    public void setDinnerAfter(double dinnerAfter) {
        this.dinnerAfter = dinnerAfter;
    }

    public double getSleep() {
        return sleep;
    }

    public void setSleep(double sleep) {
        this.sleep = sleep;
    }

    public double getMoning() {
        return moning;
    }

    public void setMoning(double moning) {
        this.moning = moning;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
