/*
 * Stores and reads the logged-in doctor's profile fields in one private SharedPreferences file. A
 * single lazily created instance holds the preferences handle, which SetContext fills; each getter
 * returns a fixed default when its key was never saved. Each saver writes one key and commits it
 * before returning.
 */
package com.torriren.doctor.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录医生的个人信息（SharedPreferences），getInstance()后先调用SetContext()
 */
public class UserSharedData {
	public static final String NAME = "bsk_doctor_user";
	/**
	 * Created on first getInstance call; the check and the assignment are not synchronized.
	 */
	private static UserSharedData instance;
	private SharedPreferences sp;

	public static UserSharedData getInstance() {
		if (instance == null) {
			instance = new UserSharedData();
		}
		return instance;
	}

	/**
	 * Until this runs sp is null, so any Get or Save call throws NullPointerException. Calling it
	 * again just rebinds to the same named file.
	 */
	public void SetContext(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public int GetUserID() {
		// Returns 0 when no user id has been saved yet.
		return sp.getInt("UserID", 0);
	}

	public void SaveUserID(int userId) {
		// commit() writes to disk synchronously and returns whether it succeeded; that result is
		// ignored here and in the other savers.
		sp.edit().putInt("UserID", userId).commit();
	}

	public String GetPhone() {
		return sp.getString("Phone", "");
	}

	public void SavePhone(String phone) {
		sp.edit().putString("Phone", phone).commit();
	}

	public String GetName() {
		return sp.getString("Name", "");
	}

	public void SaveName(String name) {
		sp.edit().putString("Name", name).commit();
	}

	/** 认证状态：1未认证 2审核中 3已通过 4未通过 */
	public int GetApproveFlag() {
		// Returns 0 when nothing was saved, a value outside the four listed states.
		return sp.getInt("ApproveFlag", 0);
	}

	public void SaveApproveFlag(int approveFlag) {
		sp.edit().putInt("ApproveFlag", approveFlag).commit();
	}

	public String GetInvitationCode() {
		return sp.getString("InvitationCode", "");
	}

	public void SaveInvitationCode(String invitationCode) {
		sp.edit().putString("InvitationCode", invitationCode).commit();
	}

	public String GetHeadPortrait() {
		return sp.getString("HeadPortrait", "");
	}

	public void SaveHeadPortrait(String headPortrait) {
		sp.edit().putString("HeadPortrait", headPortrait).commit();
	}

	public String GetProfession() {
		return sp.getString("Profession", "");
	}

	public void SaveProfession(String profession) {
		sp.edit().putString("Profession", profession).commit();
	}

	public void SaveHospital(String hospital) {
		sp.edit().putString("Hospital", hospital).commit();
	}

	public void SaveSpec_clinic(String spec_clinic) {
		sp.edit().putString("Spec_clinic", spec_clinic).commit();
	}

	/** 是否已登录 */
	public boolean GetFlag() {
		// Returns false when the key has never been written.
		return sp.getBoolean("Flag", false);
	}

	public void SaveFlag(boolean flag) {
		sp.edit().putBoolean("Flag", flag).commit();
	}

	/** 已下载的开屏图片名，没有时为null */
	public String GetLoadName() {
		// A null default lets callers tell "never downloaded" apart from any saved name.
		return sp.getString("LoadName", null);
	}

	public void SaveLoadName(String loadName) {
		sp.edit().putString("LoadName", loadName).commit();
	}
}
