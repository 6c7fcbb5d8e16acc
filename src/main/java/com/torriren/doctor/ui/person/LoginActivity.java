/*
 * Signs a user in with a phone number and an SMS code. The phone field autocompletes from numbers
 * in the local user database, the get-code button requests a code and starts a one-second
 * countdown, and the login button sends the phone and code. Both requests go through the inherited
 * httpRequest with callBack, tagged 0 (code) or 1 (login), and come back through handleResult,
 * which passes successful data to handleJson by that tag. A successful login saves the profile,
 * picks the next screen from approveFlag, sets a push tag, broadcasts refresh intents and
 * finishes. Any failure ends the countdown by forcing waitSeconds to 0.
 */
package com.torriren.doctor.ui.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.HomeTabActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.UserBean;
import com.torriren.doctor.bean.person.GetCodeBean;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicPersonal;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.KeyBoard;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
	private AutoCompleteTextView edtPhoneNum;
	private Button btnLogin, btnRegister, btnGetCode;
	private EditText edtCode;
	private Intent intent;
	private Handler handler;
	private UserSharedData user_share;

	/**
	 * Seconds left on the get-code countdown; the handler lowers it on each tick, and the error
	 * paths set it to 0 so the next tick restores the button.
	 */
	private int waitSeconds = 60;

	private GetCodeBean code;
	
	private String InvitationCode;// 邀请码
	private String Name;// 姓名
	private String getPhone;
	private String getCode;

	private ImageView ivDown;
	private List<UserBean> users;
	private UserDbAdapter uDbAdapter;
	private List<String> user_names;

	/**
	 * Launch mode from the "type" extra, 0 when absent; 1 shows the back arrow and leaves the back
	 * key to default handling, while any other value turns back into the double-press exit.
	 */
	private int type;
	private String phoneNum, PhoneCode;

	/**
	 * Set by the first back press and cleared by exitHandler two seconds later; a second press
	 * while it is true exits.
	 */
	private boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_login_layout);
		// Lets other screens close this one by broadcasting finish_login; onDestroy unregisters
		// it.
		registerReceiver(receiver, new IntentFilter("finish_login"));
		// setViews builds the autocomplete adapter over user_names, so initVariable must have
		// filled that list before this call.
		setViews();
	}

	@Override
	protected void initVariable() {
		user_share = UserSharedData.getInstance();

		user_share.SetContext(getApplicationContext());
		// Read before setTitleViews and dispatchKeyEvent, which both branch on it.
		type = getIntent().getIntExtra("type", 0);

		uDbAdapter = new UserDbAdapter(getApplicationContext());
		uDbAdapter.openDataBase();
		users = uDbAdapter.getAllUser();
		System.out.println("-----users::---->>" + users);
		user_names = new ArrayList<String>();
		// Only the phone numbers feed the autocomplete; with no stored users the list stays empty
		// and the drop-down arrow does nothing.
		for (UserBean u : users) {
			
			user_names.add(u.getPhone());
		}

	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		if (type == 1) {
			titleIvLeft.setVisibility(View.VISIBLE);
		} else {
			titleIvLeft.setVisibility(View.INVISIBLE);
		}
		titleText.setText("登录");
	}

	@Override
	protected void setViews() {
		btnLogin = (Button) findViewById(R.id.activity_login_btn_login);
		btnRegister = (Button) findViewById(R.id.activity_login_btn_register);
		btnGetCode = (Button) findViewById(R.id.activity_login_btn_get_code);
		edtCode = (EditText) findViewById(R.id.activity_login_edt_code);

		edtPhoneNum = (AutoCompleteTextView) findViewById(R.id.activity_login_input_edt_number);
		ivDown = (ImageView) findViewById(R.id.activity_login_input_iv_down);
		ivDown.setOnClickListener(this);

		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);

		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				// Starting from 60, the ticks show 60 down to 1, one per second, and the tick
				// after 1 re-enables the button with its original text.
				if (waitSeconds > 0) {
					btnGetCode.setClickable(false);
					btnGetCode.setText("剩余" + waitSeconds + "秒");
					waitSeconds--;
					handler.sendEmptyMessageDelayed(0, 1000);
				} else {
					btnGetCode.setClickable(true);
					btnGetCode.setText("获取验证码");
				}
			}
		};
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.activity_login_textview_layout, user_names);
		edtPhoneNum.setThreshold(1);// 表示输入一个字符就显示出提示
		edtPhoneNum.setCompletionHint("请选择用户");
		edtPhoneNum.setAdapter(adapter);
		// Puts the trimmed chosen entry into the field; a null item clears it.
		edtPhoneNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				String name = item == null ? "" : item.toString().trim();
				edtPhoneNum.setText(name);
			}
		});

	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.phone", phoneNum);
		// Tag 0 sends the reply to the get-code branch of handleJson.
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/doctor!getCheckCodeForLogin.action?mobileType=android", params, callBack, 0);
	}

	/**
	 * 发送请求
	 */
	private void sendRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.phone", phoneNum);
		params.put("bskDoctorInfo.checkCode", PhoneCode);
		// Tag 1 sends the reply to the login branch of handleJson.
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/doctor!login.action?mobileType=android", params, callBack, 1);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.activity_login_btn_get_code:
			phoneNum = edtPhoneNum.getText().toString().trim();
			// Only an empty check and an 11-character length check run before the request; the
			// characters themselves are not checked.
			if (TextUtils.isEmpty(phoneNum)) {
				showToast("账号不能为空");
				return;
			} else {
				if (phoneNum.length() != 11) {
					showToast("账号格式不正确");
					return;
				} else {
					KeyBoard.dismissKeyBoard(LoginActivity.this, edtPhoneNum);
					KeyBoard.dismissKeyBoard(LoginActivity.this, edtCode);
					getCode();// 获取验证码
					// The first tick is queued rather than run here, so setting waitSeconds to 60
					// on the next line still takes effect before the first count is shown.
					handler.sendEmptyMessage(0);
					waitSeconds = 60;
				}
			}
			break;
		case R.id.activity_login_btn_login:
			phoneNum = edtPhoneNum.getText().toString().trim();
			PhoneCode = edtCode.getText().toString().trim();
			KeyBoard.dismissKeyBoard(LoginActivity.this, edtPhoneNum);
			KeyBoard.dismissKeyBoard(LoginActivity.this, edtCode);
			// Checks run in order (phone empty, phone length, code empty), and only the first
			// failure is shown.
			if (TextUtils.isEmpty(phoneNum)) {
				showToast("手机号不能为空");
			} else {
				if (phoneNum.length() != 11) {
					showToast("手机号格式不正确");
				} else {
					if (TextUtils.isEmpty(PhoneCode)) {
						showToast("请输入验证码");
					} else {
						sendRequest();
					}
				}
			}
			break;
		case R.id.activity_login_btn_register:
			intent = new Intent(LoginActivity.this, RegisterActivity.class);
			startActivity(intent);
			AnimUtil.pushRightInAndOut(LoginActivity.this);
			break;
		case R.id.activity_login_input_iv_down:
			// showDropDown is skipped when no stored numbers exist, since the list would be empty.
			if (user_names.size() != 0) {
				edtPhoneNum.showDropDown();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleResult(int requestCode, HttpResult result) {
		String baseJson = result.baseJson;
		System.out.println("-----json:------"+baseJson);
		BaseBean baseBean = LogicBase.getInstance().parseData(baseJson);

		// Code 1 means success and passes the data part on with the original tag; any other code
		// shows the server message and ends the countdown so a new code can be asked for.
		switch (baseBean.getCode()) {
		case 1:
			handleJson(requestCode, baseBean.getData());
			break;
		default:
			showToast(baseBean.getMsg());
			btnGetCode.setClickable(true);
			btnGetCode.setText("获取验证码");
			waitSeconds = 0;
			break;
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		super.handleJson(requestCode, jsonString);
		JSONObject json_result;
		int user_cid;
		String phone;
		int approveFlag;
		String invitationCode, name;
		String personImage;
		String profession;
		String hospital;
		String spec_clinic;
		switch (requestCode) {
		case 0:// 获取验证码
			try {
				dismissLoading();
				showToast("手机验证码发送成功！");
				// The phone and code from the reply are kept in fields; a parse failure is only
				// printed.
				code = LogicPersonal.parseGetCode(jsonString);
				getPhone = code.getPhone();
				getCode = code.getVerify_code();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:// 登录
			try {
				dismissLoading();
				// Each field is read with getInt or getString, so a missing key throws
				// JSONException and the catch skips all the saving and navigation below.
				json_result = new JSONObject(jsonString);
				user_cid = json_result.getInt("cid");
				phone = json_result.getString("phone");
				invitationCode = json_result.getString("askCode");
				approveFlag = json_result.getInt("approveFlag");
				name = json_result.getString("name");
				personImage = json_result.getString("personImage");
				profession = json_result.getString("profession");
				hospital = json_result.getString("hospital");
				spec_clinic = json_result.getString("spec_clinic");
				user_share.SaveName(name);
				user_share.SaveUserID(user_cid);
				user_share.SavePhone(phone);
				user_share.SaveInvitationCode(invitationCode);
				user_share.SaveApproveFlag(approveFlag);
				user_share.SaveHeadPortrait(personImage);
				user_share.SaveProfession(profession);
				user_share.SaveHospital(hospital);
				user_share.SaveSpec_clinic(spec_clinic);
				// Marks the user as logged in within the shared preferences.
				user_share.SaveFlag(true);

				// Adds the user to the local database, which makes the number appear in the
				// autocomplete on a later visit.
				uDbAdapter.createUser(name, "", phone, user_cid);
				Constants.docId = user_cid;
				Constants.mobile = phone;
				// approveFlag 1 opens the authentication screen with type 3, 2 or 4 opens the
				// audit screen, and 3 opens the home tabs and also broadcasts REGISTER_HUAN_XIN.
				if (1 == approveFlag) {
					intent = new Intent(LoginActivity.this, SetAuthenticationActivity.class);
					intent.putExtra("type", 3);
				} else if (2 == approveFlag || 4 == approveFlag) {
					intent = new Intent(LoginActivity.this, AuditActivity.class);
				} else if (3 == approveFlag) {
					intent = new Intent(LoginActivity.this, HomeTabActivity.class);
					sendBroadcast(new Intent("REGISTER_HUAN_XIN"));
					Log.e("Login_信息审核通过", "REGISTER_HUAN_XIN");
				}

				startActivity(intent);

				// Push is resumed before the tag is set, so the phone tag applies to an active
				// push service.
				JPushInterface.resumePush(getApplicationContext());
				setTag(phone);
				AnimUtil.pushLeftInAndOut(LoginActivity.this);
				// Tells other screens to reload their data for the new user before this screen
				// closes.
				sendBroadcast(new Intent("refresh_my_clinic_new"));
				sendBroadcast(new Intent("refresh_my_task"));
				sendBroadcast(new Intent("refresh_all_sugar_friend"));
				sendBroadcast(new Intent("refresh_my_money"));
				finish();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 设置Tag
	 */
	private void setTag(String phone) {
		phone.split(",");
		// The tag set holds only the phone number, and the alias passed is null.
		Set<String> tagSet = new LinkedHashSet<String>();
		tagSet.add(phone);
		JPushInterface.setAliasAndTags(getApplicationContext(), null, tagSet, mTagsCallback);
		System.out.println("-----setTag------->>" + tagSet);
	}

	// 推送
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				System.out.println("---code:->>" + code + "----logs---->>" + logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				System.out.println("---code:->>" + code + "----logs---->>" + logs);
				break;
			default:
				logs = "Failed with errorCode = " + code;
				System.out.println("---code:->>" + code + "----logs---->>" + logs);
			}
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		// Closes the database opened in initVariable.
		uDbAdapter.close();
		super.onDestroy();
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("finish_login")) {
				finish();
			}
		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (type != 1) {
			// A back key-down is consumed (true is returned) and handed to ExitProgram; every
			// other event goes to the default dispatch.
			if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
				ExitProgram();
			} else
				return super.dispatchKeyEvent(event);
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	public void ExitProgram() {
		// First press shows a hint and arms a two-second window; a second press within it finishes
		// this screen and broadcasts ACTION_FINISH_ALL so other screens can close too.
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次\"退出\"程序", Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
			sendBroadcast(new Intent("com.torriren.doctor.intent.ACTION_FINISH_ALL"));
		}
	}

	public Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isExit = false;
		}
	};

	/**
	 * 请求服务器出错
	 */
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		// Network errors stop the countdown just as server errors do in handleResult, then show a
		// message that depends on whether the device is offline.
		btnGetCode.setClickable(true);
		btnGetCode.setText("获取验证码");
		waitSeconds = 0;
		switch (errorCode) {
		case HttpExceptionResult.TASK_RESULT_NET_UNCONNECT:
			showToast("请连接网络！");
			break;
		default:
			showToast("网络连接错误！");
			break;
		}

	}
}
