/*
 * Launch screen that routes the user to the next activity. On the first run it shows a four-page
 * guide pager, and the button on the last page starts the routing; on later runs routing starts
 * straight from setViews. Routing reads the locally stored login flag and approval flag, and may
 * first fetch the approval flag from the server. Handler message 0 picks the target intent,
 * message 2 starts it two seconds later and then fires the version-update check. Message 1 goes
 * straight to login. Network replies come back through handleResult/handleJson, keyed by request
 * code 0 (update), 1 (approval) or 2 (profile).
 */
package com.torriren.doctor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.torriren.doctor.adapter.LoadingViewPagerAdapter;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.SetCheckUpdate;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicSet;
import com.torriren.doctor.ui.person.AuditActivity;
import com.torriren.doctor.ui.person.LoginActivity;
import com.torriren.doctor.ui.person.SetAuthenticationActivity;
import com.torriren.doctor.ui.person.UpdateDialogActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.SPHelper;
import com.torriren.doctor.view.MyViewpager;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏界面
 */
public class LoadingActivity extends BaseActivity implements View.OnClickListener{
	
	private MyViewpager pager;
	private ImageView btnInto;
	/**
	 * Page indices of the guide pager; they are also used as indexes into loadingIndex, so there
	 * are exactly four pages.
	 */
	private final int CURRENT_PAGE_ZERO = 0;
	private final int CURRENT_PAGE_ONE = 1;
	private final int CURRENT_PAGE_TWO = 2;
	private final int CURRENT_PAGE_THREE = 3;
	/**
	 * Updated in onPageSelected; read only by the empty onUp checks.
	 */
	private int currentPage = 0;
	private Intent intent;
	private SetCheckUpdate checkUpdateBean;
	/**
	 * Server-side version code parsed from the update reply; it stays 0 when the reply has no
	 * version code, so no update is offered.
	 */
	private int versionCode;
	/**
	 * Installed version code from the package manager, set in initVariable; it is compared with
	 * versionCode.
	 */
	private int getCode;
	private List<Integer> contentList = new ArrayList<Integer>();
	private int[] loadingIndex;   //引导页指示图
	private int width;
	private int height;
	private int m_area;
	private ImageView img;
	private Button jump;   //登录切换按钮
	/**
	 * Approval state that drives routing in message 0: 3 goes home, 2 or 4 goes to the audit
	 * screen, 1 goes to the authentication screen, and anything else goes to login.
	 */
	private int approveFlag;
	private AnimationDrawable animation;
	private ImageView ivLoading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_loading_layout);
		MobclickAgent.updateOnlineConfig(this);
	    MobclickAgent.setDebugMode(true);
		dismissTop();
		// The area value passed in by the starter defaults to 23 and is copied into Constants so
		// that later requests such as sendRequest can read it.
		m_area = getIntent().getIntExtra("m_area", 23);
		Constants.m_area = m_area;
		userShare = UserSharedData.getInstance();
		userShare.SetContext(getApplicationContext());
		loadingIndex = new int[] { R.drawable.ic_loading_01,R.drawable.ic_loading_02,R.drawable.ic_loading_03,R.drawable.ic_loading_04 };
		setViews();
		getWindowHW();
	}
	@Override
	public void getWindowHW() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		width = dm.widthPixels;  //获取宽度
		height = dm.heightPixels;  //获取高度
		SharedPreferences sp = getSharedPreferences("common", Context.MODE_PRIVATE);
		sp.edit().putInt("height", height).commit();
		sp.edit().putInt("width", width).commit();
		Log.e("", width + "--" + height);
	}
	@Override
	protected void initVariable() {
		// If the package lookup fails, getCode stays 0, so any positive server version counts as
		// newer.
		try {
			getCode = getApplicationContext().getPackageManager().getPackageInfo("com.torriren.doctor", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void setTitleViews() {
	}
	@Override
	protected void setViews() {
		btnInto = (ImageView)findViewById(R.id.activity_loading_iv_register);
		ivLoading = (ImageView)findViewById(R.id.activity_loading_iv_loading);
		jump = (Button) findViewById(R.id.activity_loading_bt);
		jump.setOnClickListener(this);
		btnInto.setOnClickListener(this);
		// "isFirst" is cleared as soon as the guide is built, so the guide shows once even if the
		// user leaves before reaching the last page.
		if(SPHelper.make(this).getBooleanData("isFirst", true)){
			fillScroll();
			SPHelper.make(this).setBooleanData("isFirst", false);
		}else {
			// A stored approval flag of 3 skips the network check. The message is queued rather
			// than handled inline, so approveFlag = 3 on the next line is already set when message
			// 0 reads it.
			if(userShare.GetApproveFlag()==3){
				handler.sendEmptyMessage(0);
				approveFlag=3;
			}else {
				// Logged in but not yet approved: the server is asked for the current approval
				// flag (request 1).
				if(userShare.GetFlag()){
					checkApproveFlag();
				}else {
					// Not logged in: after a two-second splash, message 1 opens the login screen.
					handler.sendEmptyMessageDelayed(1, 2000);
				}
			}
		}
	}
	
	/**
	 * Request code 1. Success continues in handleJson case 1; failure still sends message 0 from
	 * handleResult or handleNetErr, so the user is never left on the splash screen.
	 */
	private void checkApproveFlag(){
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", userShare.GetUserID()+"");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/doctor!getDoctorApproveFlag.action?mobileType=android", params, callBack, 1);
	}

	/**
	 * Request code 0. It is sent from message 2 just before finish(), and its reply only ever
	 * opens UpdateDialogActivity as a new task.
	 */
	protected void sendRequest() {
		AjaxParams params = new AjaxParams();
		params.put("fileName","BSKDoctor");
		params.put("m_area",Constants.m_area+"");
		params.put("doctorId",userShare.GetUserID()+"");
		System.out.println("----检测版本更新:---->>");
		httpRequest.get("https://203.0.113.10:8090/facade/su_checkSoftwareUpdate.do?mobileType=android", params, callBack, 0);
	}

	/** 获取用户信息 */
	private void getPersonInformation() {
		// Request code 2. It is sent when message 0 routes an approved user home, and the reply
		// refreshes the stored profile.
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.phone",userShare.GetPhone()+"");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/doctor!getDoctorInfo.action?mobileType=android", params, callBack, 2);
	}
	
	@Override
	protected void handleResult(int requestCode, HttpResult result) {
		// Every reply is parsed into a BaseBean first. Only code 1 passes its data to handleJson;
		// any other code shows the server message.
		String baseJson = result.baseJson;
		System.out.println("-----json:------"+baseJson);
		BaseBean baseBean = LogicBase.getInstance().parseData(baseJson);
		switch (baseBean.getCode()) {
		case 1:
			handleJson(requestCode, baseBean.getData());
			break;
		default:
			// A failed approval check still routes from the stored state, so startup continues.
			if(requestCode==1){
				handler.sendEmptyMessage(0);
			}		
			showToast(baseBean.getMsg());
			break;
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0:
			try {
				checkUpdateBean = LogicSet.parseCheckUpdate(jsonString);
				// An empty version string leaves versionCode at its previous value, which is 0
				// unless an earlier reply set it.
				if(!TextUtils.isEmpty(checkUpdateBean.getVersionCode())){
					versionCode = Integer.valueOf(checkUpdateBean.getVersionCode());
				}
				// Example: with 12 installed and 13 from the server, the update dialog opens with
				// the message, the forced-update flag and the download URL.
				if(getCode < versionCode) {
					Intent intent = new Intent(this, UpdateDialogActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("msg", checkUpdateBean.getContent());
					intent.putExtra("isUpdate", checkUpdateBean.getIsUpdate());
					intent.putExtra("requesturl", checkUpdateBean.getUrl());
					startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				JSONObject object=new JSONObject(jsonString);
				// optInt yields 0 when the key is missing. The flag then matches no branch in
				// message 0, so the user is sent to login.
				approveFlag = object.optInt("approveFlag");  //申请
				userShare.SaveApproveFlag(approveFlag);
				handler.sendEmptyMessage(0);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				dismissLoading();
				JSONObject json_result = new JSONObject(jsonString);
				//保存个人信息
				int user_cid = json_result.getInt("cid");
				String phone=json_result.getString("phone");
				String invitationCode=json_result.getString("askCode");
				int approveFlag=json_result.getInt("approveFlag");
				String name=json_result.getString("name");
				String personImage=json_result.getString("personImage");
				String profession=json_result.getString("profession");
				String hospital=json_result.getString("hospital");
				String spec_clinic=json_result.getString("spec_clinic");
				userShare.SaveName(name);
				userShare.SaveUserID(user_cid);
				userShare.SavePhone(phone);
				userShare.SaveInvitationCode(invitationCode);
				userShare.SaveApproveFlag(approveFlag);
				userShare.SaveHeadPortrait(personImage);
				userShare.SaveProfession(profession);
				userShare.SaveHospital(hospital);
				userShare.SaveSpec_clinic(spec_clinic);
				userShare.SaveFlag(true);		
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the four guide pages from one layout, each showing its own image from contentList.
	 * The pager indicator and the button visibility follow the selected page.
	 */
	private void fillScroll() {

		contentList.add(R.drawable.ic_loading01);
		contentList.add(R.drawable.ic_loading02);
		contentList.add(R.drawable.ic_loading03);
		contentList.add(R.drawable.ic_loading04);
		
		pager = (MyViewpager) findViewById(R.id.activity_loading_layout_mgll);
		View view1 = LayoutInflater.from(this).inflate(
				R.layout.view_loading_frond_layout, null);
		View view2 = LayoutInflater.from(this).inflate(
				R.layout.view_loading_frond_layout, null);
		View view3 = LayoutInflater.from(this).inflate(
				R.layout.view_loading_frond_layout, null);
		View view4 = LayoutInflater.from(this).inflate(
				R.layout.view_loading_frond_layout, null);
		
		// Starts the indicator at page 0, because onPageSelected does not fire for the initial
		// page.
		btnInto.setImageResource(loadingIndex[0]);
		
		ImageView iv1 = (ImageView) view1.findViewById(R.id.view_loading_front_layout);
		ImageView iv2 = (ImageView) view2.findViewById(R.id.view_loading_front_layout);
		ImageView iv3 = (ImageView) view3.findViewById(R.id.view_loading_front_layout);
		ImageView iv4 = (ImageView) view4.findViewById(R.id.view_loading_front_layout);
		iv1.setImageResource(contentList.get(0));
		iv2.setImageResource(contentList.get(1));
		iv3.setImageResource(contentList.get(2));
		iv4.setImageResource(contentList.get(3));

		
		List<View> list = new ArrayList<View>();
		list.add(view1);
		list.add(view2);
		list.add(view3);
		list.add(view4);
		
		// 添加到ViewPager
		pager.setAdapter(new LoadingViewPagerAdapter(list));
		// Both the up and scroll callbacks only inspect their arguments and do nothing.
		pager.setOnUpListener(new MyViewpager.onUpListener() {

			@Override
			public void onUp(boolean isLeft) {

				if(currentPage == CURRENT_PAGE_ZERO && !isLeft){
				}
				if(currentPage == CURRENT_PAGE_THREE && isLeft){
				}
			}
		});
		
		pager.setOnScrollListener( new MyViewpager.onScrollListener() {
			
			@Override
			public void scrollLong(boolean isLeft, float longs) {
			}
		});
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only the last page shows the jump button. position also indexes loadingIndex, so
				// the pager and loadingIndex must have the same length.
				currentPage = position;
				switch (position) {
				case CURRENT_PAGE_THREE:
					jump.setVisibility(View.VISIBLE);
					
					break;
				case CURRENT_PAGE_TWO:
					jump.setVisibility(View.GONE);
					break;
				case CURRENT_PAGE_ONE:
					jump.setVisibility(View.GONE);
					break;
				case CURRENT_PAGE_ZERO:
					jump.setVisibility(View.GONE);
					break;
				}
				btnInto.setImageResource(loadingIndex[position]);
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_loading_bt:
			if(userShare.GetApproveFlag()==3){
				handler.sendEmptyMessage(0);
				approveFlag=3;
			}else {
				if(userShare.GetFlag()){
					checkApproveFlag();
				}else {
					handler.sendEmptyMessageDelayed(1, 2000);
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Created in onCreate before setViews, which reads it immediately.
	 */
	private UserSharedData userShare;
	
	@Override
	public void handleNetErr(int requestCode, int errorCode) {
		super.handleNetErr(requestCode, errorCode);
		if(requestCode==1){
			handler.sendEmptyMessage(0);
		}
		if(errorCode ==HttpExceptionResult.TASK_RESULT_NET_UNCONNECT){
			showToast("请连接网络！");
		} else {
			showToast("网络连接错误！");
		}
	}
	/**
	 * Runs on the main looper. Message 0 chooses the target, message 2 launches it after a
	 * two-second delay, and message 1 is the direct path to login.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				// The logged-in state is checked first; without it, any approval flag leads to
				// login.
				if(userShare.GetFlag()){
					if(approveFlag==3){
						intent = new Intent(LoadingActivity.this, HomeTabActivity.class);
						// The profile fetch runs in parallel with the two-second wait, so the
						// stored profile may be refreshed before or after the home screen opens.
						getPersonInformation();
					}else if(approveFlag==2||approveFlag==4){ 
						intent = new Intent(LoadingActivity.this, AuditActivity.class);
						}else if (approveFlag==1) {
								intent = new Intent(LoadingActivity.this, SetAuthenticationActivity.class);
								intent.putExtra("type", 3);
							}else {
								intent = new Intent(LoadingActivity.this, LoginActivity.class);
							}
					}else {
						intent = new Intent(LoadingActivity.this, LoginActivity.class);
					}
				// Whichever target was chosen, it is launched through message 2 after the splash
				// delay.
				handler.sendEmptyMessageDelayed(2, 2000);
				break;
			case 1:
				intent = new Intent(LoadingActivity.this, LoginActivity.class);
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(LoadingActivity.this);
				finish();
				break;
			case 2:
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(LoadingActivity.this); // 动画
				// The update check is sent after the next activity has started; its dialog is
				// flagged as a new task because this activity finishes right after.
				sendRequest();
				finish();
				break;
				
			}
		};
	};
}
