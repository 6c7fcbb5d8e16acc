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
