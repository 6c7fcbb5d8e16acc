/*
 * Shows the stored user's clinic page: profile details, fan count, review counts, the positive
 * rate, four service price tiles and up to three recent reviews. setViews binds the views, hides
 * the content block and sends one GET request with request code 0. handleJson case 0 parses the
 * reply through LogicMyClinic into a MyClinicBean and fills the views from it. Clicks go through
 * doClickAction to other screens, passing small integer extras. A "refresh_my_clinic" broadcast,
 * registered in onCreate and unregistered in onDestroy, repeats the request. handleNetErr swaps in
 * the error layout, whose retry button also repeats the request.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.myclinic.AppraiseListBean;
import com.torriren.doctor.bean.myclinic.MyClinicBean;
import com.torriren.doctor.bean.myclinic.ServiceListBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicMyClinic;
import com.torriren.doctor.ui.person.AuthenticationInformationActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.bitmap.FinalBitmap;
import com.ixvivel.struct2.bitmap.FinalBitmapManager;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyClinicActivity extends BaseActivity{
	private TextView tvInformation, tvExpertiseSet, tvServiceSet, tvMoreComment, tvName, tvClass,
	tvHospital, tvFans, tvRate, tvGoodNum, tvMidNum, tvBadNum, tvSpec,tvPersonBuy,tvPersonPeriodUnits,tvPersonPrice;
	private LinearLayout llAllContent, llGoodComment, llMiddleComment, llBadComment,llComment01,llComment02,llComment03;
	private TextView tvCon01,tvCon02,tvCon03,tvPhone01,tvPhone02,tvPhone03;
	private ImageView ivPerson,ivImage,ivClinic,ivPhone;
	/**
	 * Shared by every navigation branch in doClickAction; each branch replaces it with a fresh
	 * Intent before starting the next screen.
	 */
	private Intent intent;
	/**
	 * Singleton that supplies the user id and phone sent as request parameters.
	 */
	private UserSharedData User;
	private ImageView ivHead;
	private TextView tvImageBuy,tvImagePeriodUnits,tvImagePrice;
	private TextView tvClinicBuy,tvClinicPeriodUnits,tvClinicPrice;
	private TextView tvPhoneBuy,tvPhonePeriodUnits,tvPhonePrice;
	/**
	 * The bean and both lists start empty and are replaced wholesale by each parsed response;
	 * setComment reads appraiseList from this field.
	 */
	private MyClinicBean bean;
	private List<ServiceListBean> serviceList;
	private List<AppraiseListBean> appraiseList;
	/**
	 * Loader taken from the "img_small" configuration and used only for the head image.
	 */
	private FinalBitmap finBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_my_clinic_layout);
		// Registered for the whole lifetime of the activity and paired with unregisterReceiver in
		// onDestroy, so refresh broadcasts can reload the page while it exists.
		registerReceiver(receiver, new IntentFilter("refresh_my_clinic"));
		dismissTop();
		// setViews is called here directly, and it ends by starting the network request.
		setViews();
	}

	@Override
	protected void initVariable() {
		finBitmap = FinalBitmapManager.getFinalBitmapManager(this).getFinalBitmap("img_small");
		User = UserSharedData.getInstance();
		// Passing the application context instead of this activity keeps the singleton from
		// holding a reference to the activity.
		User.SetContext(getApplicationContext());
		bean = new MyClinicBean();
		serviceList = new ArrayList<ServiceListBean>();
		appraiseList = new ArrayList<AppraiseListBean>();
	}

	@Override
	protected void setTitleViews() {
		this.titleIvRight.setVisibility(View.INVISIBLE);
		this.titleText.setText("我的诊所");
	}

	@Override
	protected void setViews() {
		this.llAllContent = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_con);
		this.llGoodComment = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_good_comment);
		this.llMiddleComment = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_middle_comment);
		this.llBadComment = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_bad_comment);
		// The content block stays hidden until handleJson makes it visible on the first response.
		this.llAllContent.setVisibility(View.GONE);
		this.llComment01 = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_comment_01);
		this.llComment02 = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_comment_02);
		this.llComment03 = (LinearLayout) findViewById(R.id.activity_my_clinic_ll_comment_03);
		this.tvPhone01 = (TextView) findViewById(R.id.activity_my_clinic_tv_comment_phone_01);
		this.tvCon01 = (TextView) findViewById(R.id.activity_my_clinic_tv_comment_con_01);
		this.tvPhone02 = (TextView) findViewById(R.id.activity_my_clinic_tv_comment_phone_02);
		this.tvCon02 = (TextView) findViewById(R.id.activity_my_clinic_tv_comment_con_02);
		this.tvPhone03 = (TextView) findViewById(R.id.activity_my_clinic_tv_comment_phone_03);
		this.tvCon03 = (TextView) findViewById(R.id.activity_my_clinic_tv_comment_con_03);
		this.tvInformation = (TextView) findViewById(R.id.activity_my_clinic_tv_information);
		this.tvExpertiseSet = (TextView) findViewById(R.id.activity_my_clinic_tv_expertise_set);
		this.tvServiceSet = (TextView) findViewById(R.id.activity_my_clinic_tv_service_set);
		this.tvMoreComment = (TextView) findViewById(R.id.activity_my_clinic_tv_more);
		this.tvName = (TextView) findViewById(R.id.activity_my_clinic_tv_name);
		this.tvClass = (TextView) findViewById(R.id.activity_my_clinic_tv_class);
		this.tvHospital = (TextView) findViewById(R.id.activity_my_clinic_tv_hospital);
		this.tvFans = (TextView) findViewById(R.id.activity_my_clinic_tv_fans);
		this.tvRate = (TextView) findViewById(R.id.activity_my_clinic_tv_rate);
		this.tvGoodNum = (TextView) findViewById(R.id.activity_my_clinic_tv_good_num);
		this.tvMidNum = (TextView) findViewById(R.id.activity_my_clinic_tv_middle_num);
		this.tvBadNum = (TextView) findViewById(R.id.activity_my_clinic_tv_bad_num);
		this.tvSpec = (TextView) findViewById(R.id.activity_my_clinic_tv_spec_clinic);
		this.ivHead = (ImageView) findViewById(R.id.activity_my_clinic_iv_head);
		this.tvPersonBuy = (TextView) findViewById(R.id.activity_my_clinic_tv_private_buy_num);
		this.tvPersonPeriodUnits = (TextView) findViewById(R.id.activity_my_clinic_tv_person_units);
		this.tvPersonPrice = (TextView) findViewById(R.id.activity_my_clinic_tv_private_price);
		
		this.tvImageBuy = (TextView) findViewById(R.id.activity_my_clinic_tv_image_buy_num);
		this.tvImagePeriodUnits = (TextView) findViewById(R.id.activity_my_clinic_tv_image_units);
		this.tvImagePrice = (TextView) findViewById(R.id.activity_my_clinic_tv_image_price);
		this.tvClinicBuy = (TextView) findViewById(R.id.activity_my_clinic_tv_clinic_buy_num);
		this.tvClinicPeriodUnits = (TextView) findViewById(R.id.activity_my_clinic_tv_clinic_units);
		this.tvClinicPrice = (TextView) findViewById(R.id.activity_my_clinic_tv_clinic_price);
		this.tvPhoneBuy = (TextView) findViewById(R.id.activity_my_clinic_tv_phone_buy_num);
		this.tvPhonePeriodUnits = (TextView) findViewById(R.id.activity_my_clinic_tv_phone_units);
		this.tvPhonePrice = (TextView) findViewById(R.id.activity_my_clinic_tv_phone_price);
		
		this.ivClinic = (ImageView) findViewById(R.id.activity_my_clinic_iv_clinic);
		this.ivImage = (ImageView) findViewById(R.id.activity_my_clinic_iv_image);
		this.ivPerson = (ImageView) findViewById(R.id.activity_my_clinic_iv_person);
		this.ivPhone = (ImageView) findViewById(R.id.activity_my_clinic_iv_phone);
		
		this.tvInformation.setOnClickListener(this);
		this.tvExpertiseSet.setOnClickListener(this);
		this.tvServiceSet.setOnClickListener(this);
		this.tvMoreComment.setOnClickListener(this);
		this.llGoodComment.setOnClickListener(this);
		this.llMiddleComment.setOnClickListener(this);
		this.llBadComment.setOnClickListener(this);
		// The three review rows start hidden; handleJson reveals only as many rows as there are
		// reviews.
		this.llComment01.setVisibility(View.GONE);
		this.llComment02.setVisibility(View.GONE);
		this.llComment03.setVisibility(View.GONE);
		
		// Sent last so that every view field is bound before a response can be handled.
		getMyClinicRequest();
	}

	private void getMyClinicRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		// The user id is sent under two keys, along with the stored phone number.
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("mobile", User.GetPhone());
		params.put("docId",User.GetUserID()+"");
		// Request code 0 links this call to case 0 in handleJson; failures reach handleNetErr.
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/ndoctor!getMyClinicInfo.action?mobileType=android", params, callBack, 0);
		System.out.println("-----params:--->>"+params);
	}

	@Override
	protected void doClickAction(int id) {
		switch(id) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		case R.id.activity_my_clinic_tv_information:  //个人信息
			// The extras into_tab=1 and type=1 go to the personal information screen unchanged.
			intent = new Intent(this, SetPersonalInformationActivity.class);
			intent.putExtra("into_tab", 1);
			intent.putExtra("type", 1);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		// The rank extra tells CommentActivity which list to show: 1 for good, 2 for middle, 3 for
		// bad and 4 for the "more" link.
		case R.id.activity_my_clinic_ll_good_comment: //好评
			intent = new Intent(this, CommentActivity.class);
			intent.putExtra("rank", 1);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_ll_middle_comment: //中评
			intent = new Intent(this, CommentActivity.class);
			intent.putExtra("rank", 2);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_ll_bad_comment: //差评
			intent = new Intent(this, CommentActivity.class);
			intent.putExtra("rank", 3);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_tv_more: //更多评论
			intent = new Intent(this, CommentActivity.class);
			intent.putExtra("rank", 4);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_tv_expertise_set:
			intent = new Intent(this, AuthenticationInformationActivity.class);
			// fromType=1 is the only extra passed to the authentication screen.
			intent.putExtra("fromType", 1);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		case R.id.activity_my_clinic_tv_service_set: //服务价格
			intent = new Intent(this, SetServicePriceNewActivity.class);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(this);
			break;
		// The retry button restores the content layout, hides the error layout and requests again;
		// the request shows the loading indicator itself.
		case R.id.activity_net_error_btn:
			contentLayout.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
			getMyClinicRequest();
			break;
		
		}
	}


	@Override
	protected void handleJson(int requestCode, String jsonStr) {
		switch(requestCode) {
		case 0:
			try {
				// The block is made visible before parsing, so a JSONException still leaves it on
				// screen with whatever text the views already held.
				this.llAllContent.setVisibility(View.VISIBLE);
				// One decimal place, e.g. 87.5.
				DecimalFormat df=new DecimalFormat("0.0");
	    		bean = LogicMyClinic.parseMyClinic(jsonStr);
	    		// The lists are taken from the new bean before any row is filled, because
	    		// setComment and the branches below read these fields.
	    		serviceList = bean.getServiceList();
	    		appraiseList = bean.getAppraiseList();
	    		this.tvName.setText(bean.getName()); //姓名
	    		this.tvHospital.setText(bean.getHospital()); //医院
	    		this.tvClass.setText(bean.getEducation()+" "+bean.getDivision());  //学位 和 科室
	    		this.tvFans.setText("粉丝"+bean.getFans());  //粉丝
	    		this.tvGoodNum.setText(bean.getDiscussGoodNum()+"");  //好评数
	    		this.tvMidNum.setText(bean.getDiscussCommonNum()+""); //中评数
	    		this.tvBadNum.setText(bean.getDiscussBadNum()+"");    //差评数
	    		this.tvSpec.setText(bean.getSpec_clinic());
	    		// The head image URL is the server root plus the relative path from the bean; the
	    		// drawable is the default image given to the loader.
	    		finBitmap.display(ivHead, "https://203.0.113.10:8082/"+bean.getPersonImage(), R.drawable.ic_personal_infor_photo_icon);
	    		
	    		// A total below 1 would make the division below divide by zero, so the rate is
	    		// shown as "0".
	    		if(bean.getDiscussSumNum() < 1){//除以0时为0
	    			this.tvRate.setText("0"); //好评率
	    		}else{
	    			// Multiplying by 100f forces floating-point division. For example, 7 good of 8
	    			// total gives 700/8 = 87.5, shown as "87.5", and 2 of 3 gives 66.666…, shown
	    			// as "66.7".
	    			this.tvRate.setText(df.format((bean.getDiscussGoodNum()*100f)/bean.getDiscussSumNum()));  //好评率
	    		}
	    		
	    		// The tiles and the review rows are filled only when there are at least four
	    		// services. Indexes 0 to 3 map to the private, image, clinic and phone tiles in
	    		// that order.
	    		if(serviceList.size() > 3){
	    			
	    			// State 0 sets the grey icon and a light grey price; state 1 sets the coloured
	    			// icon and an orange price. Any other value leaves the icon and colour as they
	    			// were.
	    			if(serviceList.get(0).getState() == 0){
	    				ivPerson.setImageResource(R.drawable.ic_my_clinic_private_icon_grey);
	    				tvPersonPrice.setTextColor(Color.rgb(236, 236, 236));
	    			}
	    			else if(1 == serviceList.get(0).getState()){
	    				ivPerson.setImageResource(R.drawable.ic_my_clinic_private_icon);
	    				tvPersonPrice.setTextColor(Color.rgb(244, 122, 0));
	    			}
	    			
	    			if(serviceList.get(1).getState() == 0){
	    				ivImage.setImageResource(R.drawable.ic_my_clinic_image_icon_grey);
	    				tvImagePrice.setTextColor(Color.rgb(236,236,236));
	    			}
	    			else if(1 == serviceList.get(1).getState()){
	    				ivImage.setImageResource(R.drawable.ic_my_clinic_image_icon);
	    				tvImagePrice.setTextColor(Color.rgb(244, 122, 0));
	    			}
	    			
	    			if(serviceList.get(2).getState() == 0){
	    				ivClinic.setImageResource(R.drawable.ic_my_clinic_clinic_icon_grey);
	    				tvClinicPrice.setTextColor(Color.rgb(236, 236, 236));
	    			}
	    			else if(1 == serviceList.get(2).getState()){
	    				ivClinic.setImageResource(R.drawable.ic_my_clinic_clinic_icon);
	    				tvClinicPrice.setTextColor(Color.rgb(244, 122, 0));
	    			}
	    			
	    			if(serviceList.get(3).getState() == 0){
	    				ivPhone.setImageResource(R.drawable.ic_my_clinic_phone_icon_grey);
	    				tvPhonePrice.setTextColor(Color.rgb(236, 236, 236));
	    			}
	    			else if(1 == serviceList.get(3).getState()){
	    				ivPhone.setImageResource(R.drawable.ic_my_clinic_phone_icon);
	    				tvPhonePrice.setTextColor(Color.rgb(244, 122, 0));
	    			}
	    			
	    			// Each tile shows its buyer count followed by "people bought" and its price
	    			// after a yuan sign; the first tile's unit is per week and the other three are
	    			// per visit.
	    			this.tvPersonBuy.setText(serviceList.get(0).getBuyNum()+"人购买");
	    			this.tvPersonPrice.setText("￥"+serviceList.get(0).getPrice());
	    			this.tvPersonPeriodUnits.setText("/周");
	    			
	    			this.tvImageBuy.setText(serviceList.get(1).getBuyNum()+"人购买");
	    			this.tvImagePrice.setText("￥"+serviceList.get(1).getPrice());
	    			this.tvImagePeriodUnits.setText("/次");
	    			
	    			this.tvClinicBuy.setText(serviceList.get(2).getBuyNum()+"人购买");
	    			this.tvClinicPrice.setText("￥"+serviceList.get(2).getPrice());
	    			this.tvClinicPeriodUnits.setText("/次");
	    			
	    			this.tvPhoneBuy.setText(serviceList.get(3).getBuyNum()+"人购买");
	    			this.tvPhonePrice.setText("￥"+serviceList.get(3).getPrice());
	    			this.tvPhonePeriodUnits.setText("/次");
	    			
	    			// The total review count chooses the rows: above 3 shows the "more" link and
	    			// three rows, 3 shows three rows, 2 shows two, 1 shows one, and 0 hides them
	    			// all. The rows are chosen by this count, not by the list size, so
	    			// appraiseList must hold at least min(total, 3) entries or get throws
	    			// IndexOutOfBoundsException.
	    			if(bean.getDiscussSumNum() > 3){
	    				this.tvMoreComment.setVisibility(View.VISIBLE);
	    				setComment();
	    			}else{
	    				this.tvMoreComment.setVisibility(View.GONE);
	    				
	    				if(bean.getDiscussSumNum() > 2){
		    				setComment();
		    			}
		    			else if(bean.getDiscussSumNum() > 1){
		    				this.llComment01.setVisibility(View.VISIBLE);
		    				this.llComment02.setVisibility(View.VISIBLE);
		    				tvCon01.setText(appraiseList.get(0).getContent());
		    				// A non-empty client name is shown as it is; otherwise the masked
		    				// phone is used. If both are empty, the label keeps its previous text.
		    				if(TextUtils.isEmpty(appraiseList.get(0).getClientName())){
		    					String phone = appraiseList.get(0).getClientPhone();
		    					if(!TextUtils.isEmpty(phone)){
		    						// The first three characters and everything from index 7 on
		    						// are kept, with "****" between them: "12345678901" becomes
		    						// "123****8901". The Math.min guards keep short strings in
		    						// range, so "12345" becomes "123****".
		    						phone = phone.substring(0, Math.min(3, phone.length()))+"****"+phone.substring(Math.min(7, phone.length()));
		    						tvPhone01.setText(phone+"  "+"评论：");
		    					}
		    				}else{
		    					tvPhone01.setText(appraiseList.get(0).getClientName()+"  "+"评论：");
		    				}
		    				tvCon02.setText(appraiseList.get(1).getContent());
		    				if(TextUtils.isEmpty(appraiseList.get(1).getClientName())){
		    					String phone = appraiseList.get(1).getClientPhone();
		    					if(!TextUtils.isEmpty(phone)){
		    						phone = phone.substring(0, Math.min(3, phone.length()))+"****"+phone.substring(Math.min(7, phone.length()));
		    						tvPhone02.setText(phone+"  "+"评论：");
		    					}
		    				}else{
		    					tvPhone02.setText(appraiseList.get(1).getClientName()+"  "+"评论：");
		    				}
		    			}else if(bean.getDiscussSumNum() > 0){
		    				this.llComment01.setVisibility(View.VISIBLE);
		    				tvCon01.setText(appraiseList.get(0).getContent());
		    				if(TextUtils.isEmpty(appraiseList.get(0).getClientName())){
		    					String phone = appraiseList.get(0).getClientPhone();
		    					if(!TextUtils.isEmpty(phone)){
		    						phone = phone.substring(0, Math.min(3, phone.length()))+"****"+phone.substring(Math.min(7, phone.length()));
		    						tvPhone01.setText(phone+"  "+"评论：");
		    					}
		    				}else{
		    					tvPhone01.setText(appraiseList.get(0).getClientName()+"  "+"评论：");
		    				}
		    			}else{
		    				// Hiding all three rows again matters on a refresh, where an earlier
		    				// response may have shown them.
		    				this.llComment01.setVisibility(View.GONE);
		    				this.llComment02.setVisibility(View.GONE);
		    				this.llComment03.setVisibility(View.GONE);
		    			}
	    				
	    			}
	    			
	    			// The loading indicator is dismissed here, after the tiles and reviews are
	    			// filled.
	    			dismissLoading();
	    		}
				
			}catch(JSONException e) {
				// A parse failure is only printed; the views keep their previous values.
				e.printStackTrace();
			}
			break;
		}
	}
	/**
	 * Fills all three review rows from the first three entries of appraiseList, so the list needs
	 * at least three entries. Each row uses the client name or the same phone masking used in
	 * handleJson.
	 */
	private void setComment(){
		this.llComment01.setVisibility(View.VISIBLE);
		this.llComment02.setVisibility(View.VISIBLE);
		this.llComment03.setVisibility(View.VISIBLE);
		tvCon01.setText(appraiseList.get(0).getContent());
		if(TextUtils.isEmpty(appraiseList.get(0).getClientName())){
			String phone = appraiseList.get(0).getClientPhone();
			if(!TextUtils.isEmpty(phone)){
				// Same masking: "12345678901" becomes "123****8901".
				phone = phone.substring(0, Math.min(3, phone.length()))+"****"+phone.substring(Math.min(7, phone.length()));
				tvPhone01.setText(phone+"  "+"评论：");
			}
		}else{
			tvPhone01.setText(appraiseList.get(0).getClientName()+"  "+"评论：");
		}
		tvCon02.setText(appraiseList.get(1).getContent());
		if(TextUtils.isEmpty(appraiseList.get(1).getClientName())){
			String phone = appraiseList.get(1).getClientPhone();
			if(!TextUtils.isEmpty(phone)){
				phone = phone.substring(0, Math.min(3, phone.length()))+"****"+phone.substring(Math.min(7, phone.length()));
				tvPhone02.setText(phone+"  "+"评论：");
			}
		}else{
			tvPhone02.setText(appraiseList.get(1).getClientName()+"  "+"评论：");
		}
		tvCon03.setText(appraiseList.get(2).getContent());
		if(TextUtils.isEmpty(appraiseList.get(2).getClientName())){
			String phone = appraiseList.get(2).getClientPhone();
			if(!TextUtils.isEmpty(phone)){
				phone = phone.substring(0, Math.min(3, phone.length()))+"****"+phone.substring(Math.min(7, phone.length()));
				tvPhone03.setText(phone+"  "+"评论：");
			}
		}else{
			tvPhone03.setText(appraiseList.get(2).getClientName()+"  "+"评论：");
		}
	}
	/**
	 * Any broadcast received here repeats the full request, which then refills every view through
	 * handleJson.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter passed in onCreate already limits delivery to this action, so the check
			// only guards against other registrations of the same receiver.
			if(intent.getAction().equals("refresh_my_clinic")){
				getMyClinicRequest();
			}
		}
		
	};

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	@Override
	public void handleNetErr(int requestCode, int errCode) {
		super.handleNetErr(requestCode, errCode);
		dismissLoading();
		contentLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.VISIBLE);
		if(errCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT){ //2:断网
			ivNetError.setImageResource(R.drawable.ic_net_unconnect);
		}
		else{
			ivNetError.setImageResource(R.drawable.ic_net_bad);
		}
	}
}
