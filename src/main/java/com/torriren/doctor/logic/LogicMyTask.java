/*
 * Converts task-related JSON from the server into beans: accepted tasks, a newer patient-list
 * response, open grab-order tasks and the detail of one grab-order question. Each static method
 * builds its result independently from the given string. Optional fields default to 0 or "". The
 * newer list format joins each patient's image path onto a shared base URL carried in the same
 * response.
 */
package com.torriren.doctor.logic;

import android.annotation.SuppressLint;

import com.torriren.doctor.bean.mytask.MyTaskBean;
import com.torriren.doctor.bean.mytask.MyTaskNewBean;
import com.torriren.doctor.bean.mytask.PatientBean;
import com.torriren.doctor.bean.mytask.RobTaskBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogicMyTask
{

	/**
	 * 解析已收任务列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<MyTaskBean> parseMyTask(String json)
			throws JSONException
	{
		// This expects a top-level JSON array. An empty array yields an empty list.
		JSONArray result = new JSONArray(json);
		MyTaskBean bean;
		ArrayList<MyTaskBean> list = new ArrayList<MyTaskBean>();
		int len = result.length();
		for (int i = 0; i < len; i++)
		{
			JSONObject obj = result.getJSONObject(i);
			bean = new MyTaskBean();
			bean.setClientMobile(obj.optString("clientMobile"));
			bean.setClientName(obj.optString("clientName"));
			bean.setCreateTime(obj.optString("createTime"));
			bean.setHeadPortrait(obj.optString("headPortrait"));
			bean.setTopic(obj.optString("topic"));
			bean.setId(obj.optInt("id"));
			bean.setClientId(obj.optInt("clientId"));
			// source is read as an int, while type is kept as a string. parseMyTaskNew reads type
			// as an int instead.
			bean.setSource(obj.optInt("source"));
			bean.setPictureUrl(obj.optString("pictureUrl"));
			bean.setType(obj.optString("type"));
			list.add(bean);
		}
		return list;
	}

	/**
	 * 解析已收任务列表(第二版)
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	@SuppressLint("SimpleDateFormat")
	public static MyTaskNewBean parseMyTaskNew(String json)
			throws JSONException
	{
		MyTaskNewBean taskNewBean = new MyTaskNewBean();
		JSONObject taskNewObj = new JSONObject(json);
		// The base URL is read once and reused for every patient. When it is missing it is "", and
		// image paths are then left unprefixed.
		String baseUrl = taskNewObj.optString("baseUrl");
		taskNewBean.setBaseUrl(baseUrl);
		taskNewBean.setNoReadFlag(taskNewObj.optInt("noReadFlag"));

		// The "list" array is required, so a response without it throws even though baseUrl and
		// noReadFlag were already read.
		JSONArray taskNewarray = taskNewObj.getJSONArray("list");
		int len = taskNewarray.length();
		List<PatientBean> list = new ArrayList<PatientBean>();
		for (int i = 0; i < len; i++)
		{
			JSONObject obj = taskNewarray.getJSONObject(i);
			PatientBean newBean = new PatientBean();
			newBean.setClientId(obj.optInt("clientId"));
			newBean.setClientName(obj.optString("clientName"));
			newBean.setClientMobile(obj.optString("clientMobile"));
			// The image URL is plain string concatenation: base "A/" plus path "b.png" gives
			// "A/b.png". No separator is inserted, and a missing path leaves just the base URL.
			newBean.setHeadPortrait(baseUrl + obj.optString("headPortrait"));
			newBean.setBuyTime(obj.optString("buyTime"));
			newBean.setClientMobile(obj.optString("clientMobile"));
			// deleteType and newType are always set to 0 here rather than read from the JSON.
			newBean.setDeleteType(0);
			newBean.setType(obj.optInt("type"));
			newBean.setNewType(0);
			newBean.setNewClientPhone(obj.optString("newClientPhone"));
			newBean.setHuanXinCode(obj.optString("huanXinCode"));
			newBean.setNickName(obj.optString("nickName"));
			newBean.setIsInvite(obj.optInt("isInvite"));
			list.add(newBean);
		}
		taskNewBean.setList(list);
		return taskNewBean;
	}

	/**
	 * 解析抢单列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<RobTaskBean> parseRobTask(String json)
			throws JSONException
	{
		JSONArray result = new JSONArray(json);
		RobTaskBean bean;
		ArrayList<RobTaskBean> list = new ArrayList<RobTaskBean>();
		int len = result.length();
		for (int i = 0; i < len; i++)
		{
			JSONObject obj = result.getJSONObject(i);
			bean = new RobTaskBean();
			// This list reads the id from the lowercase key "clientid" into setClientid.
			// parseRobQuestion uses "clientId", so changing either key does not affect the other.
			bean.setClientid(obj.optInt("clientid"));
			bean.setClientName(obj.optString("clientName"));
			bean.setSubmitTime(obj.optString("submitTime"));
			bean.setTopic(obj.optString("topic"));
			bean.setProductId(obj.optInt("productId"));
			bean.setHeadPortrait(obj.optString("headPortrait"));
			bean.setMobile(obj.optString("mobile"));
			bean.setPictureUrl(obj.optString("pictureUrl"));
			list.add(bean);
		}
		return list;
	}

	/**
	 * 解析抢单问题（抢单详情）
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static RobTaskBean parseRobQuestion(String json)
			throws JSONException
	{
		// The input here is a single JSON object, not an array.
		JSONObject result = new JSONObject(json);
		RobTaskBean bean = new RobTaskBean();
		bean.setClientId(result.optInt("clientId"));
		bean.setClientName(result.optString("clientName"));
		bean.setTopic(result.optString("topic"));
		// qid is set only by this detail parser. Beans from parseRobTask carry productId and
		// submitTime instead.
		bean.setQid(result.optInt("qid"));
		bean.setHeadPortrait(result.optString("headPortrait"));
		bean.setMobile(result.optString("mobile"));
		bean.setPictureUrl(result.optString("pictureUrl"));
		return bean;
	}
}
