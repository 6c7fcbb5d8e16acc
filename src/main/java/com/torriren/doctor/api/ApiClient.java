/*
 * Wraps the app's server calls behind three private dispatch paths. request() takes a full URL and
 * gives the raw response string to a Callback, sending failures to the calling activity's
 * handleNetErr(). requestData() posts to a SOCIETY_URL path, unpacks the {code, msg, data}
 * envelope and decodes data into the type declared on the RequestCallback. send() also uses
 * SOCIETY_URL but gives the raw string or the error fields to an HttpCallback. Parameters start
 * from societyParams (docId and mobile of the logged-in user), with doctorParams or postParams
 * adding one key. modifySignature goes through android-async-http instead.
 */
package com.torriren.doctor.api;

import android.content.Context;

import com.google.gson.Gson;

import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.BasePaginationResp;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.bean.sugarfriend.CommunityDataBean;
import com.torriren.doctor.bean.sugarfriend.CommunityMainBean;
import com.torriren.doctor.bean.sugarfriend.DailyTaskBean;
import com.torriren.doctor.bean.sugarfriend.JoinSugarFriendsListBean;
import com.torriren.doctor.bean.sugarfriend.MemberBean;
import com.torriren.doctor.bean.sugarfriend.SugarFriendCommunityBean;
import com.torriren.doctor.bean.sugarfriend.SugarFriendMemberBean;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.session.UserManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新界面的服务器接口，经FinalHttp请求，成功时把返回的字符串交给Callback，失败时交给界面的handleNetErr()
 */
public class ApiClient {

	/**
	 * Base for doctor-service actions; each caller appends an action path with the query
	 * mobileType=android and passes the full URL to request().
	 */
	private static final String DOCTOR_URL = "https://203.0.113.10:8082/bsk_doctor/";
	private static final String FACADE_URL = "https://203.0.113.10:8090/facade/";

	/**
	 * Created lazily by getInstance(); the client keeps no per-request state, so one shared
	 * instance serves every caller.
	 */
	private static ApiClient instance;

	/** 请求成功的回调，result为服务器返回的原始字符串 */
	public interface Callback {
		void onSuccess(String result);
	}

	/**
	 * The first call creates the instance and later calls return that same object.
	 */
	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * 获取医生信息
	 * @param refresh 刷新标志，这里不区分
	 */
	public void getDoctorInfo(Context context, boolean refresh, Callback callback) {
		AjaxParams params = new AjaxParams();
		// The phone comes from the logged-in user, not from a parameter.
		params.put("bskDoctorInfo.phone", UserManager.getInstance(context).getMobile());
		request(context, false, DOCTOR_URL + "doctor!getDoctorInfo.action?mobileType=android", params, callback);
	}

	/** 检查/邀请一个手机号 */
	public void invite(Context context, String mobile, Callback callback) {
		UserManager user = UserManager.getInstance(context);
		AjaxParams params = new AjaxParams();
		// Checks the given mobile on behalf of the logged-in doctor, who is sent as both docId and
		// mobile.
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
		// The doctor id comes from the userId argument, while name and invite code come from the
		// stored session.
		params.put("doctorId", userId + "");
		params.put("docName", user.getName());
		params.put("inviteCode", user.getInviteCode());
		params.put("lstClient", json);
		// Sent as a POST; the patient list goes as one JSON string under lstClient.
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

	/** 医生收到的评论，rank：1好评 2中评 3差评 4全部；pageIndex从0开始，每页10条 */
	public void getCommentList(Context context, String mobile, String doctorId, int pageIndex, int rank, Callback callback) {
		AjaxParams params = new AjaxParams();
		params.put("appraiseInfo.doctorId", doctorId);
		// pageIndex is sent unchanged as pager.offset, so the second page goes out as 1, not 10.
		params.put("pager.offset", pageIndex + "");
		params.put("pageSize", "10");
		params.put("mobile", mobile);
		params.put("docId", doctorId);
		params.put("appraiseInfo.rank", rank + "");
		request(context, false, DOCTOR_URL + "client!getAppraiseDoctorList.action?mobileType=android", params, callback);
	}

	/** 控糖鼓励金的分享信息(链接、标题、内容) */
	public void getShareInfo(Context context, Callback callback) {
		UserManager user = UserManager.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("docId", user.getUserId() + "");
		params.put("mobile", user.getMobile());
		request(context, false, DOCTOR_URL + "ndoctor!getShareInfo.action?mobileType=android", params, callback);
	}

	/** 修改个人简介(诊所页上的简介)，经android-async-http提交 */
	public void modifySignature(Context context, String signature, JsonHttpResponseHandler handler) {
		UserManager user = UserManager.getInstance(context);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("docId", user.getUserId() + "");
		params.put("mobile", user.getMobile());
		params.put("doctorInfo.resume", signature);
		// The result goes to the given JsonHttpResponseHandler, so network errors do not reach
		// handleNetErr().
		new AsyncHttpClient().post(context, FinalHttp.serverUrl(DOCTOR_URL + "ndoctor!setDoctorResume.action?mobileType=android"),
				params, handler);
	}

	/** 重置密码的短信验证码 */
	public void requestResetCode(Context context, String phone, Callback callback) {
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.phone", phone);
		request(context, false, DOCTOR_URL + "doctor!getCheckCodeForResetPwd.action?mobileType=android", params, callback);
	}

	/** 凭验证码重置密码 */
	public void resetPassword(Context context, String phone, String password, String rePassword, String code, Callback callback) {
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.phone", phone);
		params.put("bskDoctorInfo.password", password);
		params.put("bskDoctorInfo.rePassword", rePassword);
		params.put("bskDoctorInfo.checkCode", code);
		// Posted, with both password fields sent unchanged; any check that they match is left to
		// the server.
		request(context, true, DOCTOR_URL + "doctor!resetPassword.action?mobileType=android", params, callback);
	}

	/** 分组的糖友录（付费、试用、邀请的患者和自定义分组） */
	public void getClientDetail(Context context, String flag, Callback callback) {
		// doctorParams sends docId and mobile plus the single flag key.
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
		// The whole group JSON goes as one string under param.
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
		// clientIds is sent as the caller's text as is, e.g. "[7, 8]", not split into separate
		// values.
		params.put("clientIds", clientIds);
		request(context, true, DOCTOR_URL + "service!sendRemind.action?mobileType=android", params, callback);
	}

	/** 患者的病历：基本信息、评估报告和用药 */
	public void requestDoctorCase(Context context, String clientId, String clientPhone, Callback callback) {
		AjaxParams params = new AjaxParams();
		params.put("cid", clientId);
		params.put("mobile", clientPhone);
		// Sends the patient id and phone only, with no doctor identity.
		request(context, false, FACADE_URL + "tgArchive_queryClientCase.do?mobileType=android", params, callback);
	}

	// ---------- 糖友圈(society)：圈子、成员，医生的资料、个性签名和每日任务 ----------
	private static final String SOCIETY_URL = "https://doc.clinic.example/clinic_doctor/";

	/** 某地区(全国时province、city为"全"、"国")还没有人创建的圈子 */
	public void getCommunities(Context context, String province, String city, RequestCallback<CommunityDataBean> callback) {
		// The result is decoded into CommunityDataBean through requestData.
		AjaxParams params = societyParams(context);
		params.put("province", province);
		params.put("city", city);
		requestData(context, false, "society!queryTyhByArea.action", params, callback);
	}

	/** 创建圈子：选定的圈子、图片(Base64放在image里上传)和简介 */
	public void createCommunity(Context context, String imagePath, String communityId, String intro, RequestCallback<Object> callback) {
		AjaxParams params = societyParams(context);
		params.put("tyhId", communityId);
		params.put("intro", intro);
		try {
			// Opening the stream here means a missing or unreadable file is reported through
			// handleError with TASK_RESULT_IO_ERROR, and no request is sent.
			params.put("image", new FileInputStream(imagePath));
		} catch (IOException e) {
			callback.handleError(HttpExceptionResult.TASK_RESULT_IO_ERROR, e.toString());
			return;
		}
		requestData(context, true, "society!createTyh.action", params, callback);
	}

	/** 圈子详情，data按callback的类型解析 */
	public <T> void getCommunityDetail(Context context, String communityId, RequestCallback<T> callback) {
		// Generic so each screen can pick its own result bean through the callback's type
		// argument.
		AjaxParams params = societyParams(context);
		params.put("tyhId", communityId);
		requestData(context, false, "society!queryTyhDetail.action", params, callback);
	}

	/** 修改圈子的客服链接和简介 */
	public void updateCommunity(Context context, String type, String communityId, String link, String intro, RequestCallback<Object> callback) {
		AjaxParams params = societyParams(context);
		params.put("type", type);
		params.put("tyhId", communityId);
		params.put("linkUrls", link);
		params.put("intro", intro);
		requestData(context, true, "society!updateTyh.action", params, callback);
	}

	/** 圈子成员，pageNum从1开始；keyword为空时是全部成员 */
	public void getCommunityMembers(Context context, String tyhId, int pageNum, int pageSize, String keyword,
			RequestCallback<BasePaginationResp<List<MemberBean>>> callback) {
		AjaxParams params = societyParams(context);
		params.put("tyhId", tyhId);
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		// The keyword is always sent, even when empty.
		params.put("keyword", keyword);
		requestData(context, false, "society!queryTyhMembers.action", params, callback);
	}

	/** 医生的资料和个性签名 */
	public void getPersonInfo(Context context, RequestCallback<PersonInformationBean> callback) {
		// Sends only docId and mobile.
		requestData(context, false, "docSociety!getDoctorPersonInfo.action", societyParams(context), callback);
	}

	/**
	 * Posts the new signature for the given user id and user type and decodes no result data.
	 */
	public void updateSignature(Context context, int userId, String signature, String userType, RequestCallback<Object> callback) {
		AjaxParams params = societyParams(context);
		params.put("userId", userId + "");
		params.put("signature", signature);
		params.put("userType", userType);
		requestData(context, true, "docSociety!updateSignature.action", params, callback);
	}

	/**
	 * The result is decoded as List<DailyTaskBean> from the callback's declared type.
	 */
	public void getDailyTasks(Context context, String userId, RequestCallback<List<DailyTaskBean>> callback) {
		AjaxParams params = societyParams(context);
		params.put("userId", userId);
		requestData(context, false, "society!queryDailyTask.action", params, callback);
	}

	/** 领取任务taskType的奖励，data为领取后的任务 */
	public void receiveTaskReward(Context context, String userId, int taskType, RequestCallback<DailyTaskBean> callback) {
		AjaxParams params = societyParams(context);
		params.put("userId", userId);
		params.put("taskType", taskType + "");
		// Posted with the task type as text, e.g. 3 becomes "3".
		requestData(context, true, "society!receiveTaskReward.action", params, callback);
	}

	// ---------- 医生圈(docSociety)与糖友圈文章(society)：文章、评论、回复、点赞、置顶、未读消息 ----------
	/** 医生圈动态，page从1开始；data.total为总页数 */
	public void getArticleList(Context context, int page, HttpCallback callback) {
		// Goes through send(), so the caller gets the raw JSON and parses the page itself.
		AjaxParams params = societyParams(context);
		params.put("page", page + "");
		send(context, false, "docSociety!queryDyhInfoList.action", params, callback);
	}

	public void deleteArticle(Context context, String articleId, HttpCallback callback) {
		// postParams puts the article id under postsId.
		send(context, true, "docSociety!deleteDyhInfo.action", postParams(context, articleId), callback);
	}

	/** 屏蔽别人的动态：以后不再出现在自己的列表里 */
	public void hideArticle(Context context, String articleId, HttpCallback callback) {
		send(context, true, "docSociety!shieldDyhInfo.action", postParams(context, articleId), callback);
	}

	public void commentArticle(Context context, String articleId, String content, HttpCallback callback) {
		AjaxParams params = postParams(context, articleId);
		params.put("content", content);
		send(context, true, "docSociety!commentDyhInfo.action", params, callback);
	}

	/** 回复动态下的评论commentId */
	public void replyComment(Context context, String articleId, String content, String commentId, String parentId, HttpCallback callback) {
		AjaxParams params = postParams(context, articleId);
		params.put("content", content);
		params.put("commentId", commentId);
		params.put("parentId", parentId);
		send(context, true, "docSociety!replyDyhComment.action", params, callback);
	}

	public void praiseArticle(Context context, String articleId, HttpCallback callback) {
		send(context, true, "docSociety!praiseDyhInfo.action", postParams(context, articleId), callback);
	}

	/** 删除自己的评论 */
	public void deleteComment(Context context, String commentId, HttpCallback callback) {
		AjaxParams params = societyParams(context);
		params.put("commentId", commentId);
		send(context, true, "docSociety!deleteDyhComment.action", params, callback);
	}

	/**
	 * 发表动态：文字、链接和本地图片(Base64 放在 image0、image1…里上传)；tyhId为空时发到医生圈
	 */
	public void publishArticle(Context context, String tyhId, String content, String link, ArrayList<String> images, HttpCallback callback) {
		AjaxParams params = societyParams(context);
		params.put("tyhId", tyhId);
		params.put("content", content);
		params.put("link", link);
		try {
			// Each image gets its own key in list order, e.g. three paths become image0, image1
			// and image2.
			for (int i = 0; i < images.size(); i++) {
				params.put("image" + i, new FileInputStream(images.get(i)));
			}
		} catch (IOException e) {
			// A failure on any image goes to onFailure with the exception and IO error code, and
			// nothing is sent.
			callback.onFailure(e, HttpExceptionResult.TASK_RESULT_IO_ERROR, e.toString());
			return;
		}
		send(context, true, "docSociety!publishDyhInfo.action", params, callback);
	}

	/** 别人对我的动态的评论、回复和点赞(取过后服务器不再给) */
	public void getUnreadMessages(Context context, String userId, HttpCallback callback) {
		AjaxParams params = societyParams(context);
		params.put("userId", userId);
		// Fetched with GET through send(), so the caller gets the raw JSON.
		send(context, false, "docSociety!queryRemindsList.action", params, callback);
	}

	public void getArticleDetail(Context context, String tyhId, String articleId, int type, Callback callback) {
		AjaxParams params = postParams(context, articleId);
		params.put("tyhId", tyhId);
		params.put("type", type + "");
		// Uses request() with the full society URL, so failures go to handleNetErr() rather than
		// to the callback.
		request(context, false, SOCIETY_URL + "society!queryArticleDetail.action", params, callback);
	}

	public void getCommentList(Context context, String articleId, int type, Callback callback) {
		AjaxParams params = postParams(context, articleId);
		params.put("type", type + "");
		request(context, false, SOCIETY_URL + "society!queryCommentList.action", params, callback);
	}

	public void likeArticle(Context context, String articleId, Callback callback) {
		// Like and unlike are separate posted actions; topArticle is the only toggle.
		request(context, true, SOCIETY_URL + "society!likeArticle.action", postParams(context, articleId), callback);
	}

	public void unlikeArticle(Context context, String articleId, Callback callback) {
		request(context, true, SOCIETY_URL + "society!unlikeArticle.action", postParams(context, articleId), callback);
	}

	/** 置顶、取消置顶(切换) */
	public void topArticle(Context context, String articleId, Callback callback) {
		request(context, true, SOCIETY_URL + "society!topArticle.action", postParams(context, articleId), callback);
	}

	/**
	 * 评论文章articleId，targetUserId不为空时是回复这个人
	 */
	public void replyComment(Context context, int articleId, String targetUserId, int targetUserType, int categoryId,
			String content, String userId, String replyContent, Callback callback) {
		// The int article id is turned into a string for postsId; targetUserId and replyContent
		// are sent even when empty.
		AjaxParams params = postParams(context, articleId + "");
		params.put("targetUserId", targetUserId);
		params.put("targetUserType", targetUserType + "");
		params.put("categoryId", categoryId + "");
		params.put("content", content);
		params.put("userId", userId);
		params.put("replyContent", replyContent);
		request(context, true, SOCIETY_URL + "society!replyComment.action", params, callback);
	}

	public void getLikesPerson(Context context, String articleId, String tyhId, Callback callback) {
		AjaxParams params = postParams(context, articleId);
		params.put("tyhId", tyhId);
		request(context, false, SOCIETY_URL + "society!queryLikesPerson.action", params, callback);
	}

	/** 一个人(userType 1医生，2糖友)发表的文章，pageNum从1开始 */
	public void getUserPublishList(Context context, String userId, String userType, int pageNum, int pageSize, Callback callback) {
		// An empty tyhId asks for the person's articles from all communities.
		getCommunityPublishList(context, userId, userType, "", pageNum, pageSize, callback);
	}

	/** 一个人在糖友圈tyhId发表的文章(tyhId为空时是全部) */
	public void getCommunityPublishList(Context context, String userId, String userType, String tyhId, int pageNum, int pageSize, Callback callback) {
		AjaxParams params = societyParams(context);
		params.put("userId", userId);
		params.put("userType", userType);
		params.put("tyhId", tyhId);
		params.put("pageNum", pageNum + "");
		params.put("pageSize", pageSize + "");
		request(context, false, SOCIETY_URL + "society!queryTyhPublishList.action", params, callback);
	}

	/**
	 * Base parameters for nearly every call: the logged-in user's id (as text) and mobile, read
	 * again from UserManager on each call.
	 */
	private AjaxParams societyParams(Context context) {
		AjaxParams params = new AjaxParams();
		params.put("docId", UserManager.getInstance(context).getUserId() + "");
		params.put("mobile", UserManager.getInstance(context).getMobile());
		return params;
	}

	/** 医生(docId, mobile)加一个参数 */
	private AjaxParams doctorParams(Context context, String key, String value) {
		AjaxParams params = societyParams(context);
		params.put(key, value);
		return params;
	}

	/**
	 * Adds the article id under postsId, the key every article action here uses.
	 */
	private AjaxParams postParams(Context context, String articleId) {
		AjaxParams params = societyParams(context);
		params.put("postsId", articleId);
		return params;
	}

	/**
	 * 回答为{code, msg, data}：code为1时把data按callback声明的类型(RequestCallback<T>的T)解析后交给handleSuccess，
	 * 否则交给handleError；网络错误也交给handleError
	 */
	@SuppressWarnings("unchecked")
	private <T> void requestData(final Context context, boolean post, String path, AjaxParams params, final RequestCallback<T> callback) {
		// Object is the fallback when the callback's class declares no parameterized interface;
		// Gson then decodes data into generic maps and lists.
		Type declared = Object.class;
		for (Type t : callback.getClass().getGenericInterfaces()) {
			if (t instanceof ParameterizedType) {
				// For an anonymous new RequestCallback<List<DailyTaskBean>>(){...} this yields
				// List<DailyTaskBean>; if several parameterized interfaces are declared, the last
				// one wins.
				declared = ((ParameterizedType) t).getActualTypeArguments()[0];
			}
		}
		final Type type = declared;
		AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {
			@Override
			public void onSuccess(HttpResult result) {
				// The raw body is parsed into the common envelope first; only its data part is
				// decoded into T.
				BaseBean bean = LogicBase.getInstance().parseData(result.baseJson);
				// Only code 1 counts as success; any other code goes to handleError with the
				// server's code and message.
				if (bean.getCode() == 1) {
					callback.handleSuccess((T) new Gson().fromJson(bean.getData(), type), bean.getCode(), bean.getMsg());
				} else {
					callback.handleError(bean.getCode(), bean.getMsg());
				}
			}

			@Override
			public void onFailure(int which, HttpExceptionResult result) {
				// Network failures give the transport code and a fixed localized message, not the
				// server text.
				callback.handleError(result.code, context.getString(R.string.request_network_error));
			}
		};
		// post selects FinalHttp POST, otherwise GET; a new FinalHttp is built for each request.
		if (post) {
			new FinalHttp(context).post(SOCIETY_URL + path, params, callBack, 0);
		} else {
			new FinalHttp(context).get(SOCIETY_URL + path, params, callBack, 0);
		}
	}

	/**
	 * Like requestData it uses SOCIETY_URL, but leaves all parsing to the HttpCallback.
	 */
	private void send(Context context, boolean post, String path, AjaxParams params, final HttpCallback callback) {
		AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {
			@Override
			public void onSuccess(HttpResult result) {
				callback.onSuccess(result.baseJson);
			}

			@Override
			public void onFailure(int which, HttpExceptionResult result) {
				// No exception object exists at this point, so null is passed with the transport
				// code and message.
				callback.onFailure(null, result.code, result.msg);
			}
		};
		if (post) {
			new FinalHttp(context).post(SOCIETY_URL + path, params, callBack, 0);
		} else {
			new FinalHttp(context).get(SOCIETY_URL + path, params, callBack, 0);
		}
	}

	// ---------- 糖友圈(society)：我的圈子、浏览和搜索圈子、加入和退出、关注的人、圈子主页 ----------
	/** 我管理的(manageList)和加入的(joinedList)圈子及未读数；flag、unread为医生圈的 */
	public void getJoinedCommunities(Context context, RequestCallback<JoinSugarFriendsListBean> callback) {
		// Decoded into JoinSugarFriendsListBean holding both the managed and the joined lists.
		requestData(context, false, "society!queryJoinedTyhList.action", societyParams(context), callback);
	}

	/** 某地区(city为空时全国)的圈子，pageNum从1开始，每页10个；keyword为空时不限 */
	public void getCommunityList(Context context, int pageNum, String city, String district, String keyword,
			RequestCallback<BasePaginationResp<List<SugarFriendCommunityBean>>> callback) {
		AjaxParams params = societyParams(context);
		params.put("pageNum", pageNum + "");
		params.put("city", city);
		params.put("district", district);
		params.put("keyword", keyword);
		// All four filters are sent even when empty; the server reads empty values as no filter.
		requestData(context, false, "society!queryTyhList.action", params, callback);
	}

	/** 名字或简介含keyword的圈子(keyword为空时全部)，pageNum从1开始 */
	public void searchCommunities(Context context, String keyword, int pageNum,
			RequestCallback<BasePaginationResp<List<SugarFriendCommunityBean>>> callback) {
		AjaxParams params = societyParams(context);
		params.put("keyword", keyword);
		params.put("pageNum", pageNum + "");
		requestData(context, false, "society!searchTyh.action", params, callback);
	}

	/** 加入圈子；会话失效时错误码为GlobalRequestCode.REQUEST_SESSION_INVALID */
	public void followCommunity(Context context, String communityId, RequestCallback<Object> callback) {
		AjaxParams params = societyParams(context);
		params.put("tyhId", communityId);
		requestData(context, true, "society!joinTyh.action", params, callback);
	}

	public void exitCommunity(Context context, String communityId, RequestCallback<Object> callback) {
		AjaxParams params = societyParams(context);
		params.put("tyhId", communityId);
		requestData(context, true, "society!exitTyh.action", params, callback);
	}

	/** 重新建立糖友圈的会话 */
	public void refreshSession(Context context, SessionCallback callback) {
		// Goes through requestData, so SessionCallback is called the same way as any
		// RequestCallback.
		requestData(context, true, "society!refreshSession.action", societyParams(context), callback);
	}

	/** 我关注的人 */
	public void getAttentionList(Context context, RequestCallback<List<SugarFriendMemberBean>> callback) {
		requestData(context, false, "society!queryAttentionList.action", societyParams(context), callback);
	}

	/** 圈子主页：圈子信息、我的未读消息数和第pageNum页文章(pageTotal为总页数) */
	public void getCommunityMain(Context context, String tyhId, int pageNum, RequestCallback<CommunityMainBean> callback) {
		AjaxParams params = societyParams(context);
		params.put("tyhId", tyhId);
		params.put("pageNum", pageNum + "");
		requestData(context, false, "society!queryTyhMain.action", params, callback);
	}

	/**
	 * Takes a full URL, unlike requestData and send; the Callback has no failure method, so
	 * failures are handled below.
	 */
	private void request(final Context context, boolean post, String url, AjaxParams params, final Callback callback) {
		AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {
			@Override
			public void onSuccess(HttpResult result) {
				callback.onSuccess(result.baseJson);
			}

			@Override
			public void onFailure(int which, HttpExceptionResult result) {
				// Failures are reported only when the context is a BaseActivity; for any other
				// context neither the activity nor the callback hears about the failure.
				if (context instanceof BaseActivity) {
					((BaseActivity) context).handleNetErr(which, result.code);
				}
			}
		};
		if (post) {
			new FinalHttp(context).post(url, params, callBack, 0);
		} else {
			new FinalHttp(context).get(url, params, callBack, 0);
		}
	}
}
