package com.torriren.doctor.api;

import android.content.Context;

import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.torriren.doctor.session.UserManager;

/**
 * 新界面的服务器接口，经FinalHttp请求，成功时把返回的字符串交给Callback
 */
public class ApiClient {

	private static final String DOCTOR_URL = "http://203.0.113.10:8082/bsk_doctor/";
	private static final String FACADE_URL = "http://203.0.113.10:8090/facade/";

	private static ApiClient instance;

	/** 请求成功的回调，result为服务器返回的原始字符串 */
	public interface Callback {
		void onSuccess(String result);
	}

	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * 获取医生信息
	 * @param refresh 原接口的刷新标志，这里不区分
	 */
	public void getDoctorInfo(Context context, boolean refresh, Callback callback) {
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.phone", UserManager.getInstance(context).getMobile());
		request(context, false, DOCTOR_URL + "doctor!getDoctorInfo.action?mobileType=android", params, callback);
	}

	/** 检查/邀请一个手机号 */
	public void invite(Context context, String mobile, Callback callback) {
		UserManager user = UserManager.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("docId", user.getUserId() + "");
		params.put("mobile", user.getMobile());
		params.put("clientMobile", mobile);
		request(context, false, DOCTOR_URL + "doctor!checkInvitePhone.action?mobileType=android", params, callback);
	}

	/**
	 * 添加（邀请）患者
	 * @param json 患者列表 [{"name":..,"mobile":..}]
	 */
	public void addPatients(Context context, int userId, String json, Callback callback) {
		UserManager user = UserManager.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("doctorId", userId + "");
		params.put("docName", user.getName());
		params.put("inviteCode", user.getInviteCode());
		params.put("lstClient", json);
		request(context, true, FACADE_URL + "adic_saveDoctorInviteClient.do?mobileType=android", params, callback);
	}

	/** 健康资讯列表，pageNum从1开始 */
	public void requestNewsList(Context context, String column, int pageNum, Callback callback) {
		AjaxParams params = new AjaxParams();
		params.put("column", column);
		params.put("pageNum", pageNum + "");
		request(context, false, FACADE_URL + "news_queryNewsList.do?mobileType=android", params, callback);
	}

	/** 系统通知，从第offset条起pageSize条，按天分组 */
	public void requestNoticeList(Context context, int offset, int pageSize, Callback callback) {
		UserManager user = UserManager.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("docId", user.getUserId() + "");
		params.put("mobile", user.getMobile());
		params.put("offset", offset + "");
		params.put("pageSize", pageSize + "");
		request(context, false, DOCTOR_URL + "doctor!queryNoticeList.action?mobileType=android", params, callback);
	}

	/** 分组的糖友录（付费、试用、邀请的患者和自定义分组） */
	public void getClientDetail(Context context, String flag, Callback callback) {
		request(context, false, DOCTOR_URL + "service!queryClientDetail.action?mobileType=android", doctorParams(context, "flag", flag), callback);
	}

	/** 一个自定义分组的名称和成员 */
	public void queryGroup(Context context, String groupId, Callback callback) {
		request(context, false, DOCTOR_URL + "service!queryGroupInfo.action?mobileType=android", doctorParams(context, "groupId", groupId), callback);
	}

	/**
	 * 创建分组
	 * @param json {doctorId, groupName, groupMember:[{clientId, clientPhone, registerFlag}]}
	 */
	public void addGroup(Context context, String json, Callback callback) {
		request(context, true, DOCTOR_URL + "service!addGroup.action?mobileType=android", doctorParams(context, "param", json), callback);
	}

	/** 保存编辑的分组，json同创建并带groupId */
	public void editGroup(Context context, String json, Callback callback) {
		request(context, true, DOCTOR_URL + "service!updateGroup.action?mobileType=android", doctorParams(context, "param", json), callback);
	}

	/** 可提醒上传血糖的患者 */
	public void queryRemindList(Context context, String doctorId, Callback callback) {
		request(context, false, DOCTOR_URL + "service!queryRemindList.action?mobileType=android", doctorParams(context, "bskDoctorInfo.id", doctorId), callback);
	}

	/**
	 * 提醒患者
	 * @param clientIds 患者id，如 "[7, 8]"
	 */
	public void sendRemind(Context context, String content, String clientIds, Callback callback) {
		AjaxParams params = doctorParams(context, "content", content);
		params.put("clientIds", clientIds);
		request(context, true, DOCTOR_URL + "service!sendRemind.action?mobileType=android", params, callback);
	}

	/** 患者的病历：基本信息、评估报告和用药 */
	public void requestDoctorCase(Context context, String clientId, String clientPhone, Callback callback) {
		AjaxParams params = new AjaxParams();
		params.put("cid", clientId);
		params.put("mobile", clientPhone);
		request(context, false, FACADE_URL + "tgArchive_queryClientCase.do?mobileType=android", params, callback);
	}

	/** 医生(docId, mobile)加一个参数 */
	private AjaxParams doctorParams(Context context, String key, String value) {
		UserManager user = UserManager.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("docId", user.getUserId() + "");
		params.put("mobile", user.getMobile());
		params.put(key, value);
		return params;
	}

	private void request(Context context, boolean post, String url, AjaxParams params, final Callback callback) {
		AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {
			@Override
			public void onSuccess(HttpResult result) {
				callback.onSuccess(result.baseJson);
			}
		};
		if (post) {
			new FinalHttp(context).post(url, params, callBack, 0);
		} else {
			new FinalHttp(context).get(url, params, callBack, 0);
		}
	}
}
