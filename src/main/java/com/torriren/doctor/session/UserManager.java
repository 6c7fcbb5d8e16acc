/*
 * Gives access to the logged-in doctor, combining the UserSharedData singleton for core fields
 * with direct SharedPreferences reads and writes for other keys such as address, follow count and
 * friend-book JSON. getInstance takes a context on every call because each call rebinds the
 * context, UserSharedData and the preferences. Several getters are aliases that return the same
 * stored value.
 */
package com.torriren.doctor.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.SPHelper;

/**
 * 当前登录医生，与UserSharedData使用同一个SharedPreferences
 */
public class UserManager {
	/** 头像等图片的服务器地址 */
	private static final String IMAGE_BASE_URL = "https://203.0.113.10:8082/";
	private static UserManager instance;
	private UserSharedData user;
	private SharedPreferences sp;
	private Context context;

	public static UserManager getInstance(Context context) {
		if (instance == null) {
			instance = new UserManager();
			instance.user = UserSharedData.getInstance();
		}
		// Runs on every call, not just the first, so the latest caller's application context is
		// the one used.
		instance.context = context.getApplicationContext();
		instance.user.SetContext(instance.context);
		instance.sp = instance.context.getSharedPreferences(UserSharedData.NAME, Context.MODE_PRIVATE);
		return instance;
	}

	public boolean isLoggedIn() {
		return user.GetFlag();
	}

	public int getUserId() {
		return user.GetUserID();
	}

	/**
	 * getUserId, getDoctorId and getDocId all return the same stored user id.
	 */
	public int getDoctorId() {
		return user.GetUserID();
	}

	public int getDocId() {
		return user.GetUserID();
	}

	public String getMobile() {
		return user.GetPhone();
	}

	public String getName() {
		return user.GetName();
	}

	public String getNickName() {
		return user.GetName();
	}

	/** 职称 */
	public String getEducation() {
		return user.GetProfession();
	}

	public String getImageBaseUrl() {
		return IMAGE_BASE_URL;
	}

	/** 头像相对地址 */
	public String getAvatar() {
		return user.GetHeadPortrait();
	}

	public String getAvatarUrl() {
		// The base ends with "/", so a relative path such as "head/a.jpg" is simply appended; an
		// empty stored path gives the base alone.
		return IMAGE_BASE_URL + user.GetHeadPortrait();
	}

	public String getInviteCode() {
		return user.GetInvitationCode();
	}

	public String getUserCode() {
		return user.GetInvitationCode();
	}

	/** 认证状态：1未认证 2审核中 3已通过 4未通过 */
	public int getLoginState() {
		return user.GetApproveFlag();
	}

	/**
	 * getLoginState, getAuditStatus and getQualificationStatus all return the same approval flag.
	 */
	public int getAuditStatus() {
		return user.GetApproveFlag();
	}

	public int getQualificationStatus() {
		return user.GetApproveFlag();
	}

	public int getUserType() {
		// 0 when the key has never been written.
		return sp.getInt("UserType", 0);
	}

	public String getUid() {
		return sp.getString("Uid", "");
	}

	public void saveNoticeDate(String date) {
		// commit writes synchronously, blocking the caller until the value is stored.
		sp.edit().putString("NoticeDate", date).commit();
	}

	/** 医生所在的市、区：医生信息里的地址(省,市[,区])，不知道时为空 */
	public String getCity() {
		return place(1);
	}

	public String getDistrict() {
		return place(2);
	}

	private String place(int index) {
		// Splits on commas: "A,B,C" gives city B and district C, "A,B" gives district "", and an
		// empty value splits into one empty part, so both are "".
		String[] parts = sp.getString("Address", "").split(",");
		return parts.length > index ? parts[index] : "";
	}

	public void setAddress(String address) {
		sp.edit().putString("Address", address).commit();
	}

	/** 关注的人数(关注列表加载后记下) */
	public int getFollowCount() {
		return sp.getInt("FollowCount", 0);
	}

	public int getAttentionCount() {
		// Alias of getFollowCount.
		return getFollowCount();
	}

	public void setFollowCount(int count) {
		sp.edit().putInt("FollowCount", count).commit();
	}

	/** 糖友录分组（json） */
	public String getFriendBookJson() {
		// Defaults to an empty JSON array, so parsing a missing value gives an empty list.
		return sp.getString("FriendBookJson", "[]");
	}

	/** 自定义分组（json） */
	public String getGroupListJson() {
		return sp.getString("GroupListJson", "[]");
	}

	/** 保存糖友录的全部分组和其中的自定义分组（json） */
	public void saveFriendBook(String friendBookJson, String groupListJson) {
		// Both keys go in one commit, so they are stored together.
		sp.edit().putString("FriendBookJson", friendBookJson).putString("GroupListJson", groupListJson).commit();
	}

	public int getScreenWidth() {
		// Read through SPHelper rather than through sp.
		return SPHelper.make(context).getIntData("width", 0);
	}

	public void setScreenWidth(int width) {
		SPHelper.make(context).setIntData("width", width);
	}
}
