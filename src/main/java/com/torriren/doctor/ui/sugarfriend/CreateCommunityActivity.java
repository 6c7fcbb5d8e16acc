/*
 * Lets a user create a community: pick a province and city, choose a community for that area, pick
 * and crop a cover image, and enter an intro. Clicks reach onViewClick by id. Address, community,
 * image and intro text results come back through AddressCallback, CommunityListCallback,
 * ImageChooseCallback and IntroTextWatcher, which hold a reference to this activity and share its
 * fields. submitCreate checks that each of these has been supplied, then sends the image path,
 * community id and intro to the create API. The cropped image file path is saved across activity
 * recreation so a pending camera or crop result is not lost.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.sugarfriend.CommunityBean;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.utils.ImageChooser;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.view.DensityUtils;
import com.torriren.doctor.view.SelectPicPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建圈子
 */
public class CreateCommunityActivity extends BaseActivity {

	/**
	 * Used as the province and city picker; created in initData.
	 */
	ShareHelper addressPicker;
	ImageChooser imageChooser;
	SelectPicPopupWindow imagePickPopup;

	String province = "";
	String city = "";
	String communityName = "";
	/**
	 * Empty strings rather than null, so TextUtils.isEmpty checks in submitCreate and onViewClick
	 * treat "not chosen yet" and "blank" the same way.
	 */
	String communityId = "";
	String imagePath = "";
	private String intro = "";

	/**
	 * Cleared before each community fetch, so it holds only the names for the current area.
	 */
	ArrayList<String> communityNames = new ArrayList<String>();
	List<CommunityBean> communities = new ArrayList<CommunityBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_sugar_friend_create_community_layout);
		initView();
	}

	@Override
	protected void initData() {
		addressPicker = new ShareHelper(activity);
	}

	@Override
	protected void initTitle() {
		initTitleBar();
		setTitleBackVisible(true);
		setTitleText(getString(R.string.sf_manage_community));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// imageChooser is created in initView, so this depends on initView having run; only a
		// non-null file is saved.
		if (imageChooser.getFile() != null) {
			outState.putString("filePath", imageChooser.getFile().getPath());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String filePath = savedInstanceState.getString("filePath");
			if (filePath != null) {
				// Restores the file before the base class restores state, so a result delivered to
				// onActivityResult afterwards finds the expected file.
				imageChooser.setFile(new File(filePath));
			}
		}
		super.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	protected void initView() {
		imageChooser = new ImageChooser(this);
		// Crops at a 4:3 aspect ratio with a 400 by 300 output.
		imageChooser.setCrop(true, 4, 3, 400, 300);
		imageChooser.setOnChooseListener(new ImageChooseCallback(this));
		View imageView = findViewById(R.id.iv_choose_image);
		// The image view is the screen width minus 10dp, and half that tall; for example, on a
		// 1080px screen at density 3, 10dp is 30px, giving 1050 by 525.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DensityUtils.getScreenWidth(activity)
						- DensityUtils.dp2px(activity, 10.0F),
				(DensityUtils.getScreenWidth(activity)
						- DensityUtils.dp2px(activity, 10.0F))/2);
		imageView.setLayoutParams(lp);
		findViewById(R.id.btn_create).setOnClickListener(this);
		findViewById(R.id.btn_choose_address).setOnClickListener(this);
		findViewById(R.id.iv_choose_image).setOnClickListener(this);
		EditText introEdit = (EditText) findViewById(R.id.edit_intro);
		introEdit.addTextChangedListener(new IntroTextWatcher(this));
		// clickListener is a field initialiser, so it is already non-null when onCreate reaches
		// this line.
		imagePickPopup = new SelectPicPopupWindow(this, clickListener);
		findViewById(R.id.btn_choose_community).setOnClickListener(this);
	}

	/** 施加创建的动作 */
	private void submitCreate() {
		intro = ((EditText) findViewById(R.id.edit_intro)).getText().toString()
				.trim();
		// Checks stop at the first missing value, in this order: address, community, image, intro.
		// Province is only checked here; it is not sent with the request.
		if (TextUtils.isEmpty(province)) {
			showToast(getString(R.string.sf_create_community_tip_choose_address));
		} else if (TextUtils.isEmpty(communityName)) {
			showToast(getString(R.string.sf_create_community_tip_choose_community));
		} else if (TextUtils.isEmpty(imagePath)) {
			showToast(getString(R.string.sf_create_community_tip_upload_image));
		} else if (TextUtils.isEmpty(intro)) {
			showToast(getString(R.string.sf_create_community_tip_intro_null));
		} else {
			ApiClient.getInstance().createCommunity(activity, imagePath, communityId, intro,
					new CreateCallback(this));
		}
	}

	/** 加载新的圈子 */
	private void loadCommunities() {
		// Cleared before the request so names from an earlier area are not mixed with the new
		// results.
		communityNames.clear();
		ApiClient.getInstance().getCommunities(activity, province, city, new CommunityListCallback(this));
	}

	/** 图片选择弹窗的点击监听 */
	private View.OnClickListener clickListener = new ImagePickClickListener(this);

	@Override
	protected void onViewClick(int id) {
		super.onViewClick(id);
		switch (id) {
		case R.id.btn_choose_address:// 选择省市
			addressPicker.showAddressPicker(findViewById(R.id.btn_choose_address), true, false, province, city,
					new AddressCallback(this));
			break;
		case R.id.btn_choose_community:// 选择圈子
			// A community can only be chosen once an address has been picked.
			if (!TextUtils.isEmpty(province)) {
				if (province.equals("全国")) {
					// The nationwide choice is split so its first character becomes the province
					// and its second the city; province then no longer equals that value on a
					// later click, so the split happens only once.
					province = "全";
					city = "国";
					loadCommunities();
				} else {
					loadCommunities();
				}
			} else {
				showToastRes(R.string.sf_create_community_tip_choose_address);
			}
			break;
		case R.id.iv_choose_image:// 选择图片
			// Hides the keyboard so it does not cover the centred image popup.
			AppUtils.hideSoftInput(activity, findViewById(R.id.iv_choose_image).getWindowToken());
			imagePickPopup
					.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_create:// 提交创建
			submitCreate();
			break;
		}
	}

	@Override
	protected void onSetupDone() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chooser gets the result first so it can handle its own camera, gallery or crop
		// requests.
		imageChooser.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
