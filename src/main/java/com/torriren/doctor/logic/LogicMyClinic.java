/*
 * Turns JSON text from the server into the beans shown on the doctor's clinic screens: comments,
 * service price lists, weekly time slots and the clinic summary. Every method is static and
 * stateless. Each one builds its own org.json tree from the string, copies fields into fresh beans
 * and returns them, and callers can use any method in any order. Optional scalar fields fall back
 * to 0, "" or NaN when absent. Required arrays and objects throw JSONException when missing, which
 * abandons the whole parse.
 */
package com.torriren.doctor.logic;

import com.torriren.doctor.bean.myclinic.AppraiseListBean;
import com.torriren.doctor.bean.myclinic.CheckTimeBean;
import com.torriren.doctor.bean.myclinic.CommentBean;
import com.torriren.doctor.bean.myclinic.DocServiceListBean;
import com.torriren.doctor.bean.myclinic.MyClinicBean;
import com.torriren.doctor.bean.myclinic.MyClinicNewBean;
import com.torriren.doctor.bean.myclinic.ServiceAndTimeBean;
import com.torriren.doctor.bean.myclinic.ServiceItemBean;
import com.torriren.doctor.bean.myclinic.ServiceListBean;
import com.torriren.doctor.bean.myclinic.ServiceListNewBean;
import com.torriren.doctor.bean.myclinic.TimeListBean;
import com.torriren.doctor.bean.myclinic.TimeListNewBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:解析医生-我的诊所界面各种数据
 */
public class LogicMyClinic
{
	/**
	 * 解析评论列表
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<CommentBean> parseComment(String json)
			throws JSONException
	{
		// The input must be a top-level JSON array. A JSON object or malformed text throws
		// JSONException here, before any bean is built.
		JSONArray result = new JSONArray(json);
		ArrayList<CommentBean> list = new ArrayList<CommentBean>();
		CommentBean bean;
		int len = result.length();
		for (int i = 0; i < len; i++)
		{
			// getJSONObject throws if any element is not an object, so one bad entry discards the
			// whole list rather than returning the entries parsed so far.
			JSONObject everyobj = result.getJSONObject(i);
			bean = new CommentBean();
			bean.setAppraiseDate(everyobj.optString("appraiseDate"));
			// optInt yields 0 when the key is missing or not numeric, so a clientId of 0 can mean
			// absent. A fractional value is truncated, so 4.7 becomes 4.
			bean.setClientId(everyobj.optInt("clientId"));
			bean.setClientMobile(everyobj.optString("clientMobile"));
			bean.setClientName(everyobj.optString("clientName"));
			bean.setClientPhone(everyobj.optString("clientPhone"));
			bean.setContent(everyobj.optString("content"));
			// The doctor id is read from the key "doctor", not "doctorId" as in parseTimeList.
			bean.setDoctorId(everyobj.optInt("doctor"));
			bean.setRank(everyobj.optInt("rank"));

			list.add(bean);
		}
		return list;
	}

	/**
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 *             解析服务和时间列表
	 */

	public static ServiceAndTimeBean parseServiceAndTime(String json)
			throws JSONException
	{
		ServiceAndTimeBean serviceTimeBean = new ServiceAndTimeBean();
		ServiceListBean serBean;
		JSONObject serviceAndTimeObj = new JSONObject(json);
		// All four arrays are required. A missing key or non-array value throws before any loop
		// runs, so a response lacking one category yields no result at all.
		JSONArray personDoctorArray = serviceAndTimeObj
				.getJSONArray("privateDoctor");
		JSONArray pictureArray = serviceAndTimeObj
				.getJSONArray("pictureConsult");
		JSONArray clinicArray = serviceAndTimeObj.getJSONArray("orthopedics");
		JSONArray phoneArray = serviceAndTimeObj.getJSONArray("phoneConsult");
		ArrayList<ServiceListBean> listPersonDoctor = new ArrayList<ServiceListBean>();
		ArrayList<ServiceListBean> listPicture = new ArrayList<ServiceListBean>();
		ArrayList<ServiceListBean> listClinic = new ArrayList<ServiceListBean>();
		ArrayList<ServiceListBean> listPhone = new ArrayList<ServiceListBean>();
		int personLen = personDoctorArray.length();
		int pictureLen = pictureArray.length();
		int clinicLen = clinicArray.length();
		int phoneLen = phoneArray.length();
		// The four loops apply the same five-field mapping, each to its own array. A field added
		// to one category's mapping usually has to be added to the other three as well. Output
		// order follows input order.
		for (int i = 0; i < personLen; i++)
		{
			JSONObject pDoctorObj = personDoctorArray.getJSONObject(i);
			serBean = new ServiceListBean();
			serBean.setId(pDoctorObj.optInt("id"));
			serBean.setPeriodUnitsStr(pDoctorObj.optString("periodUnitsStr"));
			// Price goes through optInt, so 12.5 becomes 12. parseMyClinicNew reads its price with
			// optDouble and keeps 12.5.
			serBean.setPrice(pDoctorObj.optInt("price"));
			serBean.setTimeLength(pDoctorObj.optInt("timeLength"));
			serBean.setServiceId(pDoctorObj.optInt("serviceId"));
			listPersonDoctor.add(serBean);

		}
		for (int i = 0; i < pictureLen; i++)
		{
			JSONObject pDoctorObj = pictureArray.getJSONObject(i);
			serBean = new ServiceListBean();
			serBean.setId(pDoctorObj.optInt("id"));
			serBean.setPeriodUnitsStr(pDoctorObj.optString("periodUnitsStr"));
			serBean.setPrice(pDoctorObj.optInt("price"));
			serBean.setTimeLength(pDoctorObj.optInt("timeLength"));
			serBean.setServiceId(pDoctorObj.optInt("serviceId"));
			listPicture.add(serBean);

		}
		for (int i = 0; i < clinicLen; i++)
		{
			JSONObject pDoctorObj = clinicArray.getJSONObject(i);
			serBean = new ServiceListBean();
			serBean.setId(pDoctorObj.optInt("id"));
			serBean.setPeriodUnitsStr(pDoctorObj.optString("periodUnitsStr"));
			serBean.setPrice(pDoctorObj.optInt("price"));
			serBean.setTimeLength(pDoctorObj.optInt("timeLength"));
			serBean.setServiceId(pDoctorObj.optInt("serviceId"));
			listClinic.add(serBean);

		}
		for (int i = 0; i < phoneLen; i++)
		{
			JSONObject pDoctorObj = phoneArray.getJSONObject(i);
			serBean = new ServiceListBean();
			serBean.setId(pDoctorObj.optInt("id"));
			serBean.setPeriodUnitsStr(pDoctorObj.optString("periodUnitsStr"));
			serBean.setPrice(pDoctorObj.optInt("price"));
			serBean.setTimeLength(pDoctorObj.optInt("timeLength"));
			serBean.setServiceId(pDoctorObj.optInt("serviceId"));
			listPhone.add(serBean);

		}

		serviceTimeBean.setPrivateDoctor(listPersonDoctor);
		serviceTimeBean.setPictureConsult(listPicture);
		// The "orthopedics" array, collected in listClinic, is stored through setOrthopedics.
		serviceTimeBean.setOrthopedics((listClinic));
		serviceTimeBean.setPhoneConsult(listPhone);
		return serviceTimeBean;
	}

	/**
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 *             解析服务和时间列表（第二版）
	 */

	public static ServiceListNewBean parseServiceAndTimeNew(String json)
			throws JSONException
	{
		ServiceListNewBean serviceTimeBean = new ServiceListNewBean();
		JSONObject serviceAndTimeObj = new JSONObject(json);
		// All six service objects are required. If any key is absent or not an object,
		// JSONException is thrown before any bean is filled.
		JSONObject privateWObj = serviceAndTimeObj.getJSONObject("privateW");
		JSONObject privateMObj = serviceAndTimeObj.getJSONObject("privateM");
		JSONObject privateSObj = serviceAndTimeObj.getJSONObject("privateS");
		JSONObject pictureObj = serviceAndTimeObj.getJSONObject("picture");
		JSONObject outPatientObj = serviceAndTimeObj
				.getJSONObject("outpatient");
		JSONObject phoneObj = serviceAndTimeObj.getJSONObject("phone");

		ServiceItemBean privateWBean = new ServiceItemBean();
		ServiceItemBean privateMBean = new ServiceItemBean();
		ServiceItemBean privateSBean = new ServiceItemBean();
		ServiceItemBean pictureBean = new ServiceItemBean();
		ServiceItemBean outPatientBean = new ServiceItemBean();
		ServiceItemBean phoneBean = new ServiceItemBean();

		// Each item receives only id, price and state, and a missing field becomes 0. The six
		// blocks are independent, so their order does not matter.
		outPatientBean.setId(outPatientObj.optInt("id"));
		outPatientBean.setPrice(outPatientObj.optInt("price"));
		outPatientBean.setState(outPatientObj.optInt("state"));

		phoneBean.setId(phoneObj.optInt("id"));
		phoneBean.setPrice(phoneObj.optInt("price"));
		phoneBean.setState(phoneObj.optInt("state"));

		pictureBean.setId(pictureObj.optInt("id"));
		pictureBean.setPrice(pictureObj.optInt("price"));
		pictureBean.setState(pictureObj.optInt("state"));

		privateMBean.setId(privateMObj.optInt("id"));
		privateMBean.setPrice(privateMObj.optInt("price"));
		privateMBean.setState(privateMObj.optInt("state"));

		privateSBean.setId(privateSObj.optInt("id"));
		privateSBean.setPrice(privateSObj.optInt("price"));
		privateSBean.setState(privateSObj.optInt("state"));

		privateWBean.setId(privateWObj.optInt("id"));
		privateWBean.setPrice(privateWObj.optInt("price"));
		privateWBean.setState(privateWObj.optInt("state"));

		serviceTimeBean.setOutpatient(outPatientBean);
		serviceTimeBean.setPhone(phoneBean);
		serviceTimeBean.setPicture(pictureBean);
		serviceTimeBean.setPrivateM(privateMBean);
		serviceTimeBean.setPrivateS(privateSBean);
		serviceTimeBean.setPrivateW(privateWBean);

		return serviceTimeBean;
	}

	/*
	 * 解析时间列表
	 */
	public static List<TimeListBean> parseTimeList(String json)
			throws JSONException
	{
		List<TimeListBean> list = new ArrayList<TimeListBean>();
		TimeListBean timebean;
		// This needs a top-level JSON array. An empty array gives an empty list, never null.
		JSONArray timeArray = new JSONArray(json);
		int timeLen = timeArray.length();
		for (int j = 0; j < timeLen; j++)
		{
			JSONObject timeobj = timeArray.getJSONObject(j);
			timebean = new TimeListBean();
			timebean.setId(timeobj.optInt("id"));
			// Begin and end times are kept as raw strings. Nothing here parses them or checks that
			// the begin time comes before the end time.
			timebean.setBeginTime(timeobj.optString("beginTime"));
			timebean.setDoctorId(timeobj.optInt("doctorId"));
			timebean.setEndTime(timeobj.optString("endTime"));
			// whatDay is a plain int, and a missing value becomes 0. No range check is made here.
			timebean.setWhatDay(timeobj.optInt("whatDay"));
			list.add(timebean);

		}
		return list;
	}

	/**
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 *             解析我的诊所
	 */

	public static MyClinicBean parseMyClinic(String json) throws JSONException
	{
		MyClinicBean myClinicBean = new MyClinicBean();
		ServiceListBean serBean;
		AppraiseListBean appBean;
		JSONObject myClinicObj = new JSONObject(json);
		// Both arrays are required and are fetched before any scalar field is copied. A missing
		// list throws and the bean is discarded.
		JSONArray serviceArray = myClinicObj.getJSONArray("serviceList");
		JSONArray appraiseArray = myClinicObj.getJSONArray("appraiseList");
		// Missing text fields become "" rather than null.
		myClinicBean.setEducation(myClinicObj.optString("education"));
		myClinicBean.setDivision(myClinicObj.optString("division"));
		ArrayList<ServiceListBean> listServiceList = new ArrayList<ServiceListBean>();
		ArrayList<AppraiseListBean> listAppraiseList = new ArrayList<AppraiseListBean>();
		int serviceLen = serviceArray.length();
		int appraiseLen = appraiseArray.length();
		for (int i = 0; i < serviceLen; i++)
		{
			JSONObject serviceObj = serviceArray.getJSONObject(i);
			serBean = new ServiceListBean();
			// These service beans get periodUnits, buyNum and state but no id, serviceId or
			// periodUnitsStr, unlike the beans from parseServiceAndTime. Code that needs those ids
			// cannot rely on this list.
			serBean.setPeriodUnits(serviceObj.optInt("periodUnits"));
			serBean.setPrice(serviceObj.optInt("price"));
			serBean.setBuyNum(serviceObj.optInt("buyNum"));
			serBean.setTimeLength(serviceObj.optInt("timeLength"));
			serBean.setState(serviceObj.optInt("state"));
			listServiceList.add(serBean);
		}
		for (int j = 0; j < appraiseLen; j++)
		{
			JSONObject appraiseobj = appraiseArray.getJSONObject(j);
			appBean = new AppraiseListBean();
			// Only name, phone and content are copied. The rank and date read by parseComment are
			// not taken here.
			appBean.setClientName(appraiseobj.optString("clientName"));
			appBean.setClientPhone(appraiseobj.optString("clientPhone"));
			appBean.setContent(appraiseobj.optString("content"));
			listAppraiseList.add(appBean);

		}
		myClinicBean.setAppraiseList(listAppraiseList);
		myClinicBean.setServiceList(listServiceList);
		// The four discussion counts are read independently. discussSumNum is not computed from
		// the good, common and bad counts, so it may not equal their sum.
		myClinicBean.setDiscussBadNum(myClinicObj.optInt("discussBadNum"));
		myClinicBean
				.setDiscussCommonNum(myClinicObj.optInt("discussCommonNum"));
		myClinicBean.setDiscussGoodNum(myClinicObj.optInt("discussGoodNum"));
		myClinicBean.setDiscussSumNum(myClinicObj.optInt("discussSumNum"));
		myClinicBean.setFans(myClinicObj.optInt("fans"));
		myClinicBean.setHospital(myClinicObj.optString("hospital"));
		myClinicBean.setName(myClinicObj.optString("name"));
		myClinicBean.setPersonImage(myClinicObj.optString("personImage"));
		myClinicBean.setSpec_clinic(myClinicObj.optString("spec_clinic"));
		return myClinicBean;
	}

	/**
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 *             解析我的诊所（第二版）
	 */

	public static MyClinicNewBean parseMyClinicNew(String json)
			throws JSONException
	{
		MyClinicNewBean myClinicBean = new MyClinicNewBean();
		DocServiceListBean serBean;
		AppraiseListBean appBean;
		JSONObject myClinicObj = new JSONObject(json);
		// This variant reads "docServiceList" instead of "serviceList". Both arrays must be
		// present or JSONException is thrown.
		JSONArray serviceArray = myClinicObj.getJSONArray("docServiceList");
		JSONArray appraiseArray = myClinicObj.getJSONArray("appraiseList");

		ArrayList<DocServiceListBean> listServiceList = new ArrayList<DocServiceListBean>();
		ArrayList<AppraiseListBean> listAppraiseList = new ArrayList<AppraiseListBean>();
		int serviceLen = serviceArray.length();
		int appraiseLen = appraiseArray.length();
		for (int i = 0; i < serviceLen; i++)
		{
			JSONObject serviceObj = serviceArray.getJSONObject(i);
			serBean = new DocServiceListBean();
			// optDouble keeps fractional prices, for example 12.5, but yields NaN when the key is
			// missing. Any arithmetic or display on the price must allow for NaN.
			serBean.setPrice(serviceObj.optDouble("price"));
			serBean.setServiceId(serviceObj.optInt("serviceId"));
			serBean.setServiceName(serviceObj.optString("serviceName"));
			serBean.setState(serviceObj.optInt("state"));
			// Units arrive as a string here, whereas parseMyClinic reads periodUnits as an int.
			serBean.setUnits(serviceObj.optString("units"));
			listServiceList.add(serBean);
		}
		for (int j = 0; j < appraiseLen; j++)
		{
			JSONObject appraiseobj = appraiseArray.getJSONObject(j);
			appBean = new AppraiseListBean();
			appBean.setClientName(appraiseobj.optString("clientName"));
			appBean.setClientPhone(appraiseobj.optString("clientPhone"));
			appBean.setContent(appraiseobj.optString("content"));
			listAppraiseList.add(appBean);
		}

		myClinicBean.setAppraiseList(listAppraiseList);
		myClinicBean.setDocServiceList(listServiceList);
		myClinicBean.setCareNum(myClinicObj.optInt("careNum"));
		myClinicBean.setDiscussSumNum(myClinicObj.optInt("discussSumNum"));
		myClinicBean.setHospital(myClinicObj.optString("hospital"));
		myClinicBean.setName(myClinicObj.optString("name"));
		myClinicBean.setPersonImage(myClinicObj.optString("personImage"));
		myClinicBean.setTrial(myClinicObj.optInt("trial"));
		myClinicBean.setWorkCall(myClinicObj.optString("workCall"));
		// star is read with optDouble, so a missing rating becomes NaN rather than 0.
		myClinicBean.setStar(myClinicObj.optDouble("star"));
		myClinicBean.setResume(myClinicObj.optString("resume"));

		return myClinicBean;
	}

	/**
	 * 
	 * @param json
	 * @return
	 * @throws JSONException
	 *             解析时间列表（第二版）
	 */
	public static List<TimeListNewBean> parseTimeListNew(String json)
			throws JSONException
	{
		List<TimeListNewBean> list = new ArrayList<TimeListNewBean>();
		TimeListNewBean timebean;
		// The outer input must be a JSON array of day objects.
		JSONArray timeArray = new JSONArray(json);
		int timeLen = timeArray.length();
		for (int j = 0; j < timeLen; j++)
		{
			JSONObject timeobj = timeArray.getJSONObject(j);
			timebean = new TimeListNewBean();
			timebean.setId(timeobj.optInt("id"));
			timebean.setWhatDay(timeobj.optInt("whatDay"));
			// Every day object must carry a "serviceTimeStr" array. If one is missing in any
			// element, the parse of the whole week fails.
			JSONArray timeflag = timeobj.getJSONArray("serviceTimeStr");
			int timeflagLen = timeflag.length();
			List<CheckTimeBean> segmentList = new ArrayList<CheckTimeBean>();
			CheckTimeBean sbean;
			for (int i = 0; i < timeflagLen; i++)
			{
				sbean = new CheckTimeBean();
				JSONObject timeArr = timeflag.getJSONObject(i);
				// Each segment keeps only its state, read as a string, so a missing state becomes
				// "". A segment's position in segmentList matches its index i in the source array.
				sbean.setState(timeArr.optString("state"));
				segmentList.add(sbean);
			}
			timebean.setServiceTimeStr(segmentList);
			list.add(timebean);
		}
		return list;
	}
}
