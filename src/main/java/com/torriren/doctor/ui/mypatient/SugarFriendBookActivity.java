/*
 * Shows a doctor's three paged contact lists (patients, fans and paying clients) as swipe-menu
 * lists switched by a radio group, with one list visible at a time. Each list has its own page
 * counter, a list holding only the latest response, an accumulated list backing its adapter, and a
 * footer for loading or end-of-list text. Each request goes out with a request code (0 fans, 1
 * patients, 4 paid, 3 invite), and handleJson uses that code to append the parsed rows and refresh
 * the matching adapter. Tapping a row saves its details in shared item fields and opens a popup
 * whose buttons read them, and broadcasts reset and reload lists.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.SugarPatientAdapter;
import com.torriren.doctor.bean.mypatient.LstClient;
import com.torriren.doctor.bean.mypatient.PatientBean;
import com.torriren.doctor.bean.mypatient.SugarPatientBean;
import com.torriren.doctor.common.Constants;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.db.MyPatientDBHelper;
import com.torriren.doctor.logic.LogicPatient;
import com.torriren.doctor.ui.chat.ChatActivity;
import com.torriren.doctor.ui.person.DialogRegisterHuanXin;
import com.torriren.doctor.utils.AnimUtil;
import com.torriren.doctor.view.SelectPicPopupWindow;
import com.ixvivel.struct2.http.core.AjaxParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;

/**
 * Acts as its own radio-group, list-item and scroll listener; the scroll callbacks are shared by
 * all three lists and tell them apart by view id.
 */
public class SugarFriendBookActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener,
		AbsListView.OnScrollListener {
	/**
	 * The user ID read from here is sent with every list request and is also the key for locally
	 * stored patient rows.
	 */
	private UserSharedData User;
	private MyPatientDBHelper dbHelper;
	private RadioGroup rgTitle;
	private RadioButton rbPatient;
	private RadioButton rbFans;
	private SwipeMenuListView lvPatient;
	private SwipeMenuListView lvFans;
	private SelectPicPopupWindow popWindow;
	private SugarPatientBean patientBean;
	private SugarPatientAdapter fansAdapter;
	private SugarPatientAdapter patientAdapter;
	/**
	 * fansList, patientList and payAllList accumulate every loaded page and are the lists handed
	 * to the adapters, so a reload clears them rather than replacing them.
	 */
	private List<LstClient> fansList;
	/**
	 * flist, plist and paylist hold only the most recent page; a size below the page size of 10
	 * marks that list's end in onScrollStateChanged.
	 */
	private List<LstClient> flist;
	private List<LstClient> plist;
	private List<LstClient> patientList;
	private SwipeMenuCreator fansCreator;
	private SwipeMenuCreator patientCreator;
	private RadioButton rbPay;

	private SwipeMenuCreator payCreator;
	private SwipeMenuListView lvPay;
	private List<LstClient> paylist;
	private SugarPatientAdapter payAdapter;
	private List<LstClient> payAllList;
	/**
	 * One-based page numbers sent as pageNum; each is raised by one before a load-more request and
	 * reset to 1 by the refresh broadcasts.
	 */
	private int patientPage = 1;
	private int fansPage = 1;
	private int payPage = 1;
	private View ffooterView;
	private View patfooterView;
	private View payFooterView;
	/**
	 * Index of the last visible row, footer included, written by onScroll and read in
	 * onScrollStateChanged.
	 */
	private int lastItem;
	private ProgressBar fbar;
	private TextView tvfPrompt;
	/**
	 * Stays true until the first page of that list parses, so switching to a tab fetches only the
	 * first time.
	 */
	private boolean isFansFirst = true;
	private boolean isPatientFirst = true;
	private boolean isPayFirst = true;
	/** 下一页的请求已发出、回答还没到 */
	private boolean isLoadingMore;
	private ProgressBar patbar;
	private TextView tvpatPrompt;
	private ProgressBar paybar;
	private TextView tvpayPrompt;
	private List<PatientBean> list;
	/**
	 * Details of the last tapped row, kept so the popup's click handler can act on it; register 0
	 * means an unregistered patient, and fans and paid rows always set it to 1.
	 */
	private int register;
	private String itemNickName;
	private int itemClientId;
	private String itemHeadUrl;
	private String itemPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setViews reads the adapters created in initVariable, so those must already exist when it
		// runs.
		setContentViewRes(R.layout.activity_sugar_friend_book_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		dbHelper = new MyPatientDBHelper(getApplicationContext());
		list = new ArrayList<PatientBean>();
		// The receiver registered here is unregistered in onDestroy; the three actions decide
		// which lists reload.
		IntentFilter filter = new IntentFilter();
		filter.addAction("refresh_patient");
		filter.addAction("refresh_my_patient");
		filter.addAction("refresh_all_sugar_friend");
		registerReceiver(receiver, filter);
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		flist = new ArrayList<LstClient>();
		fansList = new ArrayList<LstClient>();
		plist = new ArrayList<LstClient>();
		patientList = new ArrayList<LstClient>();
		paylist = new ArrayList<LstClient>();
		payAllList = new ArrayList<LstClient>();

		// Each adapter is given its accumulated list, and handleJson appends to that same list
		// object before calling notifyDataSetChanged.
		patientAdapter = new SugarPatientAdapter(getApplicationContext(),
				patientList, 0);
		fansAdapter = new SugarPatientAdapter(getApplicationContext(),
				fansList, 1);
		payAdapter = new SugarPatientAdapter(getApplicationContext(),
				payAllList, 1);
	}

	/**
	 * Each reload resets its page to 1 and clears the accumulated list first, because handleJson
	 * appends; without the clear, page 1 would be added after the rows already shown.
	 * refresh_all_sugar_friend reloads all three lists, refresh_my_patient reloads the patient and
	 * paid lists, and refresh_patient reloads only patients.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("refresh_my_patient")) {
				patientPage = 1;
				patientList.clear();
				getPatientRequest();
				payPage = 1;
				payAllList.clear();
				getPayPatientRequest();
			} else if (intent.getAction().equals("refresh_all_sugar_friend")) {
				patientPage = 1;
				patientList.clear();
				getPatientRequest();
				payPage = 1;
				payAllList.clear();
				getPayPatientRequest();
				fansPage = 1;
				fansList.clear();
				getFansRequest();

			} else if ("refresh_patient".equals(intent.getAction())) {
				patientPage = 1;
				patientList.clear();
				getPatientRequest();
			}
		}
	};

	@Override
	protected void setTitleViews() {
		titleText.setText("糖友录");
		// The left icon is hidden; the right icon and the text 添加 both lead to the add-patient
		// screen through doClickAction.
		titleIvLeft.setVisibility(View.INVISIBLE);
		titleIvRight.setVisibility(View.VISIBLE);
		titleIvRight.setImageResource(R.drawable.ic_add_patient_icon);
		setRightText(true, "添加", 0, null);
	}

	@Override
	protected void setViews() {
		// Each list gets its own footer inflated from the same loading layout, with its own
		// progress bar and prompt, hidden until scrolling reaches the end.
		ffooterView = View.inflate(this, R.layout.view_loading_layout, null);
		patfooterView = View.inflate(this, R.layout.view_loading_layout, null);
		payFooterView = View.inflate(this, R.layout.view_loading_layout, null);
		fbar = (ProgressBar) ffooterView
				.findViewById(R.id.loading_pb_loading);
		tvfPrompt = (TextView) ffooterView.findViewById(R.id.loading_tv_text);
		patbar = (ProgressBar) patfooterView
				.findViewById(R.id.loading_pb_loading);
		tvpatPrompt = (TextView) patfooterView
				.findViewById(R.id.loading_tv_text);
		paybar = (ProgressBar) payFooterView
				.findViewById(R.id.loading_pb_loading);
		tvpayPrompt = (TextView) payFooterView.findViewById(R.id.loading_tv_text);
		ffooterView.setVisibility(View.GONE);
		patfooterView.setVisibility(View.GONE);
		payFooterView.setVisibility(View.GONE);
		rgTitle = (RadioGroup) findViewById(R.id.activity_sugar_friend_book_rg);
		rbPatient = (RadioButton) findViewById(R.id.activity_sugar_friend_book_rb_patient);
		rbFans = (RadioButton) findViewById(R.id.activity_sugar_friend_book_rb_fans);
		rbPay = (RadioButton) findViewById(R.id.activity_sugar_friend_book_rb_pay);
		lvPatient = (SwipeMenuListView) findViewById(R.id.activity_sugar_friend_book_lv_patient);
		lvFans = (SwipeMenuListView) findViewById(R.id.activity_sugar_friend_book_lv_fans);
		lvPay = (SwipeMenuListView) findViewById(R.id.activity_sugar_friend_book_lv_pay);

		// The patient list is loaded at once; the other two load on their first tab switch.
		getPatientRequest();
		rgTitle.setOnCheckedChangeListener(this);

		lvPatient.setAdapter(patientAdapter);
		lvFans.addFooterView(ffooterView);
		lvPatient.addFooterView(patfooterView);
		lvPay.addFooterView(payFooterView);
		lvPay.setAdapter(payAdapter);
		lvFans.setAdapter(fansAdapter);
		// Scroll listeners go on all three lists (lvPay at the end of this method), so
		// onScrollStateChanged can page each one.
		lvFans.setOnScrollListener(this);
		lvPatient.setOnScrollListener(this);

		patientCreator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "remark" item
				SwipeMenuItem remarkItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				remarkItem.setBackground(new ColorDrawable(Color.rgb(0xB3, 0xB3,
						0xB3)));
				// set item width
				remarkItem.setWidth(dp2px(80));
				// set item title
				remarkItem.setTitle("备注");
				// set item title font color
				remarkItem.setTitleColor(Color.WHITE);
				// set item title fontsize
				remarkItem.setTitleSize(18);
				// add to menu
				menu.addMenuItem(remarkItem);
			}
		};
		// Only the patient and paid lists get a swipe menu; the fans list has none.
		lvPatient.setMenuCreator(patientCreator);
		// The remark action opens the nickname editor with type 1 for the phone of the swiped row,
		// with position indexing patientList.
		lvPatient
		.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position,
					SwipeMenu menu, int index) {

				Intent intent = new Intent(
						SugarFriendBookActivity.this,
						ModifyNickNameActivity.class);
				intent.putExtra("clientPhone",
						patientList.get(position)
						.getClientPhone());
				intent.putExtra("type", 1);
				startActivity(intent);

				return true;
			}
		});
		

		// Builds the same single grey remark item as patientCreator, for the paid list.
		payCreator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "remark" item
				SwipeMenuItem remarkItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				remarkItem.setBackground(new ColorDrawable(Color.rgb(0xB3, 0xB3,
						0xB3)));
				// set item width
				remarkItem.setWidth(dp2px(80));
				// set item title
				remarkItem.setTitle("备注");
				// set item title font color
				remarkItem.setTitleColor(Color.WHITE);
				// set item title fontsize
				remarkItem.setTitleSize(18);
				// add to menu
				menu.addMenuItem(remarkItem);
			}
		};
		lvPay.setMenuCreator(payCreator);
		lvPay
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(int position,
							SwipeMenu menu, int index) {

						// Reads payAllList so the phone belongs to the swiped row of the paid
						// list.
						Intent intent = new Intent(
								SugarFriendBookActivity.this,
								ModifyNickNameActivity.class);
						intent.putExtra("clientPhone",
								payAllList.get(position)
										.getClientPhone());
						intent.putExtra("type", 1);
						startActivity(intent);

						return true;
					}
				});
		lvPatient.setOnItemClickListener(this);
		lvFans.setOnItemClickListener(this);
		lvPay.setOnItemClickListener(this);
		lvPay.setOnScrollListener(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		// Both the title text and the title icon open the add-patient screen with a slide
		// animation.
		case R.id.title_tv_right:
		case R.id.title_iv_right:
			Intent addIntent = new Intent(this, BskAddPatientActivity.class);
			startActivity(addIntent);
			AnimUtil.pushLeftInAndOut(this);
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches one page of ten patients for the current patientPage; the reply reaches handleJson
	 * under request code 1.
	 */
	private void getPatientRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("pageSize", "10");
		params.put("pageNum", patientPage + "");
		httpRequest.get(
				"https://203.0.113.10:8082/bsk_doctor/service!queryMyPatient.action?mobileType=android",
				params, callBack, 1);
	}
	
	
	/**
	 * Works like getPatientRequest for paid clients, using payPage and request code 4.
	 */
	private void getPayPatientRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("pageSize", "10");
		params.put("pageNum", payPage + "");
		httpRequest.get(
				"https://203.0.113.10:8082/bsk_doctor/service!queryMyPayedClient.action?mobileType=android",
				params, callBack, 4);
	}

	/**
	 * Requests a page of fans for fansPage under request code 0.
	 */
	private void getFansRequest() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("bskDoctorInfo.id", User.GetUserID() + "");
		params.put("pageSize", "10");
		params.put("pageNum", fansPage + "");
		httpRequest.get(
				"https://203.0.113.10:8082/bsk_doctor/doctor!queryMyFansList.action?mobileType=android", params,
				callBack, 0);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.activity_sugar_friend_book_rb_patient:
			lvFans.setVisibility(View.GONE);
			lvPatient.setVisibility(View.VISIBLE);
			lvPay.setVisibility(View.GONE);
			rbPatient.setChecked(true);
			rbFans.setChecked(false);
			rbPay.setChecked(false);
			if (isPatientFirst) {
				getPatientRequest();
			}
			break;
		case R.id.activity_sugar_friend_book_rb_pay:
			rbPatient.setChecked(false);
			rbFans.setChecked(false);
			rbPay.setChecked(true);
			lvPatient.setVisibility(View.GONE);
			lvFans.setVisibility(View.GONE);
			lvPay.setVisibility(View.VISIBLE);
			if (isPayFirst) {
				getPayPatientRequest();
			}
			break;
		case R.id.activity_sugar_friend_book_rb_fans:
			rbPatient.setChecked(false);
			rbFans.setChecked(true);
			rbPay.setChecked(false);
			lvPatient.setVisibility(View.GONE);
			lvFans.setVisibility(View.VISIBLE);
			lvPay.setVisibility(View.GONE);
			if (isFansFirst) {
				getFansRequest();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Both callbacks clear isLoadingMore, so the next scroll to the end can ask for another page
	 * whether the request succeeded or failed.
	 */
	@Override
	protected void onDataLoaded(int requestCode, String json) {
		isLoadingMore = false;
	}

	@Override
	public void onRequestFailed(int requestCode, int errorCode) {
		isLoadingMore = false;
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver from initVariable before the activity is destroyed.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		// Dispatches on the request code given when the request was sent.
		dismissLoading();
		switch (requestCode) {
		case 0:
			try {
				// flist is replaced by the parsed page, so its size reflects only this response
				// for the end-of-list check.
				flist = new ArrayList<LstClient>();
				flist = LogicPatient.parseMyFans(jsonString);
				fansList.addAll(flist);
				fansAdapter.notifyDataSetChanged();
				ffooterView.setVisibility(View.GONE);
				isFansFirst = false;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				// Registered clients and invited clients are merged into one page, and plist's
				// combined size decides whether more pages are requested; for example, 7 clients
				// plus 3 invites make 10, so another page is asked for.
				plist = new ArrayList<LstClient>();
				patientBean = LogicPatient
						.parseMyPatientNew(jsonString);
				plist.addAll(patientBean.getLstClient());
				plist.addAll(patientBean.getLstInviteClient());
				patientList.addAll(plist);
				patientAdapter.notifyDataSetChanged();
				Log.e("我的患者_lv_Size", lvPatient.getAdapter().getCount()
						+ "");
				patfooterView.setVisibility(View.GONE);
				// Rows with register 0, the unregistered invitees, are written to the local
				// database under the doctor's ID.
				for (int i = 0; i < plist.size(); i++) {
					if (plist.get(i).getRegister() == 0) {
						dbHelper.insertData(plist.get(i), User
								.GetUserID());
					}
				}

				// Set only after parsing succeeds; on a JSONException the flag stays true and the
				// next switch to this tab fetches again.
				isPatientFirst = false;
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case 2:
			showToast("修改成功");
			break;
		case 3:
			// After an invite succeeds, the local row for itemPhone (the last tapped row) is
			// updated.
			dbHelper.updateNumState(itemPhone, User.GetUserID());
			showToast("请求发送成功,请耐心等待患者加入！");
			break;
		case 4:
			// The parsed page replaces paylist, so its size drives the paid list's end check.
			paylist = new ArrayList<LstClient>();
			paylist = LogicPatient.parsePayPatient(jsonString);
			payAllList.addAll(paylist);
			payAdapter.notifyDataSetChanged();
			payFooterView.setVisibility(View.GONE);
			isPayFirst = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Converts density-independent pixels to pixels for the current screen, truncating; for
	 * example, 80 dp at density 2.0 gives 160 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Acts on the row saved by onItemClick; the popup is dismissed first, whichever button was
	 * pressed.
	 */
	private android.view.View.OnClickListener itemsOnClick = new android.view.View.OnClickListener() {

		public void onClick(View v) {
			popWindow.dismiss();
			switch (v.getId()) {
			case R.id.pop_doctor_ll_take:
				// Unregistered patients get the nickname editor with type 2 (labelled 再次邀请).
				// Registered ones open chat when Constants.isLogin holds; otherwise a toast shows,
				// a LOGIN_HUAN_XIN broadcast is sent and no chat opens this time.
				if (register == 0) {

					Intent intent = new Intent(SugarFriendBookActivity.this,
							ModifyNickNameActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("clientPhone", itemPhone);
					intent.putExtra("itemNickName", itemNickName);
					startActivity(intent);
				} else if (Constants.isLogin) {
					Intent intent = new Intent(getApplication(),
							ChatActivity.class);
					intent.putExtra("userId", itemPhone);
					intent.putExtra("userName", itemNickName);
					intent.putExtra("clientId", itemClientId);
					intent.putExtra("headPortrait", itemHeadUrl);
					startActivity(intent);
				} else {
					showToast("正在为您连接聊天服务器");
					sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
				}
				break;
			// Passes the row's phone to DialogRegisterHuanXin; this button is visible only for
			// registered patients.
			case R.id.pop_doctor_ll_pick:

				Intent intent = new Intent(SugarFriendBookActivity.this,
						DialogRegisterHuanXin.class);
				intent.putExtra("itemPhone", itemPhone);
				startActivity(intent);

				break;
			// Opens the case tabs for the row's client; the button is hidden for unregistered
			// patients and for fans.
			case R.id.pop_doctor_ll_case:
				Intent intent2 = new Intent(SugarFriendBookActivity.this,
						CaseTabActivity.class);
				intent2.putExtra("name", itemNickName);
				intent2.putExtra("clientId", itemClientId);
				intent2.putExtra("clientPhone", itemPhone);
				startActivity(intent2);
				AnimUtil.pushLeftInAndOut(SugarFriendBookActivity.this);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are told apart by the list's view id, and each case checks size > position, so taps
		// on the footer (which sits at index size) do nothing.
		switch (parent.getId()) {
		case R.id.activity_sugar_friend_book_lv_patient:
			if (patientList.size() > position) {

				popWindow = new SelectPicPopupWindow(
						SugarFriendBookActivity.this, itemsOnClick);
				// 显示窗口
				popWindow.showAtLocation(
						SugarFriendBookActivity.this.getWindow()
								.getDecorView(), Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置

				// register, name and phone are set for every patient row, while client ID and head
				// image are set only for registered ones, whose popup offers chat and case
				// actions.
				register = patientList.get(position).getRegister();
				itemNickName = patientList.get(position).getClientName();
				itemPhone = patientList.get(position).getClientPhone();
				if (register == 0) {
					// 未注册患者
					popWindow.tv_pick_photo.setVisibility(View.GONE);
					popWindow.tv_case.setVisibility(View.GONE);
					popWindow.tv_take_photo.setText("再次邀请");
				} else {
					// 注册患者
					popWindow.tv_pick_photo.setVisibility(View.VISIBLE);
					popWindow.tv_pick_photo.setText("拨打电话");
					popWindow.tv_case.setVisibility(View.VISIBLE);
					popWindow.tv_take_photo.setText("发送消息");
					itemClientId = patientList.get(position).getClientId();
					itemHeadUrl = patientList.get(position).getHeadPortrait();
				}

			}
			break;
		case R.id.activity_sugar_friend_book_lv_fans:
			Log.e("粉丝_item", "粉丝_粉丝_粉丝");
			if (fansList.size() > position) {
				popWindow = new SelectPicPopupWindow(
						SugarFriendBookActivity.this, itemsOnClick);
				// 显示窗口
				popWindow.showAtLocation(
						SugarFriendBookActivity.this.getWindow()
								.getDecorView(), Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
				popWindow.tv_pick_photo.setVisibility(View.GONE);
				popWindow.tv_case.setVisibility(View.GONE);
				popWindow.tv_take_photo.setText("发送消息");

				// Fans are treated as registered (register 1), so the take button opens chat
				// rather than the invite editor.
				itemNickName = fansList.get(position).getClientName();
				itemPhone = fansList.get(position).getClientPhone();
				itemClientId = fansList.get(position).getClientId();
				itemHeadUrl = fansList.get(position).getHeadPortrait();

				register = 1;

			}
			break;
		case R.id.activity_sugar_friend_book_lv_pay:
			if (payAllList.size() > position) {

				popWindow = new SelectPicPopupWindow(
						SugarFriendBookActivity.this, itemsOnClick);
				// 显示窗口
				popWindow.showAtLocation(
						SugarFriendBookActivity.this.getWindow()
								.getDecorView(), Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
				// Paid clients can open the case view but are not shown the pick button.
				popWindow.tv_pick_photo.setVisibility(View.GONE);
				popWindow.tv_case.setVisibility(View.VISIBLE);
				popWindow.tv_take_photo.setText("发送消息");

				itemPhone = payAllList.get(position).getClientPhone();
				itemClientId = payAllList.get(position).getClientId();
				itemNickName = payAllList.get(position).getClientName();
				itemHeadUrl = payAllList.get(position).getHeadPortrait();

				register = 1;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Serializes the list field to a JSON array with Jackson and posts it with the doctor's ID,
	 * name and invitation code; the reply returns as request code 3, and the IOException catch
	 * covers serialization failure.
	 */
	private void sendAddPatient() {
		try {

			showLoading();
			ObjectMapper mapper = new ObjectMapper();
			AjaxParams params = new AjaxParams();
			params.put("doctorId", User.GetUserID() + "");
			params.put("docName", User.GetName());
			params.put("inviteCode", User.GetInvitationCode());
			params.put("lstClient", mapper.writeValueAsString(list));
			httpRequest.post(
					"https://203.0.113.10:8090/facade/adic_saveDoctorInviteClient.do?mobileType=android", params,
					callBack, 3);
			System.out.println("-----params:---->>" + params);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, 6 visible rows starting at row 5 give lastItem 10; with 10 patient rows
		// loaded, index 10 is the footer.
		lastItem = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.e("onScrollStateChanged", view.getId() + "");
		// Runs on every scroll state change, not only when scrolling stops.
		switch (view.getId()) {
		case R.id.activity_sugar_friend_book_lv_fans:
			// The fans list reacts only once lastItem passes the last data row, meaning the footer
			// is visible; the patient and paid lists react as soon as their last data row is
			// visible.
			if (lastItem > fansList.size() - 1) {
				// A last page shorter than 10 means there are no more pages: the footer shows 已到最后
				// without the spinner, and it is hidden when the list is empty.
				if (flist.size() < 10) {
					ffooterView.setVisibility(View.VISIBLE);
					fbar.setVisibility(View.GONE);
					tvfPrompt.setVisibility(View.VISIBLE);
					tvfPrompt.setText("已到最后");
					if (fansList.size() == 0) {
						ffooterView.setVisibility(View.GONE);
					} else {
						ffooterView.setVisibility(View.VISIBLE);
					}
					Log.e("已到最后", "已到最后");
				} else if (!isLoadingMore) {
					isLoadingMore = true;
					fansPage++;
					getFansRequest();
					ffooterView.setVisibility(View.VISIBLE);
					fbar.setVisibility(View.VISIBLE);
					tvfPrompt.setVisibility(View.VISIBLE);
					tvfPrompt.setText("数据加载中...");
				}
			}
			break;
		case R.id.activity_sugar_friend_book_lv_patient:
			Log.e("lastItem", lastItem + "");
			Log.e("patientList.size()", patientList.size() + "");
			Log.e("plist.size()", plist.size() + "");
			// For example, with 10 rows loaded a lastItem of 9 passes this check, and if plist
			// held 10 rows, page 2 is requested.
			if (lastItem >= patientList.size() - 1) {
				if (plist.size() < 10) {
					patfooterView.setVisibility(View.VISIBLE);
					patbar.setVisibility(View.GONE);
					tvpatPrompt.setVisibility(View.VISIBLE);
					tvpatPrompt.setText("已到最后");
					if (patientList.size() == 0) {
						patfooterView.setVisibility(View.GONE);
					} else {
						patfooterView.setVisibility(View.VISIBLE);
					}
					Log.e("已到最后", "已到最后");
				} else if (!isLoadingMore) {
					isLoadingMore = true;
					patientPage++;
					getPatientRequest();
					patfooterView.setVisibility(View.VISIBLE);
					patbar.setVisibility(View.VISIBLE);
					tvpatPrompt.setVisibility(View.VISIBLE);
					tvpatPrompt.setText("数据加载中...");
				}
			}
			break;
		case R.id.activity_sugar_friend_book_lv_pay:
			// Applies the same end-of-list and load-more logic as the patient list, driven by
			// paylist and payPage.
			if (lastItem >= payAllList.size() - 1) {
				if (paylist.size() < 10) {
					payFooterView.setVisibility(View.VISIBLE);
					paybar.setVisibility(View.GONE);
					tvpayPrompt.setVisibility(View.VISIBLE);
					tvpayPrompt.setText("已到最后");
					if (payAllList.size() == 0) {
						payFooterView.setVisibility(View.GONE);
					} else {
						payFooterView.setVisibility(View.VISIBLE);
					}
					Log.e("已到最后", "已到最后");
				} else if (!isLoadingMore) {
					isLoadingMore = true;
					payPage++;
					getPayPatientRequest();
					payFooterView.setVisibility(View.VISIBLE);
					paybar.setVisibility(View.VISIBLE);
					tvpayPrompt.setVisibility(View.VISIBLE);
					tvpayPrompt.setText("数据加载中...");
				}
			}
			break;
		}

	}

}
