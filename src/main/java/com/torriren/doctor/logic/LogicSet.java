/*
 * Parses the app update-check reply into a SetCheckUpdate bean. versionCode is kept as a string,
 * the img key fills imgName, and isUpdate is an int that is 0 when absent; invalid JSON throws
 * JSONException.
 */
package com.torriren.doctor.logic;

import com.torriren.doctor.bean.SetCheckUpdate;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能说明：设置模块业务逻辑类
 */
public class LogicSet{
	
	/***
	 * 检测更新
	 * @throws JSONException 
	 */
	public static SetCheckUpdate parseCheckUpdate(String baseJson) throws JSONException {
		JSONObject obj = new JSONObject(baseJson);
		SetCheckUpdate bean = new SetCheckUpdate();
		bean.setVersionCode(obj.optString("versionCode"));
		bean.setUrl(obj.optString("url"));
		bean.setContent(obj.optString("content"));
		bean.setImgName(obj.optString("img"));
		bean.setImgUrl(obj.optString("imgUrl"));
		bean.setIsUpdate(obj.optInt("isUpdate"));
		return bean;
	}
}
