/*
 * Holds twelve ints in two mirrored groups, six with an LW prefix and six with a TW prefix, each
 * read and written through plain accessors with no derived values or checks.
 */
package com.torriren.doctor.bean.mypatient;

public class SugarWeekBean {
    /**
     * Field names start with two capitals and the accessors keep them, so java.beans.Introspector
     * reports the property as LWCount rather than lWCount; renaming a field or accessor changes
     * that name.
     */
    int LWCount;
    int LWTest;
    /**
     * Ratio fields are ints, so a fractional ratio must be scaled or rounded before it is set; the
     * bean never computes it from the count and test fields.
     */
    int LWRatio;
    int TWCount;
    int TWTest;
    int TWRatio;
    int TWIdeal;
    int TWWell;
    int TWBadness;
    int LWIdeal;
    int LWWell;
    int LWBadness;

    public int getLWCount() {
        return LWCount;
    }

    public void setLWCount(int LWCount) {
        this.LWCount = LWCount;
    }

    public int getLWTest() {
        return LWTest;
    }

    public void setLWTest(int LWTest) {
        this.LWTest = LWTest;
    }

    public int getLWRatio() {
        return LWRatio;
    }

    public void setLWRatio(int LWRatio) {
        this.LWRatio = LWRatio;
    }

    public int getTWCount() {
        return TWCount;
    }

    public void setTWCount(int TWCount) {
        this.TWCount = TWCount;
    }

    public int getTWTest() {
        return TWTest;
    }

    public void setTWTest(int TWTest) {
        this.TWTest = TWTest;
    }

    public int getTWRatio() {
        return TWRatio;
    }

    public void setTWRatio(int TWRatio) {
        this.TWRatio = TWRatio;
    }

    public int getTWIdeal() {
        return TWIdeal;
    }

    public void setTWIdeal(int TWIdeal) {
        this.TWIdeal = TWIdeal;
    }

    public int getTWWell() {
        return TWWell;
    }

    public void setTWWell(int TWWell) {
        this.TWWell = TWWell;
    }

    public int getTWBadness() {
        return TWBadness;
    }

    public void setTWBadness(int TWBadness) {
        this.TWBadness = TWBadness;
    }

    public int getLWIdeal() {
        return LWIdeal;
    }

    public void setLWIdeal(int LWIdeal) {
        this.LWIdeal = LWIdeal;
    }

    public int getLWWell() {
        return LWWell;
    }

    public void setLWWell(int LWWell) {
        this.LWWell = LWWell;
    }

    public int getLWBadness() {
        return LWBadness;
    }

    public void setLWBadness(int LWBadness) {
        this.LWBadness = LWBadness;
    }
}
