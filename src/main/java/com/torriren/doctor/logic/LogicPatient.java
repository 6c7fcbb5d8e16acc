/*
 * Turns JSON text from patient-related server responses into bean objects. Each static method
 * parses one response shape on its own: most take a top-level array and map each element to one
 * bean, while parseMyPatientNew takes an object that holds two arrays. Fields are read with opt
 * getters, so a missing key yields an empty string or 0 rather than an error. Malformed text, a
 * non-object element or a missing required array throws JSONException. Several parsers build the
 * avatar path by joining baseUrl and headPortrait.
 */
package com.torriren.doctor.logic;

import com.torriren.doctor.bean.mypatient.ConsultBean;
import com.torriren.doctor.bean.mypatient.LstClient;
import com.torriren.doctor.bean.mypatient.MyPatientBean;
import com.torriren.doctor.bean.mypatient.SugarPatientBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能说明：我的患者解析业务逻辑类
 */
public class LogicPatient {
	
	/***
	 * 我的患者
	 * @throws JSONException 
	 */
	public static ArrayList<MyPatientBean> parseMyPatient(String baseJson) throws JSONException {
			ArrayList<MyPatientBean> list = new ArrayList<MyPatientBean>();
			JSONArray jsonArray = new JSONArray(baseJson);
			int length = jsonArray.length();
			// Output keeps the array's order with one bean per element, and an empty array gives
			// an empty list.
			for(int i=0;i<length;i++){
				MyPatientBean bean = new MyPatientBean();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				bean.setBuyTime(jsonObject.optString("buyTime"));
				// optInt gives 0 when clientId is absent or not numeric, so a 0 id can't be told
				// apart from a missing one.
				bean.setClientId(jsonObject.optInt("clientId"));
				bean.setClientName(jsonObject.optString("clientName"));
				bean.setClientPhone(jsonObject.optString("clientPhone"));
				bean.setHeadPortrait(jsonObject.optString("headPortrait"));
				bean.setIsReward(jsonObject.optInt("isReward"));
				bean.setPrice(jsonObject.optInt("price"));
				bean.setServiceId(jsonObject.optInt("serviceId"));
				list.add(bean);
			}
			return list;
	}
	
	/***
	 * 我的患者(新)
	 * @throws JSONException 
	 */
	public static SugarPatientBean parseMyPatientNew(String baseJson) throws JSONException {
			SugarPatientBean bean = new SugarPatientBean();
			JSONObject obj = new JSONObject(baseJson);
			// Both arrays must be present: getJSONArray throws JSONException if either key is
			// missing or is not an array, so an empty group has to arrive as [].
			JSONArray lstArray = obj.getJSONArray("lstClient");
			JSONArray inviteArray = obj.getJSONArray("lstInviteClient");
			int lstLen = lstArray.length();
			int inviteLen = inviteArray.length();
			List<LstClient> lstList = new ArrayList<LstClient>();
			List<LstClient> inviteList = new ArrayList<LstClient>();
			for(int i=0;i<lstLen;i++){
				JSONObject lstObj = lstArray.getJSONObject(i);
				LstClient lstBean = new LstClient();
				lstBean.setClientId(lstObj.optInt("clientId"));
				lstBean.setClientName(lstObj.optString("clientName"));
				lstBean.setClientPhone(lstObj.optString("clientPhone"));
				// Registered clients get their avatar address by prefixing baseUrl to
				// headPortrait; an absent key adds nothing to the joined string.
				lstBean.setHeadPortrait(lstObj.optString("baseUrl") + lstObj.optString("headPortrait"));
				lstBean.setNickName(lstObj.optString("nickName"));
				// Register flag 1 marks entries from lstClient and the invite loop sets 0, so each
				// LstClient records which array it came from.
				lstBean.setRegister(1);
				lstList.add(lstBean);
			}
			for(int i=0;i<inviteLen;i++){
				JSONObject inviteObj = inviteArray.getJSONObject(i);
				LstClient inviteBean = new LstClient();
				inviteBean.setClientId(inviteObj.optInt("clientId"));
				inviteBean.setClientName(inviteObj.optString("clientName"));
				inviteBean.setClientPhone(inviteObj.optString("clientPhone"));
				// Unlike lstClient entries, invited clients keep headPortrait as it is, without
				// the baseUrl prefix.
				inviteBean.setHeadPortrait(inviteObj.optString("headPortrait"));
				inviteBean.setNickName(inviteObj.optString("nickName"));
				inviteBean.setRegister(0);
				inviteList.add(inviteBean);
			}
			bean.setLstClient(lstList);
			bean.setLstInviteClient(inviteList);
			return bean;
	}
	
	/***
	 * 
	 * 功能说明：解析付费会员列表
	 * @param baseJson
	 * @return
	 */
	public static List<LstClient> parsePayPatient(String baseJson) {
		// Unlike the other parsers, this one catches errors: on malformed input the caller gets no
		// exception, and the list holds whatever elements were parsed before the failure, possibly
		// none.
		List<LstClient> list = new ArrayList<LstClient>();
		try {
			JSONArray array = new JSONArray(baseJson);
			int len = array.length();
			for(int i = 0;i<len;i++) {
				LstClient bean = new LstClient();
				JSONObject obj = array.getJSONObject(i);
				bean.setClientId(obj.optInt("clientId"));
				bean.setClientName(obj.optString("clientName"));
				bean.setClientPhone(obj.optString("clientPhone"));
				bean.setNickName(obj.optString("nickName"));
				bean.setHeadPortrait(obj.optString("baseUrl") + obj.optString("headPortrait"));
				bean.setRegister(1);
				list.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Parses a per-service purchase history: each element fills only buyTime, price, endDate and
	 * serviceId, and the client fields of MyPatientBean are left untouched.
	 */
	public static ArrayList<MyPatientBean> parseEveryPatient(String baseJson) throws JSONException {
		ArrayList<MyPatientBean> list = new ArrayList<MyPatientBean>();
		JSONArray jsonArray = new JSONArray(baseJson);
		int length = jsonArray.length();
		for(int i=0;i<length;i++){
			MyPatientBean bean = new MyPatientBean();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			bean.setBuyTime(jsonObject.optString("buyTime"));
			bean.setPrice(jsonObject.optInt("price"));
			bean.setEndDate(jsonObject.optString("endDate"));
			bean.setServiceId(jsonObject.optInt("serviceId"));
			list.add(bean);
		}
		return list;
	}
	
	/***
	 * 我的咨询
	 * @throws JSONException 
	 */
	public static ArrayList<ConsultBean> parseConsult(String baseJson) throws JSONException {
		ArrayList<ConsultBean> list = new ArrayList<ConsultBean>();
		JSONArray jsonArray = new JSONArray(baseJson);
		int length = jsonArray.length();
		for(int i=0;i<length;i++){
			ConsultBean bean = new ConsultBean();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			bean.setId(jsonObject.optInt("id"));
			bean.setTopic(jsonObject.optString("topic"));
			bean.setCreateTime(jsonObject.optString("createTime"));
			bean.setPictureUrl(jsonObject.optString("pictureUrl"));
			bean.setSource(jsonObject.optInt("source"));
			list.add(bean);
		}
		return list;
	}
	
	/**
	 * Same shape as parsePayPatient, but it lets JSONException propagate, does not read nickName,
	 * and marks every entry as registered.
	 */
	public static ArrayList<LstClient> parseMyFans(String baseJson) throws JSONException {
		ArrayList<LstClient> list = new ArrayList<LstClient>();
		JSONArray jsonArray = new JSONArray(baseJson);
		int length = jsonArray.length();
		for(int i=0;i<length;i++){
			LstClient bean = new LstClient();
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			bean.setClientId(jsonObject.optInt("clientId"));
			bean.setClientName(jsonObject.optString("clientName"));
			bean.setClientPhone(jsonObject.optString("clientPhone"));
			bean.setHeadPortrait(jsonObject.optString("baseUrl") + jsonObject.optString("headPortrait"));
			bean.setRegister(1);
			list.add(bean);
		}
		return list;
	}
	
}
