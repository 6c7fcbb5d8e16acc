/*
 * Converts wallet-related JSON from the server into beans: the wallet summary with its income
 * entries, single income lists, bank cards and settlement records. Each static method parses its
 * own string and returns new objects without shared state. Missing scalar fields default to 0 or
 * "". The wallet summary reads its entry array only when the reported count is non-zero.
 */
package com.torriren.doctor.logic;

import com.torriren.doctor.bean.mymoney.BankInforBean;
import com.torriren.doctor.bean.mymoney.InputMoneyBean;
import com.torriren.doctor.bean.mymoney.MyMoneyBean;
import com.torriren.doctor.bean.mymoney.SettledBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogicMyMoney
{
	/**
	 * 解析我的钱包数据
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static MyMoneyBean parseMyMoney(String json)
	        throws JSONException
	{
		MyMoneyBean bean = new MyMoneyBean();
		List<InputMoneyBean> list = new ArrayList<InputMoneyBean>();
		JSONObject obj = new JSONObject(json);
		// Amounts use optInt, so a value such as 99.5 is truncated to 99, and a missing amount
		// reads as 0.
		bean.setGrossIncome(obj.optInt("grossIncome"));
		bean.setGrossSettlement(obj.optInt("grossSettlement"));
		bean.setThisMonthDoNotSettlement(obj.optInt("thisMonthDoNotSettlement"));
		bean.setThisMonthInCome(obj.optInt("thisMonthInCome"));
		bean.setThisMonthSettlement(obj.optInt("thisMonthSettlement"));
		bean.setWalletsCount(obj.optInt("walletsCount"));
		// The entry array is read only when walletsCount is non-zero, and a missing count counts
		// as 0. A response with count 0 may therefore omit "walletsInfoList" entirely. The count
		// is not compared with the array length, so a count of 3 with 2 entries gives 2 beans.
		if (obj.optInt("walletsCount") != 0)
		{
			// When the count is non-zero the array is required, and its absence throws
			// JSONException.
			JSONArray array = obj.getJSONArray("walletsInfoList");
			int len = array.length();
			for (int i = 0; i < len; i++)
			{
				JSONObject object = array.getJSONObject(i);
				InputMoneyBean inputBean = new InputMoneyBean();
				inputBean.setAmount(object.optInt("amount"));
				inputBean.setContent(object.optString("content"));
				inputBean.setName(object.optString("name"));
				inputBean.setIncomeTime(object.optString("incomeTime"));
				list.add(inputBean);
			}
		}
		// The list is always set, even when empty, so callers get an empty list rather than null.
		bean.setWalletsInfoList(list);
		return bean;
	}
	
	/**
	 * 解析每一条进账
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static List<InputMoneyBean> parseInputMoney(String json)
	        throws JSONException
	{
		List<InputMoneyBean> list = new ArrayList<InputMoneyBean>();
		InputMoneyBean bean;
		// This applies the same four-field mapping as the walletsInfoList loop in parseMyMoney,
		// but expects a bare top-level array.
		JSONArray array = new JSONArray(json);
		int len = array.length();
		for (int i = 0; i < len; i++)
		{
			JSONObject obj = array.getJSONObject(i);
			bean = new InputMoneyBean();
			bean.setAmount(obj.optInt("amount"));
			bean.setContent(obj.optString("content"));
			bean.setName(obj.optString("name"));
			bean.setIncomeTime(obj.optString("incomeTime"));
			list.add(bean);
		}
		return list;
	}
	
	/**
	 * 解析银行卡信息
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static List<BankInforBean> parseBankInfor(String json)
	        throws JSONException
	{
		List<BankInforBean> list = new ArrayList<BankInforBean>();
		BankInforBean bean;
		JSONArray array = new JSONArray(json);
		int len = array.length();
		for (int i = 0; i < len; i++)
		{
			JSONObject obj = array.getJSONObject(i);
			bean = new BankInforBean();
			// Only doctorId and id are numeric. All other card fields are kept as strings, and
			// missing ones become "".
			bean.setAccountHolderName(obj.optString("accountHolderName"));
			bean.setBankCode(obj.optString("bankCode"));
			bean.setCardNum(obj.optString("cardNum"));
			bean.setDoctorId(obj.optInt("doctorId"));
			bean.setId(obj.optInt("id"));
			bean.setCard(obj.optString("card"));
			bean.setSubBank(obj.optString("subBank"));
			list.add(bean);
		}
		return list;
	}
	
	/**
	 * 解析已结算列表
	 * @param json
	 * @return
	 * @throws JSONException 
	 */
	public static List<SettledBean> parseSettled(String json)
	        throws JSONException
	{
		List<SettledBean> list = new ArrayList<SettledBean>();
		SettledBean bean;
		JSONArray array = new JSONArray(json);
		int len = array.length();
		for (int i = 0; i < len; i++)
		{
			JSONObject obj = array.getJSONObject(i);
			bean = new SettledBean();
			// Each settlement keeps only an int amount and a raw time string, in input order.
			bean.setAmount(obj.optInt("amount"));
			bean.setTime(obj.optString("time"));
			list.add(bean);
		}
		return list;
	}
}
