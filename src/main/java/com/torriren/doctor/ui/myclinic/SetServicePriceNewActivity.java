/*
 * Lets a doctor switch six paid consultation services on or off, set a price for each, and save
 * them to the server. On start the screen fetches the doctor's current service list with request
 * code 0. It copies each item's id, price and state into fields and mirrors them into the
 * checkboxes and price boxes. After that, the checkbox listener and a broadcast receiver keep
 * those state fields in step with the UI. Saving validates every price box, rebuilds six
 * ServiceItemBean objects from the stored ids and states plus the typed prices, and posts them as
 * a JSON array with request code 1.
 */
package com.torriren.doctor.ui.myclinic;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.bean.myclinic.ServiceItemBean;
import com.torriren.doctor.bean.myclinic.ServiceListNewBean;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.logic.LogicMyClinic;
import com.torriren.doctor.ui.mytask.MyShareActivity;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.utils.SPHelper;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;

/***
 * 服务设置 (新)
 **/
@SuppressLint("ResourceAsColor")
public class SetServicePriceNewActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * The layout must be set before setViews, because setViews looks up child views by id and ends
	 * by starting the fetch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_set_service_price_new_layout);
		setViews();
	}

	private int width;

	private TextView tvSetTime;
	private TextView tvKeepPhone;
	private CheckBox cbClinic;
	private CheckBox cbImage;
	private CheckBox cbPersonal;
	private CheckBox cbPhone;

	private EditText edtClinicPrice;
	private EditText edtImagePrice;
	private EditText edtPersonMonth;
	private EditText edtPersonSeason;
	private EditText edtPersonWeek;
	private EditText edtPhonePrice;

	private Intent intent;
	private int height;

	/**
	 * Working copies of the six services. The parsed response replaces them, and save replaces
	 * them again with fresh objects, so nothing carries over between those two points.
	 */
	private ServiceItemBean privateWBean;
	private ServiceItemBean privateMBean;
	private ServiceItemBean privateSBean;
	private ServiceItemBean pictureBean;
	private ServiceItemBean outpatientBean;
	private ServiceItemBean phoneBean;
	private ServiceListNewBean bean;
	private List<ServiceItemBean> list;

	/**
	 * Server ids of each service, taken from the fetch and sent back on save so the server can
	 * match each item. They stay 0 until the first response has been parsed.
	 */
	private int privateWId;
	private int privateMId;
	private int privateSId;
	private int pictureId;
	private int outpatientId;
	private int phoneId;

	/**
	 * Prices as loaded, used only to fill the price boxes. Save reads prices from the text boxes,
	 * not from these fields.
	 */
	private int privateWPrice;
	private int privateMPrice;
	private int privateSPrice;
	private int picturePrice;
	private int outpatientPrice;
	private int phonePrice;

	/**
	 * State of each service: 1 means enabled and 0 means disabled. The response sets them first,
	 * then the checkbox listener or the receiver changes them, and save sends them unchanged.
	 */
	private int privateWState;
	private int privateMState;
	private int privateSState;
	private int pictureState;
	private int outpatientState;
	private int phoneState;

	private UserSharedData User;

	/**
	 * The receiver is registered here and unregistered in onDestroy. The empty beans and the list
	 * created here are reused later by save.
	 */
	@Override
	protected void initVariable() {
		registerReceiver(receiver, new IntentFilter("colse_phone_ask"));

		privateWBean = new ServiceItemBean();
		privateMBean = new ServiceItemBean();
		privateSBean = new ServiceItemBean();
		pictureBean = new ServiceItemBean();
		phoneBean = new ServiceItemBean();

		bean = new ServiceListNewBean();
		list = new ArrayList<ServiceItemBean>();
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		SPHelper sp = SPHelper.make(getApplicationContext());
		width = sp.getIntData("width", 480);
	}

	/**
	 * Handles the "colse_phone_ask" action by switching the phone service off, the same as
	 * unchecking its box. The state becomes 0, the time and keep-phone links become grey and
	 * unclickable, and the price box becomes read-only.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// setChecked only notifies the listener when the checked state actually changes. The
			// explicit steps below therefore apply whether or not the box was already unchecked.
			cbPhone.setChecked(false);
			phoneState = 0;
			tvKeepPhone.setClickable(false);
			tvKeepPhone.setTextColor(Color.rgb(199, 197, 197));
			tvSetTime.setClickable(false);
			tvSetTime.setTextColor(Color.rgb(199, 197, 197));
			edtPhonePrice.setInputType(InputType.TYPE_NULL);
			edtPhonePrice.setTextColor(Color.rgb(199, 197, 197));
		}
	};

	@Override
	protected void onDestroy() {
		// Matches the registration in initVariable, so the receiver is not kept registered after
		// the activity ends.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void setTitleViews() {
		// The right title text becomes the save button, which doClickAction handles under
		// title_tv_right.
		titleIvRight.setVisibility(View.INVISIBLE);
		titleTextRight.setVisibility(View.VISIBLE);
		titleTextRight.setText("保存");
		titleText.setText("设置服务");

	}

	@Override
	protected void setViews() {
		tvSetTime = (TextView) this.findViewById(R.id.activity_set_service_price_new_tv_set_time);
		tvKeepPhone = (TextView) this.findViewById(R.id.activity_set_service_price_new_tv_keep_phone);
		cbClinic = (CheckBox) this.findViewById(R.id.activity_set_service_price_new_check_clinic);
		cbImage = (CheckBox) this.findViewById(R.id.activity_set_service_price_new_check_image);
		cbPersonal = (CheckBox) this.findViewById(R.id.activity_set_service_price_new_check_person);
		cbPhone = (CheckBox) this.findViewById(R.id.activity_set_service_price_new_check_phone);

		edtClinicPrice = (EditText) this.findViewById(R.id.activity_set_service_price_new_edt_clinic);
		edtImagePrice = (EditText) this.findViewById(R.id.activity_set_service_price_new_edt_image);
		edtPersonMonth = (EditText) this.findViewById(R.id.activity_set_service_price_new_edt_person_month);
		edtPersonSeason = (EditText) this.findViewById(R.id.activity_set_service_price_new_edt_person_season);
		edtPersonWeek = (EditText) this.findViewById(R.id.activity_set_service_price_new_edt_person_week);
		edtPhonePrice = (EditText) this.findViewById(R.id.activity_set_service_price_new_edt_phone);

		// Listeners are attached before the setChecked(true) below, so that call already runs
		// onCheckedChanged. The clinic state becomes 1 and its box becomes editable until the
		// fetched data overrides them.
		cbClinic.setOnCheckedChangeListener(this);
		cbImage.setOnCheckedChangeListener(this);
		cbPersonal.setOnCheckedChangeListener(this);
		cbPhone.setOnCheckedChangeListener(this);

		tvSetTime.setOnClickListener(this);
		tvKeepPhone.setOnClickListener(this);

		cbClinic.setChecked(true);
		// The fetch result fills the fields through the code 0 branch of handleJson. On failure,
		// handleNetErr shows the error screen instead.
		getServiceRequest();
	}

	/**
	 * Sends the user id under two keys plus the phone number. Request code 0 routes the response
	 * to the first branch of handleJson.
	 */
	private void getServiceRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("mobile", User.GetPhone());
		params.put("docId", User.GetUserID() + "");
		httpRequest.get("https://203.0.113.10:8082/bsk_doctor/service!queryServiceInfoListByDocId.action?mobileType=android",
				params, callBack, 0);
	}

	/**
	 * Jackson turns list into a JSON array stored under "param", so the save branch of
	 * doClickAction must fill list first. If serialization throws IOException, the stack trace is
	 * printed and no request is sent.
	 */
	private void sendServiceRequest() {
		showLoading();
		ObjectMapper om = new ObjectMapper();

		try {
			AjaxParams params = new AjaxParams();
			params.put("param", om.writeValueAsString(list));
			params.put("mobile", User.GetPhone());
			params.put("docId", User.GetUserID() + "");
			httpRequest.post("https://203.0.113.10:8082/bsk_doctor/service!updateServiceInfoOfDoctor.action?mobileType=android",
					params, callBack, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void doClickAction(int id) {
		// Dispatches clicks by view id; ids not listed here are ignored.
		switch (id) {
		case R.id.activity_set_service_price_new_tv_set_time:
			intent = new Intent(SetServicePriceNewActivity.this,
					SetPhoneTimeNewActivity.class);
			startActivity(intent);
			break;
		case R.id.activity_set_service_price_new_tv_keep_phone:
			setKeepPhone();
			break;
		// Retry from the network error screen: reverses what handleNetErr did and fetches again.
		case R.id.activity_net_error_btn:
			contentLayout.setVisibility(View.VISIBLE);
			netErrorLayout.setVisibility(View.GONE);
			getServiceRequest();
			break;
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(SetServicePriceNewActivity.this);
			break;
		case R.id.title_tv_right:
			// checkEmpty guarantees each box holds 1 to 9 digits, so the Integer.valueOf calls
			// below cannot throw and always fit in an int, since 999999999 is less than
			// 2147483647.
			if (checkEmpty()) {
				// Each bean is rebuilt from its saved id and state plus the price typed in its
				// box. A disabled service is still sent, with its price and state 0.
				privateWBean = new ServiceItemBean();
				privateWBean.setId(privateWId);
				privateWBean.setPrice(Integer.valueOf(edtPersonWeek.getText()
						.toString()));
				privateWBean.setState(privateWState);

				privateMBean = new ServiceItemBean();
				privateMBean.setId(privateMId);
				privateMBean.setPrice(Integer.valueOf(edtPersonMonth.getText()
						.toString()));
				privateMBean.setState(privateMState);

				privateSBean = new ServiceItemBean();
				privateSBean.setId(privateSId);
				privateSBean.setPrice(Integer.valueOf(edtPersonSeason.getText()
						.toString()));
				privateSBean.setState(privateSState);

				pictureBean = new ServiceItemBean();
				pictureBean.setId(pictureId);
				pictureBean.setPrice(Integer.valueOf(edtImagePrice.getText()
						.toString()));
				pictureBean.setState(pictureState);

				outpatientBean = new ServiceItemBean();
				outpatientBean.setId(outpatientId);
				outpatientBean.setPrice(Integer.valueOf(edtClinicPrice.getText()
						.toString()));
				outpatientBean.setState(outpatientState);

				phoneBean = new ServiceItemBean();
				phoneBean.setId(phoneId);
				phoneBean.setPrice(Integer.valueOf(edtPhonePrice.getText()
						.toString()));
				phoneBean.setState(phoneState);

				// Clearing first keeps repeated saves from adding duplicates. The JSON array order
				// is outpatient, private week, month, season, picture, phone.
				list.clear();
				list.add(outpatientBean);
				list.add(privateWBean);
				list.add(privateMBean);
				list.add(privateSBean);
				list.add(pictureBean);
				list.add(phoneBean);
				sendServiceRequest();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 监测价格是否为空或不是数字(最多9位)
	 * 
	 * @return
	 */
	private boolean checkEmpty() {
		// Checks the boxes in a fixed order and stops at the first failure, showing one toast. The
		// regex \d{1,9} rejects empty text, signs, spaces, decimals and more than nine digits. For
		// example, an image price of "3" passes the regex but 3 < 5 returns false, while "abc"
		// fails at the regex. Only image (5) and phone (15) have minimums, and every box is
		// checked whether or not its service is on.
		if (!edtImagePrice.getText().toString().matches("\\d{1,9}")) {
			showToast("请输入图文咨询价格");
			return false;
		} else if (Integer.valueOf(edtImagePrice.getText().toString()) < 5) {
			showToast("图文咨询最低价格为5元");
			return false;
		} else if (!edtPhonePrice.getText().toString().matches("\\d{1,9}")) {
			showToast("请输入电话咨询的价格");
			return false;
		} else if (Integer.valueOf(edtPhonePrice.getText().toString()) < 15) {
			showToast("电话咨询最低价格为15元");
			return false;
		} else if (!edtPersonWeek.getText().toString().matches("\\d{1,9}")) {
			showToast("请输入私人医生周价格");
			return false;
		} else if (!edtPersonMonth.getText().toString().matches("\\d{1,9}")) {
			showToast("请输入私人医生月价格");
			return false;
		} else if (!edtPersonSeason.getText().toString().matches("\\d{1,9}")) {
			showToast("请输入私人医生季度价格");
			return false;
		} else if (!edtClinicPrice.getText().toString().matches("\\d{1,9}")) {
			showToast("请输入门诊预约的价格");

			return false;
		}
		return true;
	}

	@Override
	protected void handleJson(int requestCode, String json) {
		// Code 0 fills the screen from the fetched list; code 1 means the save succeeded.
		switch (requestCode) {
		case 0:
			try {
				// If parsing throws JSONException, every step below is skipped and the screen
				// keeps its earlier values.
				bean = LogicMyClinic.parseServiceAndTimeNew(json);

				privateWBean = bean.getPrivateW();
				privateMBean = bean.getPrivateM();
				privateSBean = bean.getPrivateS();
				pictureBean = bean.getPicture();
				outpatientBean = bean.getOutpatient();
				phoneBean = bean.getPhone();

				privateWId = privateWBean.getId();
				privateMId = privateMBean.getId();
				privateSId = privateSBean.getId();
				pictureId = pictureBean.getId();
				outpatientId = outpatientBean.getId();
				phoneId = phoneBean.getId();

				privateWPrice = privateWBean.getPrice();
				privateMPrice = privateMBean.getPrice();
				privateSPrice = privateSBean.getPrice();
				picturePrice = pictureBean.getPrice();
				outpatientPrice = outpatientBean.getPrice();
				phonePrice = phoneBean.getPrice();

				privateWState = privateWBean.getState();
				privateMState = privateMBean.getState();
				privateSState = privateSBean.getState();
				pictureState = pictureBean.getState();
				outpatientState = outpatientBean.getState();
				phoneState = phoneBean.getState();

				// The boxes are filled before the state branches so the text shows whether or not
				// a box ends up read-only.
				edtClinicPrice.setText(outpatientPrice + "");
				edtImagePrice.setText(picturePrice + "");
				edtPersonMonth.setText(privateMPrice + "");
				edtPersonSeason.setText(privateSPrice + "");
				edtPersonWeek.setText(privateWPrice + "");
				edtPhonePrice.setText(phonePrice + "");
				// The week state alone decides the checkbox and all three private-doctor boxes. A
				// state other than 0 or 1 leaves the checkbox and boxes as they were.
				if (privateWState == 0) {
					cbPersonal.setChecked(false);
					edtPersonWeek.setInputType(InputType.TYPE_NULL);
					edtPersonMonth.setInputType(InputType.TYPE_NULL);
					edtPersonSeason.setInputType(InputType.TYPE_NULL);

					edtPersonWeek.setTextColor(Color.rgb(199, 197, 197));
					edtPersonMonth.setTextColor(Color.rgb(199, 197, 197));
					edtPersonSeason.setTextColor(Color.rgb(199, 197, 197));
				} else if (1 == privateWState) {
					cbPersonal.setChecked(true);
					edtPersonWeek
							.setInputType(InputType.TYPE_CLASS_PHONE);
					edtPersonMonth
							.setInputType(InputType.TYPE_CLASS_PHONE);
					edtPersonSeason
							.setInputType(InputType.TYPE_CLASS_PHONE);

					edtPersonWeek.setTextColor(Color.BLACK);
					edtPersonMonth.setTextColor(Color.BLACK);
					edtPersonSeason.setTextColor(Color.BLACK);
				}
				if (pictureState == 0) {
					cbImage.setChecked(false);
					edtImagePrice.setInputType(InputType.TYPE_NULL);
					edtImagePrice.setTextColor(Color.rgb(199, 197, 197));

				} else if (1 == pictureState) {
					cbImage.setChecked(true);
					edtImagePrice
							.setInputType(InputType.TYPE_CLASS_PHONE);
					edtImagePrice.setTextColor(Color.BLACK);

				}
				// The phone state also decides whether the time setup and keep-phone links are
				// clickable.
				if (phoneState == 0) {
					cbPhone.setChecked(false);

					tvKeepPhone.setClickable(false);
					tvKeepPhone.setTextColor(Color.rgb(199, 197, 197));
					tvSetTime.setClickable(false);
					tvSetTime.setTextColor(Color.rgb(199, 197, 197));

					edtPhonePrice.setInputType(InputType.TYPE_NULL);
					edtPhonePrice.setTextColor(Color.rgb(199, 197, 197));

				} else if (1 == phoneState) {
					cbPhone.setChecked(true);

					tvKeepPhone.setClickable(true);
					tvKeepPhone.setTextColor(Color.BLACK);
					tvSetTime.setClickable(true);
					tvSetTime.setTextColor(Color.BLACK);

					edtPhonePrice
							.setInputType(InputType.TYPE_CLASS_PHONE);
					edtPhonePrice.setTextColor(Color.BLACK);

				}
				if (outpatientState == 0) {
					cbClinic.setChecked(false);

					edtClinicPrice.setInputType(InputType.TYPE_NULL);
					edtClinicPrice.setTextColor(Color.rgb(199, 197, 197));

				} else if (1 == outpatientState) {
					cbClinic.setChecked(true);

					edtClinicPrice
							.setInputType(InputType.TYPE_CLASS_PHONE);
					edtClinicPrice.setTextColor(Color.BLACK);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			// The broadcast tells listening screens to reload clinic data. The activity then opens
			// the share screen with type 1 and finishes, so Back does not return here.
			sendBroadcast(new Intent("refresh_my_clinic"));
			intent = new Intent(SetServicePriceNewActivity.this,
					MyShareActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(SetServicePriceNewActivity.this);
			finish();
			showToast("服务修改成功！");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each case copies one checkbox into its state field, then enables the matching boxes
		// (phone input type, black text) or disables them (TYPE_NULL, grey). The setChecked calls
		// inside do not recurse, because CompoundButton only notifies when the state changes.
		switch (buttonView.getId()) {
		case R.id.activity_set_service_price_new_check_clinic:
			if (!isChecked) {
				cbClinic.setChecked(false);
				outpatientState = 0;
				edtClinicPrice.setInputType(InputType.TYPE_NULL);
				edtClinicPrice.setTextColor(Color.rgb(199, 197, 197));
			} else {
				cbClinic.setChecked(true);
				outpatientState = 1;
				edtClinicPrice
						.setInputType(InputType.TYPE_CLASS_PHONE);
				edtClinicPrice.setTextColor(Color.BLACK);
			}
			break;
		case R.id.activity_set_service_price_new_check_image:
			if (!isChecked) {
				cbImage.setChecked(false);
				pictureState = 0;
				edtImagePrice.setInputType(InputType.TYPE_NULL);
				edtImagePrice.setTextColor(Color.rgb(199, 197, 197));

			} else {
				cbImage.setChecked(true);
				pictureState = 1;
				edtImagePrice
						.setInputType(InputType.TYPE_CLASS_PHONE);
				edtImagePrice.setTextColor(Color.BLACK);
			}
			break;
		case R.id.activity_set_service_price_new_check_person:
			if (!isChecked) {
				cbPersonal.setChecked(false);
				// One checkbox governs all three private-doctor periods, so this listener always
				// sets their three states to the same value.
				privateWState = privateMState = privateSState = 0;
				edtPersonWeek.setInputType(InputType.TYPE_NULL);
				edtPersonMonth.setInputType(InputType.TYPE_NULL);
				edtPersonSeason.setInputType(InputType.TYPE_NULL);

				edtPersonWeek.setTextColor(Color.rgb(199, 197, 197));
				edtPersonMonth.setTextColor(Color.rgb(199, 197, 197));
				edtPersonSeason.setTextColor(Color.rgb(199, 197, 197));

			} else {

				privateWState = privateMState = privateSState = 1;
				cbPersonal.setChecked(true);
				edtPersonWeek
						.setInputType(InputType.TYPE_CLASS_PHONE);
				edtPersonMonth
						.setInputType(InputType.TYPE_CLASS_PHONE);
				edtPersonSeason
						.setInputType(InputType.TYPE_CLASS_PHONE);

				edtPersonWeek.setTextColor(Color.BLACK);
				edtPersonMonth.setTextColor(Color.BLACK);
				edtPersonSeason.setTextColor(Color.BLACK);
			}
			break;
		// Besides the price box, the phone case toggles the two links for time setup and saving
		// the number to contacts.
		case R.id.activity_set_service_price_new_check_phone:
			if (!isChecked) {
				cbPhone.setChecked(false);
				phoneState = 0;
				tvKeepPhone.setClickable(false);
				tvKeepPhone.setTextColor(Color.rgb(199, 197, 197));
				tvSetTime.setClickable(false);
				tvSetTime.setTextColor(Color.rgb(199, 197, 197));

				edtPhonePrice.setInputType(InputType.TYPE_NULL);
				edtPhonePrice.setTextColor(Color.rgb(199, 197, 197));
			} else {

				cbPhone.setChecked(true);
				phoneState = 1;
				tvKeepPhone.setClickable(true);
				tvKeepPhone.setTextColor(Color.BLACK);
				tvSetTime.setClickable(true);
				tvSetTime.setTextColor(Color.BLACK);

				edtPhonePrice
						.setInputType(InputType.TYPE_CLASS_PHONE);
				edtPhonePrice.setTextColor(Color.BLACK);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleNetErr(int requestCode, int errCode) {
		// Hides the content and shows the error panel. The image tells a missing connection apart
		// from any other network error.
		super.handleNetErr(requestCode, errCode);
		dismissLoading();
		contentLayout.setVisibility(View.GONE);
		netErrorLayout.setVisibility(View.VISIBLE);
		if (errCode == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
			ivNetError.setImageResource(R.drawable.ic_net_unconnect);
		} else
			ivNetError.setImageResource(R.drawable.ic_net_bad);
	}

	/**
	 * 保存预约电话到通讯录
	 */
	private void setKeepPhone() {
		// 号码
		String phone = "400-0000-000";
		// 姓名
		String name = "示例医馆";
		// Adds a fixed clinic name and number to the device contacts, but only when a lookup by
		// that number finds nothing.
		ContentResolver cr = getContentResolver();
		/**
		 * 通过号码在通讯录中查找
		 */
		Cursor pCur = cr.query(Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phone),
				new String[] { ContactsContract.PhoneLookup._ID,
						ContactsContract.PhoneLookup.NUMBER,
						ContactsContract.PhoneLookup.DISPLAY_NAME,
						ContactsContract.PhoneLookup.TYPE,
						ContactsContract.PhoneLookup.LABEL }, null, null, null);

		// The PhoneLookup filter URI matches by number, so zero rows means the number is not saved
		// yet. The person row is inserted through the legacy Contacts.People table, and the
		// returned URI's phones directory receives a mobile-type number row.
		if (pCur.getCount() == 0) {
			// 如果为0说明没有存在这个号码
			// 插入一条系统联系人
			ContentValues values = new ContentValues();
			values.put(Contacts.People.NAME, name);
			Uri personUri = cr
					.insert(android.provider.Contacts.People.CONTENT_URI,
							values);
			/**
			 * 操作 电话簿主表 People 表插入联系人 name 后, 取得当前 最后一条联系人的ID并返回URI
			 */
			Uri phoneUri = Uri.withAppendedPath(personUri,
					Contacts.People.Phones.CONTENT_DIRECTORY);

			// Clearing values keeps the name column from being sent with the phone row.
			values.clear();
			values.put(Contacts.People.Phones.TYPE,
					Contacts.People.Phones.TYPE_MOBILE);
			values.put(Contacts.People.Phones.NUMBER, phone);

			cr.insert(phoneUri, values);
			showToast("号码保存成功!");
		} else if (pCur.getCount() > 0) {
			/**
			 * 大于0说明号码已经存在
			 * 
			 */
			showToast("该号码已经存在!");
		}
	}

}
