/*
 * Holds one double and one date string as package-private fields with plain accessors; nothing
 * parses the string or checks the number.
 */
package com.torriren.doctor.bean.mypatient;

public class DeepAndSportBean {
    double typeval;
    String testDate;

    public double getTypeval() {
        return typeval;
    }

    public void setTypeval(double typeval) {
        this.typeval = typeval;
    }

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }
}
