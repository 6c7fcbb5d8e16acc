/*
 * Shows one patient's home page: an avatar, a display name and phone taken from intent extras,
 * plus buttons to message, call, open records, view blood sugar or edit the remark. Whether the
 * patient is registered decides whether the message button opens a chat or an SMS, and whether
 * record and sugar buttons show at all. The nickname is kept current by a "refresh_my_patient"
 * broadcast. On leaving, by the title button or the back key, the nickname is broadcast back to
 * the caller. The caller is chosen by the "patientsmpisfrom" extra.
 */
package com.torriren.doctor.ui.mypatient;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.util.HintTextUtils;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.ui.person.DialogRegisterHuanXin;
import com.torriren.doctor.utils.ImageOptions;
import com.torriren.doctor.view.support.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 点击某个病患进入该病患主页页面
 * 
 */
public class PatientsWithMainPageActivity extends BaseActivity {
	private RoundImageView headImageView;
	TextView nameTextView;
	private TextView phoneTextView;
	private Button sendMessageButton;
	private Button takePhoneButton;
	private Button fileRiskButton;
	private Button sugarDataButton;
	private Button modifyRemarkButton;
	/**
	 * The "isInvite" extra; only 1 enables the call button.
	 */
	private int isInvite;
	private int isRegist;// 是否注册好友0-未注册(有手机无好友)，1-注册好友
	private String phone;
	String clientName;
	String nickName;
	private String headPortrait;
	private String clientId;
	/**
	 * Compared with "1" on back and on send-message; any other value is treated as the
	 * patient-list source.
	 */
	String patientsFrom; // 判断来源是否为blistfragment(0),聊天(1)
	private String huanXinCode;
	/**
	 * The phone used for display, SMS, calls and remark edits, while phone is passed on to chat,
	 * records and sugar data.
	 */
	String newClientPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks for CALL_PHONE up front with request code 1; the call button later only proceeds if
		// this was granted.
		ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CALL_PHONE }, 1);
		setContentLayout(R.layout.patientswithmainpage_layout);
		initView();
	}

	@Override
	protected void initData() {
		clientId = getIntent().getStringExtra("clientId");
		isInvite = getIntent().getIntExtra("isInvite", 0);
		phone = getIntent().getStringExtra("phone");
		huanXinCode = getIntent().getStringExtra("huanXinCode");
		clientName = getIntent().getStringExtra("clientName"); // 名字（真实姓名）
		nickName = getIntent().getStringExtra("nickName"); // 名字（昵称）
		headPortrait = getIntent().getStringExtra("headPortrait"); // 头像
		isRegist = getIntent().getIntExtra("isRegist", 0); // 0-未注册，1-注册
		// Source marker read from "patientsmpisfrom" and used to pick which nickname broadcast is
		// sent on leaving.
		patientsFrom = getIntent().getStringExtra("patientsmpisfrom");
		newClientPhone = getIntent().getStringExtra("newClientPhone");
		LogUtils.print("打印：", "点击手机号：到这里了" + newClientPhone);

		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh_my_patient");
		// Lets the remark editor push a new nickname back to this page. It is unregistered in
		// onDestroy.
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void initTitle() {
		initTitleBar();
		// Title fallback order is nickname, then real name, then phone. For example, no nickname
		// and name "Wang" gives "Wang的主页".
		if (!TextUtils.isEmpty(nickName)) {
			setTitleText(nickName + "的主页");
		} else if (!TextUtils.isEmpty(clientName)) {
			setTitleText(clientName + "的主页");
		} else {
			setTitleText(newClientPhone + "的主页");
		}
		setLeftButton(true, 0, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回
				Intent intent = new Intent();
				// Chat callers get "chatnickname" and others get "blistnickname", each carrying
				// the possibly edited nickname so the previous screen can update its label.
				if (patientsFrom.equals("1")) {
					intent = new Intent("chatnickname");
				} else {
					intent = new Intent("blistnickname");
				}
				intent.putExtra("nickName", nickName);
				sendBroadcast(intent);
				goBack();
			}
		});
	}

	@Override
	protected void initView() {
		headImageView = (RoundImageView) findViewById(R.id.iv_icon);
		nameTextView = (TextView) findViewById(R.id.tv_name);
		phoneTextView = (TextView) findViewById(R.id.tv_phone);
		sendMessageButton = (Button) findViewById(R.id.btn_sendmessage);
		takePhoneButton = (Button) findViewById(R.id.btn_takephone);
		fileRiskButton = (Button) findViewById(R.id.btn_filerisk);
		sugarDataButton = (Button) findViewById(R.id.btn_sugardata);
		modifyRemarkButton = (Button) findViewById(R.id.btn_modifyeremarks);

		ImageLoader.getInstance().displayImage(headPortrait, headImageView, ImageOptions.build(R.drawable.ic_my_task_new_empty_head));
		// The name line uses buildDisplayName, so it may differ from the title. A patient with
		// both names shows "name(nick)".
		nameTextView.setText(buildDisplayName(clientName, nickName, newClientPhone));
		phoneTextView.setText(HintTextUtils.formatPhone(newClientPhone));
		sendMessageButton.setOnClickListener(this);
		takePhoneButton.setOnClickListener(this);
		fileRiskButton.setOnClickListener(this);
		sugarDataButton.setOnClickListener(this);
		modifyRemarkButton.setOnClickListener(this);

		// Unregistered patients get SMS instead of chat and lose the record and sugar buttons. Any
		// isRegist value other than 0 or 1 leaves the layout defaults.
		if (isRegist == 0) { // 未注册
			sendMessageButton.setText("发短信");
			fileRiskButton.setVisibility(View.GONE);
			sugarDataButton.setVisibility(View.GONE);
		} else if (isRegist == 1) { // 注册好友
			sendMessageButton.setText("发消息");
		}
	}

	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			nickName = intent.getStringExtra("nickName");
			// Only the name line is refreshed; the title keeps the nickname it was built with.
			nameTextView.setText(buildDisplayName(clientName, nickName, newClientPhone));
		}
	};

	@Override
	protected void onClick(int id) {
		switch (id) {
		case R.id.title_iv_left: // 返回
			finish();
			ActivityTransition.finishTransition(this);
			break;
		case R.id.btn_sendmessage: // 发消息/发短信
			if (isRegist == 1) { // 注册好友发消息
				if (Constants.isLogin) {
					// When opened from a chat, the nickname is sent back and the page closes
					// instead of opening a second chat.
					if (patientsFrom.equals("1")) {
						Intent intent = new Intent("chatnickname");
						intent.putExtra("nickName", nickName);
						sendBroadcast(intent);
						goBack();
					} else {
						Intent intent = new Intent(getApplication(), ChatActivity.class);
						intent.putExtra("phone", phone);
						intent.putExtra("chatnewuserPhone", newClientPhone);
						intent.putExtra("huanXinCode", huanXinCode);
						intent.putExtra("userName", nickName);
						intent.putExtra("clientName", clientName);
						// clientId is sent as an int only when present, and Integer.parseInt
						// requires it to be numeric.
						intent.putExtra("isInvitefrom", 1);
						if (!TextUtils.isEmpty(clientId)) {
							intent.putExtra("clientId", Integer.parseInt(clientId));
						}
						intent.putExtra("headPortrait", headPortrait);
						// Users of type 3 open the chat with type "4"; all others pass an empty
						// type.
						if (getUserInfo().getUserType() == 3) {
							intent.putExtra("type", "4");
						} else {
							intent.putExtra("type", "");
						}
						intent.putExtra("nickName", nickName);
						startActivity(intent);
					}
				} else {
					// When not logged in to the chat service, a login is requested by broadcast
					// and the user must tap again afterwards.
					showToast("正在为您连接聊天服务器");
					Intent intent = new Intent("LOGIN_HUAN_XIN");
					sendBroadcast(intent);
				}
			} else { // 未注册发短信
				showToast("发送短信");
				Intent intentsms = new Intent();
				intentsms.setAction(Intent.ACTION_SENDTO);
				// The "smsto:" URI opens the SMS composer addressed to newClientPhone.
				intentsms.setData(Uri.parse("smsto:" + newClientPhone));
				openActivity(intentsms);
			}
			break;
		case R.id.btn_takephone: // 打电话
			if (isInvite == 1) {
				// If CALL_PHONE was not granted the tap does nothing; only invited patients reach
				// the permission check.
				if (AppUtils.hasPermission(activity, Manifest.permission.CALL_PHONE)) {
					Intent intentDia = new Intent(this, DialogRegisterHuanXin.class);
					intentDia.putExtra("itemPhone", newClientPhone);
					startActivity(intentDia);
				}
			} else {
				showToast("仅邀请的患者有此功能");
			}
			break;
		case R.id.btn_filerisk: // 档案和风险
			Intent intentr = new Intent(this, DoctorCaseActivity.class);
			intentr.putExtra("mClientId", clientId);
			intentr.putExtra("mClientPhone", phone);
			Log.e("patient", "mClientId::" + clientId + "   mClientPhone:::" + phone);
			openActivity(intentr);
			break;
		case R.id.btn_sugardata: // 血糖数据
			Intent intentb = new Intent(this, BloodSugarActivity.class);
			if (!TextUtils.isEmpty(clientId)) {
				intentb.putExtra("clientId", Integer.parseInt(clientId));
			}
			intentb.putExtra("clientPhone", phone);
			startActivity(intentb);
			break;
		case R.id.btn_modifyeremarks: // 修改备注
			Intent intentm = new Intent(this, ModifyNickNameActivity.class);
			intentm.putExtra("clientPhone", newClientPhone);
			intentm.putExtra("type", 1);
			startActivity(intentm);
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the best label from real name, nickname and phone. Both names give "Li(Dong)", only a
	 * nickname gives "Dong", and only a real name gives "Li". With neither name, only an
	 * 11-character phone is formatted; any other phone, or none, yields an empty string.
	 */
	private String buildDisplayName(String clientName, String nickName, String phone) {
		String displayName = "";
		if (TextUtils.isEmpty(clientName)) { // 真实姓名
			if (TextUtils.isEmpty(nickName)) { // 昵称
				if (!TextUtils.isEmpty(phone)) { // 手机号
					if (phone.length() == 11) {
						displayName = HintTextUtils.formatPhone(phone);
					}
				}
			} else {
				displayName = nickName;
			}
		} else {
			if (TextUtils.isEmpty(nickName)) {
				displayName = clientName;
			} else {
				displayName = clientName + "(" + nickName + ")";
			}
		}
		return displayName;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode) {
		super.onActivityResult(requestCode, resultCode);
	}

	@Override
	protected void onFailure(int error, String msg) {
		// Only hides the loading indicator; no error code has its own handling.
		hideLoading();
		switch (error) {
		default:
			break;
		}
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, matching registerReceiver in initData.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		Intent intent = new Intent();
		// The back key sends the same nickname broadcast as the title back button before leaving.
		// Other keys fall through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回
			if (patientsFrom.equals("1")) {
				intent = new Intent("chatnickname");
			} else {
				intent = new Intent("blistnickname");
			}
			intent.putExtra("nickName", nickName);
			sendBroadcast(intent);
			goBack();
			return false;
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}
}
