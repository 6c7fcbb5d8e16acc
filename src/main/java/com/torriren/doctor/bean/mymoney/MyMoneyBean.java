/*
 * Carries a set of integer totals plus a list of InputMoneyBean entries, each held in its own
 * private field and read or replaced through a matching getter and setter, with no computation,
 * checks or links between fields.
 */
package com.torriren.doctor.bean.mymoney;

import java.util.List;

public class MyMoneyBean {

    /**
     * Set independently of walletsInfoList: setting the list does not change this count, so the
     * two agree only if the caller keeps them in step.
     */
    private int walletsCount;
    private int thisMonthInCome;
    private int thisMonthSettlement;
    private int thisMonthDoNotSettlement;
    private int grossIncome;
    private int grossSettlement;
    /**
     * Null until setWalletsInfoList is called; the getter hands back this same list object, so a
     * caller that edits it changes this bean.
     */
    private List<InputMoneyBean> walletsInfoList;

    public int getWalletsCount() {
        return walletsCount;
    }

    public void setWalletsCount(int walletsCount) {
        this.walletsCount = walletsCount;
    }

    public int getThisMonthInCome() {
        return thisMonthInCome;
    }

    public void setThisMonthInCome(int thisMonthInCome) {
        this.thisMonthInCome = thisMonthInCome;
    }

    public int getThisMonthSettlement() {
        return thisMonthSettlement;
    }

    public void setThisMonthSettlement(int thisMonthSettlement) {
        this.thisMonthSettlement = thisMonthSettlement;
    }

    public int getThisMonthDoNotSettlement() {
        return thisMonthDoNotSettlement;
    }

    public void setThisMonthDoNotSettlement(int thisMonthDoNotSettlement) {
        this.thisMonthDoNotSettlement = thisMonthDoNotSettlement;
    }

    public int getGrossIncome() {
        return grossIncome;
    }

    public void setGrossIncome(int grossIncome) {
        this.grossIncome = grossIncome;
    }

    public int getGrossSettlement() {
        return grossSettlement;
    }

    public void setGrossSettlement(int grossSettlement) {
        this.grossSettlement = grossSettlement;
    }

    public List<InputMoneyBean> getWalletsInfoList() {
        return walletsInfoList;
    }

    public void setWalletsInfoList(List<InputMoneyBean> walletsInfoList) {
        this.walletsInfoList = walletsInfoList;
    }
}
