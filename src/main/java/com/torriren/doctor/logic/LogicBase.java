/*
 * Parses the server's common envelope into a BaseBean; callers check code and then parse the data
 * text themselves.
 */
package com.torriren.doctor.logic;

import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.NetMessage;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 功能说明：解析服务器返回的通用结构 code/msg/data
 */
public class LogicBase {
	private static LogicBase instance;

	public static LogicBase getInstance() {
		if (instance == null) {
			instance = new LogicBase();
		}
		return instance;
	}

	/** code为1表示成功；data（对象或数组）以json文本返回 */
	public BaseBean parseData(String json) {
		BaseBean bean = new BaseBean();
		try {
			JSONObject obj = new JSONObject(json);
			// optInt and optString do not throw on a missing key: an absent code becomes 0 and an
			// absent msg or data an empty string, while object or array data is kept as JSON text.
			bean.code = obj.optInt("code");
			bean.msg = obj.optString("msg");
			bean.data = obj.optString("data");
		} catch (JSONException e) {
			e.printStackTrace();
			// Only a body that is not a JSON object gets here; the code NetMessage.NETWORK_ERROR
			// marks it as a failure.
			bean.code = NetMessage.NETWORK_ERROR;
			bean.msg = "数据解析错误";
		}
		return bean;
	}
}
