/*
 * Represents one patient entry in a selectable list, holding contact and status fields plus a
 * checked flag that takes part in java.util Observer wiring. changeChecked flips the flag and
 * notifies registered observers with no argument, while update lets a parent push a Boolean
 * checked state down to this entry. Observers must first be added with the inherited addObserver
 * before any notification reaches them, and setIscheck changes the flag without notifying anyone.
 */
package com.torriren.doctor.bean.mypatient;

import android.text.TextUtils;

import java.util.Observable;
import java.util.Observer;

/**
 *  查看病友信息列表/查看病友分组的病友列表; 
 */
public class DoctorSugarFriendBookChildBean extends Observable implements Observer {

    private int assessClient;
    private String clientId;
    private String clientName;
	private String clientPhone;
	private int guideClient;
	private String headPortrait;
	private String huanXinCode;
	private int isInvite;
	private boolean ischeck;
	private String newClientPhone;// 新的手机号
	private String nickName;
	private int pointClient;
	private int recordClient;
	private int registerClient;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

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

	public int getIsInvite() {
		return isInvite;
	}

	public void setIsInvite(int isInvite) {
		this.isInvite = isInvite;
	}

    public int getRegisterClient() {
        return registerClient;
    }

    public void setRegisterClient(int registerClient) {
        this.registerClient = registerClient;
    }

    public int getAssessClient() {
		return assessClient;
	}

	public void setAssessClient(int assessClient) {
		this.assessClient = assessClient;
	}

	public int getGuideClient() {
		return guideClient;
	}

	public void setGuideClient(int guideClient) {
		this.guideClient = guideClient;
	}

	public int getRecordClient() {
		return recordClient;
	}

	public void setRecordClient(int recordClient) {
		this.recordClient = recordClient;
	}

	public int getPointClient() {
		return pointClient;
	}

	public void setPointClient(int pointClient) {
		this.pointClient = pointClient;
	}

	public boolean ischeck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	/**
	 * setChanged must come before notifyObservers, because java.util.Observable skips notification
	 * while its changed flag is clear; the no-argument call passes null, and a group's update
	 * ignores the argument and recomputes its own state.
	 */
	public void changeChecked() {
		this.ischeck = !ischeck;
		setChanged();
		notifyObservers();
		
	}

	@Override
	public void update(Observable o, Object arg) {
		// Only a Boolean argument changes the flag, so null or any other object leaves ischeck as
		// it was; the new value is not passed on to this bean's own observers.
		if (arg instanceof Boolean) {
			this.ischeck = (Boolean) arg;
		}
	}

	public String getHuanXinCode() {
		// TextUtils.isEmpty is true for both null and a zero-length string, so in either case
		// clientPhone is returned instead, and clientPhone may itself be null.
		return TextUtils.isEmpty(huanXinCode) ? clientPhone : huanXinCode;
	}

	public void setHuanXinCode(String huanXinCode) {
		this.huanXinCode = huanXinCode;
	}

	public String getNewClientPhone() {
		return newClientPhone;
	}

	public void setNewClientPhone(String newClientPhone) {
		this.newClientPhone = newClientPhone;
	}
	
}
