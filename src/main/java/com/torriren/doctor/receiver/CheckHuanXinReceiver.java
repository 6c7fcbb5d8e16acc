/*
 * Drives the chat sign-in from broadcasts. CHECK_HUAN_XIN asks the server whether the doctor's
 * phone is registered. A code 0 reply re-sends CHECK_HUAN_XIN a limited number of times, and a
 * code 1 reply sends LOGIN_HUAN_XIN when not yet logged in, which re-enters onReceive.
 * REGISTER_HUAN_XIN goes straight to login. A successful login sets the shared Constants.isLogin
 * flag, hides the reconnect control, and installs one message listener that re-broadcasts chat
 * events.
 */
package com.torriren.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessageListener;
import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;

/***
 * 功能说明：环信广播接收器
 */
public class CheckHuanXinReceiver extends BroadcastReceiver {

	private FinalHttp httpRequest;
	private Context context;
	private UserSharedData userShare;
	private int huanxinLoginTimes = 0;
	private static int requestTime;
	/** 登录后收到的消息和已读回执，转成首页监听的有序广播 newMsg_task / msgAck */
	private static EMMessageListener messageListener;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Context, HTTP client and user data are refreshed on every broadcast before dispatch,
		// because the methods below read them from these fields.
		this.context = context;
		httpRequest = new FinalHttp(context);
		userShare = UserSharedData.getInstance();
		userShare.SetContext(context);
		if(intent.getAction().equals("CHECK_HUAN_XIN")) {
			Log.e("广播接收", "CHECK_HUAN_XIN");
			checkHuanXinRegister();
		} else if(intent.getAction().equals("LOGIN_HUAN_XIN")) {
			Log.e("广播接收", "LOGIN_HUAN_XIN");
			loginHuanxin();
		} else if(intent.getAction().equals("REGISTER_HUAN_XIN")) {
			Log.e("广播接收", "REGISTER_HUAN_XIN");
			loginHuanxin();
		}
	}
	
	/***
	 * 
	 * 功能说明：广播中登录环信
	 */
	public void loginHuanxin() {
		Log.e("广播中环信登录_userShare.GetPhone()", userShare.GetPhone() + "");
		if(EMChatManager.getInstance()!=null) {
			// The stored phone number serves as both account name and password, so login depends
			// on the phone saved in UserSharedData.
			EMChatManager.getInstance().login(userShare.GetPhone() + "", userShare.GetPhone() + "",new EMCallBack() {
				
				@Override
				public void onSuccess() {
					Log.e("广播中环信登录", "登录成功");
					Constants.isLogin = true;
					context.sendBroadcast(new Intent("hide_huanxin_refresh"));
					// The application context is passed because the listener is held statically
					// and must not keep this short-lived receiver's context.
					listenMessages(context.getApplicationContext());
				}
				
				@Override
				public void onProgress(int arg0, String arg1) {
					Log.e("", "进行时。。。。。");
					// While login is in progress the flag is cleared and the reconnect control is
					// shown, so the UI reads as not connected until onSuccess runs.
					Constants.isLogin = false;
					context.sendBroadcast(new Intent("show_huanxin_refresh"));
				}
				
				@Override
				public void onError(int arg0, String arg1) {
					Log.e("广播中环信登录", "登录失败");
					Constants.isLogin = false;
					// 首页显示“重新连接”，由医生点它再登录
					context.sendBroadcast(new Intent("show_huanxin_refresh"));
				}
			});
		}
	}
	
	/** 每次登录换上新的消息监听(只留一个) */
	private static void listenMessages(final Context context) {
		// The previous listener is removed before the new one is added, so repeated logins don't
		// leave duplicate listeners forwarding each message twice.
		EMChatManager.getInstance().removeMessageListener(messageListener);
		messageListener = new EMMessageListener() {
			@Override
			public void onMessageReceived(EMMessage message) {
				Intent intent = new Intent("newMsg_task");
				intent.putExtra("from", message.getFrom());
				intent.putExtra("content", message.getText());
				// An ordered broadcast lets higher-priority receivers handle the message first and
				// stop it from reaching later ones.
				context.sendOrderedBroadcast(intent, null);
			}

			@Override
			public void onMessageReadAckReceived(EMMessage message) {
				context.sendOrderedBroadcast(new Intent("msgAck").putExtra("from", message.getFrom()), null);
			}
		};
		EMChatManager.getInstance().addMessageListener(messageListener);
	}

	/***
	 * 
	 * 功能说明：检测是否注册过环信
	 */
	@SuppressWarnings("unused")
	private void checkHuanXinRegister() {
		AjaxParams params = new AjaxParams();
		params.put("mobile", userShare.GetPhone() + "");
		params.put("type", "1");
		// Request code 0 comes back as httpResult.which, and callBack below handles the reply.
		httpRequest.get("https://203.0.113.1:8082/bsk_doctor/login!signHuanXinEvaluate.action?mobileType=android", params, callBack,0);
	}
	
	protected AjaxCallBack<HttpResult> callBack = new AjaxCallBack<HttpResult>() {

		@Override
		public void onFailure(int which, HttpExceptionResult result) {
			System.out.println("---------解析失败：-------->>");
		}

		@Override
		public void onSuccess(HttpResult httpResult) {
			System.out.println("---------解析成功：---------->>");
			handleResult(httpResult.which, httpResult);
		}

	};
	
	/***
	 * 处理网络请求的回调结果
	 * @param requestCode
	 * @param result
	 */
	@SuppressWarnings("deprecation")
	protected void handleResult(int requestCode,HttpResult result) {
		String baseJson = result.baseJson;
		System.out.println("");
		BaseBean baseBean = LogicBase.getInstance().parseData(baseJson);
		switch (baseBean.getCode()) {
		case 0:
			// requestTime is static and never reset in this class, so the process retries at most
			// three times: the count goes 0→1, 1→2, 2→3, and any later code-0 reply is ignored.
			if(requestTime < 3) {
				requestTime++;
				context.sendBroadcast(new Intent("CHECK_HUAN_XIN"));
			}
			break;
		case 1:
			// Skipping when already logged in keeps a second login from starting; any code other
			// than 0 or 1 is ignored.
			if(!Constants.isLogin) {
				context.sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
			}
			break;
		}
	}

	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Toast.makeText(context, "聊天服务器登录失败，正在重新登录", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

}
