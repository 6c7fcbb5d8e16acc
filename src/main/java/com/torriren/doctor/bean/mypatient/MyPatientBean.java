/*
 * Stores per-client details in private fields, each copied in and out unchanged by its getter and
 * setter; the ids, flag and price are ints, while the rest are plain strings.
 */
package com.torriren.doctor.bean.mypatient;

public class MyPatientBean {

    private int clientId;
    private String clientName;
    /**
     * Kept as text, not a date type: the bean never parses buyTime or endDate, so their format is
     * whatever the setter was given.
     */
    private String buyTime;
    private int serviceId;
    /**
     * An int, not a boolean, so any value is accepted and stored as given.
     */
    private int isReward;
    /**
     * Integer only, so any fractional amount must be rounded or scaled before it is set.
     */
    private int price;
    private String headPortrait;
    private String clientPhone;
    private String endDate;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getIsReward() {
        return isReward;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
