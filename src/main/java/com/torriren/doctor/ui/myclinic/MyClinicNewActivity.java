/*
 * Shows a doctor's clinic page: the profile header, star rating, free-trial switch, two service
 * prices and up to three recent reviews, all loaded by one GET request. getMyClinicRequest runs at
 * startup, from the retry button and on a "refresh_my_clinic_new" broadcast. handleJson then fills
 * the views from the parsed bean and keeps serviceList, appraiseList and trial for later clicks.
 * Tapping the switch sends the opposite trial value through ChangeFreeTrial, and its reply flips
 * the local flag and the switch image. Other taps open settings, pricing, profile, review and
 * invite screens, passing data from the last loaded reply.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.myclinic.AppraiseListBean;
import com.torriren.doctor.bean.myclinic.DocServiceListBean;
import com.torriren.doctor.bean.myclinic.MyClinicNewBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicMyClinic;
import com.torriren.doctor.ui.mypatient.BskAddPatientActivity;
import com.torriren.doctor.ui.person.SettingActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.bitmap.FinalBitmap;
import com.ixvivel.struct2.bitmap.FinalBitmapManager;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @description 诊所类：主界面
 */
public class MyClinicNewActivity extends BaseActivity {

	// 请求码
	private static final int HTTP_REQUEST_MY_CLINIC_MAIN = 0;
	/**
	 * Request codes route each reply in handleJson and each failure in handleNetErr: 0 is the page
	 * load and 1 is the free-trial change.
	 */
	private static final int HTTP_REQUEST_MY_CLINIC_TRIAL = 1;

	private LinearLayout llPrivateSet, llPhoneSet, llAllContent,
			llComment,llComment01,llComment02,llComment03;
	private TextView tvPrivateSet, tvPhoneSet, tvPersonalSet, tvMoreComment,
			tvPersonalContent, tvInvite, tvName, tvClass, tvHospital, tvFans,tvDiscussNum,tvInformation,
			tvFreeExplain,tvPrivateUnit,tvPrivatePrice,tvPhonePrice,tvPhoneUnits,tvCon01,tvCon02,tvCon03,tvPhone01,tvPhone02,tvPhone03;
	private ImageView ivHead, ivSwitch;
	// 申明Bitmap
	private FinalBitmap finBitmap;
	private RatingBar rateBar;
	/**
	 * Free-trial flag copied from the last page reply. 0 is shown as switched on and 1 as switched
	 * off. Any other value leaves the flag as it was, and then a switch tap sends nothing.
	 */
	private int trial;
	private Intent intent;
	private UserSharedData User;
	/**
	 * Replaced on each successful load. It starts as an empty bean from initVariable, so a tap
	 * that comes before the first reply reads its empty fields.
	 */
	private MyClinicNewBean bean;
	/**
	 * Empty until the first reply, so before that both price-setting taps fall through to their
	 * toast.
	 */
	private List<DocServiceListBean> serviceList;
	private List<AppraiseListBean> appraiseList;
	private RelativeLayout allRlHead;
	
	
	// 广播
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The receiver is registered only for this action, so the check matches every
			// broadcast it gets.
			if (intent.getAction().equals("refresh_my_clinic_new")) {
				getMyClinicRequest();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_my_clinic_new_layout);
		// Registered here and unregistered in onDestroy, so other screens can force a reload while
		// this activity exists.
		registerReceiver(receiver, new IntentFilter("refresh_my_clinic_new"));
		setViews();
	}

	@Override
	protected void initVariable() {
		// 实例化图片加载
		finBitmap = FinalBitmapManager.getFinalBitmapManager(this)
				.getFinalBitmap("img_small");
		// The shared user store supplies the phone and doctor ID that both requests send.
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		bean = new MyClinicNewBean();
		serviceList = new ArrayList<DocServiceListBean>();
		appraiseList = new ArrayList<AppraiseListBean>();
	}

	@Override
	protected void setTitleViews() {
		// The left icon is hidden, though doClickAction still handles its id by finishing the
		// activity.
		titleIvLeft.setVisibility(View.INVISIBLE);
		titleIvRight.setVisibility(View.VISIBLE);
		titleIvRight.setImageResource(R.drawable.home_share_selector);
		// The right text and the right icon both open SettingActivity through the same case in
		// doClickAction.
		setRightText(true, "设置", 0, null);
		titleText.setText("我的诊所");
	}

	@Override
	protected void setViews() {
		llPrivateSet = (LinearLayout) findViewById(R.id.activity_my_clinic_new_ll_private_set);
		llPhoneSet = (LinearLayout) findViewById(R.id.activity_my_clinic_new_ll_phone_set);
		allRlHead = (RelativeLayout) findViewById(R.id.activity_my_clinic_all_rl_head);
		llPrivateSet.setOnClickListener(this);
		llPhoneSet.setOnClickListener(this);
		allRlHead.setOnClickListener(this);
		llAllContent = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_con);
		llComment = (LinearLayout) findViewById(R.id.activity_my_clinic_new_ll_comment);
		// The content stays hidden until handleJson makes it visible on the first successful
		// reply.
		llAllContent.setVisibility(View.GONE);
		llComment01 = (LinearLayout) findViewById(R.id.activity_my_clinic_new_ll_comment_01);
		llComment02 = (LinearLayout) findViewById(R.id.activity_my_clinic_new_ll_comment_02);
		llComment03 = (LinearLayout) findViewById(R.id.activity_my_clinic_new_ll_comment_03);
		tvPhone01 = (TextView) findViewById(R.id.activity_my_clinic_new_tv_comment_phone_01);
		tvCon01 = (TextView) findViewById(R.id.activity_my_clinic_new_tv_comment_con_01);
		tvPhone02 = (TextView) findViewById(R.id.activity_my_clinic_new_tv_comment_phone_02);
		tvCon02 = (TextView) findViewById(R.id.activity_my_clinic_new_tv_comment_con_02);
		tvPhone03 = (TextView) findViewById(R.id.activity_my_clinic_new_tv_comment_phone_03);
		tvCon03 = (TextView) findViewById(R.id.activity_my_clinic_new_tv_comment_con_03);
		tvInformation = (TextView) findViewById(R.id.activity_my_clinic_tv_information);
		tvPrivateSet = (TextView) findViewById(R.id.activity_my_clinic_new_tv_private_set);
		tvPhoneSet = (TextView) findViewById(R.id.activity_my_clinic_new_tv_phone_set);
		tvPersonalSet = (TextView) findViewById(R.id.activity_my_clinic_new_tv_personal_set);
		tvMoreComment = (TextView) findViewById(R.id.activity_my_clinic_tv_more);
		tvPersonalContent = (TextView) findViewById(R.id.activity_my_clinic_new_tv_personal_content);
		tvInvite = (TextView) findViewById(R.id.activity_my_clinic_tv_invite);
		tvName = (TextView) findViewById(R.id.activity_my_clinic_tv_name);
		tvClass = (TextView) findViewById(R.id.activity_my_clinic_tv_class);
		tvHospital = (TextView) findViewById(R.id.activity_my_clinic_tv_hospital);
		tvFans = (TextView) findViewById(R.id.activity_my_clinic_tv_fans);
		ivHead = (ImageView) findViewById(R.id.activity_my_clinic_iv_head);
		tvDiscussNum = (TextView) findViewById(R.id.activity_my_clinic_new_tv_discussnum);
		tvFreeExplain = (TextView) findViewById(R.id.activity_my_clinic_new_tv_explain);
		tvPrivateUnit = (TextView) findViewById(R.id.activity_my_clinic_new_tv_private_unit);
		tvPrivatePrice = (TextView) findViewById(R.id.activity_my_clinic_new_tv_private_price);
		tvPhonePrice = (TextView) findViewById(R.id.activity_my_clinic_new_tv_phone_price);
		tvPhoneUnits = (TextView) findViewById(R.id.activity_my_clinic_new_tv_phone_unit);
		rateBar = (RatingBar) findViewById(R.id.activity_my_clinic_new_rb_star);
		ivSwitch = (ImageView) findViewById(R.id.activity_my_clinic_new_iv_switch);
		ivSwitch.setOnClickListener(this);
		tvPersonalSet.setOnClickListener(this);
		tvMoreComment.setOnClickListener(this);
		tvInvite.setOnClickListener(this);
		// 先隐藏评论项
		llComment01.setVisibility(View.GONE);
		llComment02.setVisibility(View.GONE);
		llComment03.setVisibility(View.GONE);
		// Starts the first load. It reads User, so initVariable must already have run before
		// setViews.
		getMyClinicRequest();
	}

	private void getMyClinicRequest() {

		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("mobile", User.GetPhone());
		// The numeric ID becomes a string by concatenation with an empty string.
		params.put("docId", User.GetUserID() + "");
		// A successful reply goes to handleJson with code 0, and a failure goes to handleNetErr.
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/ndoctor!getMyClinicInfo.action?mobileType=android",
				params, callBack, HTTP_REQUEST_MY_CLINIC_MAIN);
		System.out.println("-----params:--->>" + params);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.title_tv_right:
		case R.id.title_iv_right:
			// 跳转到系统设置
			intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_net_error_btn:
			// Undoes what handleNetErr did by showing the content again and hiding the error
			// layout, then reloads.
			contentLayout.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
			getMyClinicRequest();
			break;
		//设置免费试用
		case R.id.activity_my_clinic_new_iv_switch:
			// Sends the opposite of the current value. The switch image does not change here but
			// only when the reply arrives in handleJson.
			if (trial == 0) {
				ChangeFreeTrial(1);
			} else if (trial == 1) {
				ChangeFreeTrial(0);
			}
			
			break;
		case R.id.activity_my_clinic_new_ll_private_set:
			// The private doctor service is taken to be the first entry of the service list.
			if (serviceList.size() >= 1) {
				// 跳转到私人医生服务设置页
				intent = new Intent(this, SetPrivatePriceActivity.class);
				intent.putExtra("serviceId", serviceList.get(0).getServiceId());
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(this);
			} else {
				showToast("没有可设置的私人医生服务");
			}
			break;
		case R.id.activity_my_clinic_new_ll_phone_set:
			// The phone service is taken to be the second entry, so at least two services are
			// needed; its price and state go to the next screen.
			if (serviceList.size() >= 2) {
				intent = new Intent(this, SetPhonePriceActivity.class);
				intent.putExtra("serviceId", serviceList.get(1).getServiceId());
				intent.putExtra("price", serviceList.get(1).getPrice() + "");
				intent.putExtra("state", serviceList.get(1).getState());
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(this);
			} else {
				showToast("没有可设置的医生服务");
			}
			break;
		case R.id.activity_my_clinic_new_tv_personal_set:
			// 跳转到修改个人简介页面
			intent = new Intent(this, SetPersonalNewActivity.class);
			// Passes the resume from the last reply, which is the empty bean's value before any
			// load.
			intent.putExtra("content", bean.getResume());
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_all_rl_head:
			intent = new Intent(this, SetPersonalInformationActivity.class);
			intent.putExtra("into_tab", 1);
			intent.putExtra("type", 1);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_tv_more:
			intent = new Intent(this,CommentActivity.class);
			intent.putExtra("rank", 4);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_tv_invite:
			intent = new Intent(this,BskAddPatientActivity.class);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case HTTP_REQUEST_MY_CLINIC_MAIN:
			try {
				// Shown before parsing, so the layout is visible even if parsing throws.
				llAllContent.setVisibility(View.VISIBLE);
				DecimalFormat formatter = new DecimalFormat("0.0");

				// The lists now point at the new bean's lists, which the click handlers read
				// later.
				bean = LogicMyClinic.parseMyClinicNew(jsonString);
				serviceList = bean.getDocServiceList();
				appraiseList = bean.getAppraiseList();

				tvName.setText(bean.getName());
				tvHospital.setText(bean.getHospital());
				tvClass.setText(bean.getWorkCall());
				tvFans.setText("粉丝" + bean.getCareNum());
				tvDiscussNum.setText("(" + bean.getDiscussSumNum() + ")");
				// Concatenating with an empty string turns a null resume into the text "null".
				tvPersonalContent.setText(bean.getResume()+"");
				rateBar.setRating((float)(bean.getStar()));
				// 0 shows the pressed switch and "on", and 1 shows the normal switch and "off".
				// Any other value leaves both views and the flag unchanged.
				if (bean.getTrial() == 0) {
					trial = 0;
					ivSwitch.setImageResource(R.drawable.ic_my_clinic_set_price_check_pressed);
					tvFreeExplain.setText("免费试用（已开启）");
				} else if (bean.getTrial() == 1) {
					trial = 1;
					ivSwitch.setImageResource(R.drawable.ic_my_clinic_set_price_check_normal);
					tvFreeExplain.setText("免费试用（未开启）");
				}
				// The avatar URL is the server root plus the relative path from the reply. The
				// placeholder drawable shows until the image loads.
				finBitmap.display(ivHead, "https://203.0.113.10:8082/"
						+ bean.getPersonImage(),
						R.drawable.ic_personal_infor_photo_icon);

				// Prices and reviews are both handled inside this check, so with no services the
				// review block keeps its earlier state.
				if (serviceList.size() > 0) {
					//设置服务金额
					if (serviceList.size() <= 1) {
					    tvPrivatePrice.setText(serviceList.get(0).getPrice()+"");
						tvPrivateUnit.setText("元/"+serviceList.get(0).getUnits());
					} else if (serviceList.size() <= 2){
						 tvPrivatePrice.setText(serviceList.get(0).getPrice()
									+ "");
						 tvPrivateUnit.setText("元/"+serviceList.get(0).getUnits());
						//设置电话服务金额
						 if (serviceList.get(1).getState() == 0) {
							tvPhonePrice.setTextColor(getResources().getColor(R.color.text_color_a1a1a1));
							tvPhonePrice.setText(serviceList.get(1).getPrice() + "");
							tvPhoneUnits.setText("元/"+serviceList.get(1).getUnits());
							}else if (serviceList.get(1).getState() == 1) {
								tvPhonePrice.setTextColor(getResources().getColor(R.color.text_color_45ce4d));
								tvPhonePrice.setText(serviceList.get(1).getPrice() + "");
								tvPhoneUnits.setText("元/"+serviceList.get(1).getUnits());
							}
					}

					// Three or more reviews: setComment fills all three rows and the "more" link
					// appears. With fewer, the link is hidden and the rows are filled by hand
					// below.
					if (appraiseList.size() >= 3) {
						tvMoreComment.setVisibility(View.VISIBLE);
						llComment.setVisibility(View.VISIBLE);
						setComment();
					} else {
						llComment.setVisibility(View.VISIBLE);
						tvMoreComment.setVisibility(View.GONE);
					// Exactly two reviews show rows one and two. Row three keeps the visibility it
					// had before.
					if (appraiseList.size()>1) {
						llComment01.setVisibility(View.VISIBLE);
						llComment02.setVisibility(View.VISIBLE);
						tvCon01.setText(appraiseList.get(0).getContent());
						if (TextUtils.isEmpty(appraiseList.get(0)
								.getClientName())) {
							String phone = appraiseList.get(0)
									.getClientPhone();
							if (!TextUtils.isEmpty(phone)) {
								// Masks the middle of the phone number: "01234567890" becomes
								// "012" + "****" + "7890". For a 5-character number,
								// substring(min(7,5)) is empty, so the result is "123****". The
								// min calls keep short numbers from throwing.
								phone = phone.substring(0, Math.min(3, phone.length())) + "****"
										+ phone.substring(Math.min(7, phone.length()));
								tvPhone01.setText(phone + "  评论：");
							}
						} else {
							tvPhone01.setText(appraiseList.get(0)
									.getClientName()
									+ "  评论：");
						}
						
						tvCon02.setText(appraiseList.get(1).getContent());
						if (TextUtils.isEmpty(appraiseList.get(1)
								.getClientName())) {
							String phone = appraiseList.get(1)
									.getClientPhone();
							if (!TextUtils.isEmpty(phone)) {
								phone = phone.substring(0, Math.min(3, phone.length())) + "****"
										+ phone.substring(Math.min(7, phone.length()));
								tvPhone02.setText(phone + "  评论：");
							}
						} else {
							tvPhone02.setText(appraiseList.get(1)
									.getClientName()
									+ "  评论：");
						}
						
						
					}else if (appraiseList.size()>0) {
						llComment01.setVisibility(View.VISIBLE);
						tvCon01.setText(appraiseList.get(0).getContent());
						if (TextUtils.isEmpty(appraiseList.get(0)
								.getClientName())) {
							String phone = appraiseList.get(0)
									.getClientPhone();
							if (!TextUtils.isEmpty(phone)) {
								phone = phone.substring(0, Math.min(3, phone.length())) + "****"
										+ phone.substring(Math.min(7, phone.length()));
								tvPhone01.setText(phone + "  评论：");
							}
						}else {
							tvPhone01.setText(appraiseList.get(0)
									.getClientName()
									+ "  评论：");
						}
					}else {
						// No reviews hides every row and the whole review block.
						llComment01.setVisibility(View.GONE);
						llComment02.setVisibility(View.GONE);
						llComment03.setVisibility(View.GONE);
						llComment.setVisibility(View.GONE);
					}
						
					}
				}

				dismissLoading();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case HTTP_REQUEST_MY_CLINIC_TRIAL :

		// The reply body is not read. The flag and image are flipped to match the value that
		// ChangeFreeTrial sent, which was the opposite of the flag.
		if (trial == 0) {
			trial = 1;
			ivSwitch.setImageResource(R.drawable.ic_my_clinic_set_price_check_normal);
			tvFreeExplain.setText("免费试用（未开启）");
		} else if (trial == 1) {
			trial = 0;
			ivSwitch.setImageResource(R.drawable.ic_my_clinic_set_price_check_pressed);
			tvFreeExplain.setText("免费试用（已开启）");
		}

		// Ends the loading shown by ChangeFreeTrial.
		dismissLoading();
		break;
		default:
			break;
		}
	}

	/**
	 * Needs at least three reviews, which handleJson checks before the call, and fills the rows
	 * from the first three only.
	 */
	private void setComment() {
		llComment01.setVisibility(View.VISIBLE);
		llComment02.setVisibility(View.VISIBLE);
		llComment03.setVisibility(View.VISIBLE);
		//设置第一条评论
		tvCon01.setText(appraiseList.get(0).getContent());
		// The client name is used if present, otherwise the masked phone as in handleJson. If both
		// are empty, the row label keeps its previous text.
		if (TextUtils.isEmpty(appraiseList.get(0).getClientName())){
			String phone = appraiseList.get(0).getClientPhone();
			if (!TextUtils.isEmpty(phone)) {
				phone = phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()));
				tvPhone01.setText(phone+"  评论：");
			}
		}else {
			tvPhone01.setText(appraiseList.get(0).getClientName()+"  评论：");
		}
		//设置第二条评论
		tvCon02.setText(appraiseList.get(1).getContent());
		if (TextUtils.isEmpty(appraiseList.get(1).getClientName())){
			String phone = appraiseList.get(1).getClientPhone();
			if (!TextUtils.isEmpty(phone)) {
				phone = phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()));
				tvPhone02.setText(phone+"  评论：");
			}
		}else {
			tvPhone02.setText(appraiseList.get(1).getClientName()+"  评论：");
		}
		
		//设置第三条评论
		tvCon03.setText(appraiseList.get(2).getContent());
		if (TextUtils.isEmpty(appraiseList.get(2).getClientName())){
			String phone = appraiseList.get(2).getClientPhone();
			if (!TextUtils.isEmpty(phone)) {
				phone = phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()));
				tvPhone03.setText(phone+"  评论：");
			}
		}else {
			tvPhone03.setText(appraiseList.get(2).getClientName()+"  评论：");
		}
	}
	
	@Override
	protected void onDestroy() {
		// Paired with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void handleNetErr(int requestCode, int errorCode) {

		// Both requests end here on failure, so the loading is dismissed and the content swapped
		// for the error layout; the retry button in doClickAction reverses this.
		super.handleNetErr(requestCode, errorCode);
		dismissLoading();
		contentLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.VISIBLE);

		// 2：网络未连接
		if (errorCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			ivNetError.setImageResource(R.drawable.ic_net_unconnect);
		} else {
			ivNetError.setImageResource(R.drawable.ic_net_bad);
		}
	}
	//是否免费试用
	private void ChangeFreeTrial(int code) {

		// Sends the new trial value, 0 or 1, as doctorInfo.trial along with the doctor ID and
		// phone. The loading it starts is ended in handleJson's trial case or in handleNetErr.
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("docId", User.GetUserID() + "");
		params.put("mobile", User.GetPhone());
		params.put("doctorInfo.trial", code + "");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/ndoctor!setTrialFree.action?mobileType=android",
				params, callBack, HTTP_REQUEST_MY_CLINIC_TRIAL);
	}

}
