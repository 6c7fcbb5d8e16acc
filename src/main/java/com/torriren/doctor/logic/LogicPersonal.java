/*
 * Parses JSON for the doctor's own account screens: a verification-code reply, the doctor's
 * profile object and the feedback history array. Each method builds a fresh bean from one
 * response. Opt getters turn absent keys into empty strings or 0, while text that can't be parsed
 * throws JSONException to the caller.
 */
package com.torriren.doctor.logic;

import com.torriren.doctor.bean.person.FeedBackListBean;
import com.torriren.doctor.bean.person.GetCodeBean;
import com.torriren.doctor.bean.person.PersonInformationBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能说明：我的个人信息解析业务逻辑类
 */
public class LogicPersonal {
	/***
	 * 获取验证码解析
	 * @throws JSONException 
	 */
	public static GetCodeBean parseGetCode(String baseJson) throws JSONException {
			JSONObject obj = new JSONObject(baseJson);
			GetCodeBean bean = new GetCodeBean();
			// Both fields become empty strings when absent, so an empty verify_code means the
			// reply carried no code.
			bean.setVerify_code(obj.optString("verify_code"));
			bean.setPhone(obj.optString("phone"));
			return bean;
	}
	
	/***
	 * 我的信息
	 * @throws JSONException 
	 */
	public static PersonInformationBean parseMyInformation(String baseJson) throws JSONException {
			JSONObject obj = new JSONObject(baseJson);
			PersonInformationBean bean = new PersonInformationBean();
			bean.setAddress(obj.optString("address"));
			// approveFlag and id default to 0 when missing; every other profile field is read as a
			// string.
			bean.setApproveFlag(obj.optInt("approveFlag"));
			bean.setDivision(obj.optString("division"));
			bean.setEducation(obj.optString("education"));
			bean.setEmail(obj.optString("email"));
			bean.setHospital(obj.optString("hospital"));
			bean.setId(obj.optInt("id"));
			bean.setProfession(obj.optString("profession"));
			bean.setName(obj.optString("name"));
			bean.setCertificateNo(obj.optString("certificateNo"));
			bean.setWorkPhone(obj.optString("workPhone"));
			bean.setPersonImage(obj.optString("personImage"));
			bean.setCertificateImage(obj.optString("certificateImage"));
			bean.setSpec_clinic(obj.optString("spec_clinic"));
			bean.setEdu_background(obj.optString("edu_background"));
			bean.setStudy(obj.optString("study"));
			bean.setVocation(obj.optString("vocation"));
			bean.setAttention(obj.optString("attention"));
			return bean;
	}
	
	/***
	 * 意见反馈列表
	 * @throws JSONException 
	 */
	public static ArrayList<FeedBackListBean> parseFeedBackList(String baseJson) throws JSONException {
		ArrayList<FeedBackListBean> list = new ArrayList<FeedBackListBean>();
		JSONArray jsonArray = new JSONArray(baseJson);
		int length = jsonArray.length();
		for(int i=0;i<length;i++){
			FeedBackListBean bean = new FeedBackListBean();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			bean.setContent(jsonObject.optString("content"));
			bean.setCreateTime(jsonObject.optString("createTime"));
			bean.setType(jsonObject.optInt("type"));
			// No JSON key feeds this flag, so every parsed feedback row gets true whatever its
			// content.
			bean.setFlag(true);
			list.add(bean);
		}
		return list;
	}

}
