/*
 * Holds a latest reading, its status, and two parallel sets of statistics, one with Week fields
 * and one with Month fields, followed by four int Pro fields and two max/min pairs. All fields are
 * package-private and each accessor copies its value unchanged; no field is computed from another,
 * so consistency between counts, extremes and averages is left entirely to whoever fills the bean.
 */
package com.torriren.doctor.bean.mypatient;

public class SugarNewBean {

    /**
     * Values default to 0.0 and counts to 0, so a field that was never set reads the same as a
     * real zero.
     */
    double lastVal;
    String type;
    /**
     * An int flag rather than a boolean: any int is stored, and the bean assigns no meaning to
     * particular values.
     */
    int isNormal;
    double normalVal;
    /**
     * Week counts: nothing checks that normalCountWeek, goodCountWeek, badCountWeek and
     * lowCountWeek add up to sumCountWeek, e.g. 3, 2, 1 and 0 with a sum of 10 is stored as given.
     */
    int sumCountWeek;
    int normalCountWeek;
    int goodCountWeek;
    int badCountWeek;
    int lowCountWeek;
    /**
     * bigValWeek, smalValWeek and avgValWeek are independent doubles; setting the small value
     * above the big one is not rejected, and the average is not recalculated from the counts.
     */
    double bigValWeek;
    double smalValWeek;
    double avgValWeek;
    /**
     * A double, unlike the int count fields, so it can carry a fractional value.
     */
    double finishWeek;
    /**
     * Month fields mirror the week fields name for name with a Month suffix, and share the same
     * lack of cross-checks.
     */
    int sumCountMonth;
    int normalCountMonth;
    int goodCountMonth;
    int badCountMonth;
    int lowCountMonth;
    double bigValMonth;
    double smalValMonth;
    double avgValMonth;
    double finishMonth;
    /**
     * Four int fields, so any value passed in must already be a whole number; nothing ties them to
     * the counts above or requires them to reach a fixed total.
     */
    int normalPro;
    int goodPro;
    int badPro;
    int lowPro;
    /**
     * Two max/min pairs for pbg and fbg; no check keeps each min at or below its max.
     */
    double pbgMax;
    double pbgMin;
    double fbgMax;
    double fbgMin;

    public double getLastVal() {
        return lastVal;
    }

    public void setLastVal(double lastVal) {
        this.lastVal = lastVal;
    }

    public int getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(int isNormal) {
        this.isNormal = isNormal;
    }

    public double getNormalVal() {
        return normalVal;
    }

    public void setNormalVal(double normalVal) {
        this.normalVal = normalVal;
    }

    public int getSumCountWeek() {
        return sumCountWeek;
    }

    public void setSumCountWeek(int sumCountWeek) {
        this.sumCountWeek = sumCountWeek;
    }

    public int getNormalCountWeek() {
        return normalCountWeek;
    }

    public void setNormalCountWeek(int normalCountWeek) {
        this.normalCountWeek = normalCountWeek;
    }

    public int getGoodCountWeek() {
        return goodCountWeek;
    }

    public void setGoodCountWeek(int goodCountWeek) {
        this.goodCountWeek = goodCountWeek;
    }

    public int getBadCountWeek() {
        return badCountWeek;
    }

    public void setBadCountWeek(int badCountWeek) {
        this.badCountWeek = badCountWeek;
    }

    public int getLowCountWeek() {
        return lowCountWeek;
    }

    public void setLowCountWeek(int lowCountWeek) {
        this.lowCountWeek = lowCountWeek;
    }

    public double getBigValWeek() {
        return bigValWeek;
    }

    public void setBigValWeek(double bigValWeek) {
        this.bigValWeek = bigValWeek;
    }

    public double getSmalValWeek() {
        return smalValWeek;
    }

    public void setSmalValWeek(double smalValWeek) {
        this.smalValWeek = smalValWeek;
    }

    public double getAvgValWeek() {
        return avgValWeek;
    }

    public void setAvgValWeek(double avgValWeek) {
        this.avgValWeek = avgValWeek;
    }

    public double getFinishWeek() {
        return finishWeek;
    }

    public void setFinishWeek(double finishWeek) {
        this.finishWeek = finishWeek;
    }

    public int getSumCountMonth() {
        return sumCountMonth;
    }

    public void setSumCountMonth(int sumCountMonth) {
        this.sumCountMonth = sumCountMonth;
    }

    public int getNormalCountMonth() {
        return normalCountMonth;
    }

    public void setNormalCountMonth(int normalCountMonth) {
        this.normalCountMonth = normalCountMonth;
    }

    public int getGoodCountMonth() {
        return goodCountMonth;
    }

    public void setGoodCountMonth(int goodCountMonth) {
        this.goodCountMonth = goodCountMonth;
    }

    public int getBadCountMonth() {
        return badCountMonth;
    }

    public void setBadCountMonth(int badCountMonth) {
        this.badCountMonth = badCountMonth;
    }

    public int getLowCountMonth() {
        return lowCountMonth;
    }

    public void setLowCountMonth(int lowCountMonth) {
        this.lowCountMonth = lowCountMonth;
    }

    public double getBigValMonth() {
        return bigValMonth;
    }

    public void setBigValMonth(double bigValMonth) {
        this.bigValMonth = bigValMonth;
    }

    public double getSmalValMonth() {
        return smalValMonth;
    }

    public void setSmalValMonth(double smalValMonth) {
        this.smalValMonth = smalValMonth;
    }

    public double getAvgValMonth() {
        return avgValMonth;
    }

    public void setAvgValMonth(double avgValMonth) {
        this.avgValMonth = avgValMonth;
    }

    public double getFinishMonth() {
        return finishMonth;
    }

    public void setFinishMonth(double finishMonth) {
        this.finishMonth = finishMonth;
    }

    public int getNormalPro() {
        return normalPro;
    }

    public void setNormalPro(int normalPro) {
        this.normalPro = normalPro;
    }

    public int getGoodPro() {
        return goodPro;
    }

    public void setGoodPro(int goodPro) {
        this.goodPro = goodPro;
    }

    public int getBadPro() {
        return badPro;
    }

    public void setBadPro(int badPro) {
        this.badPro = badPro;
    }

    public int getLowPro() {
        return lowPro;
    }

    public void setLowPro(int lowPro) {
        this.lowPro = lowPro;
    }

    public double getPbgMax() {
        return pbgMax;
    }

    public void setPbgMax(double pbgMax) {
        this.pbgMax = pbgMax;
    }

    public double getPbgMin() {
        return pbgMin;
    }

    public void setPbgMin(double pbgMin) {
        this.pbgMin = pbgMin;
    }

    public double getFbgMax() {
        return fbgMax;
    }

    public void setFbgMax(double fbgMax) {
        this.fbgMax = fbgMax;
    }

    public double getFbgMin() {
        return fbgMin;
    }

    public void setFbgMin(double fbgMin) {
        this.fbgMin = fbgMin;
    }

    /**
     * Null until set, unlike the numeric fields, which start at zero.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
