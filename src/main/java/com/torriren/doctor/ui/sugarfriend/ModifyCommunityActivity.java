/*
 * Lets a user edit an existing community's introduction and link, with an image picker attached.
 * onCreate sets up an ImageChooser that crops to 4:3 at 400x300, then builds the layout and calls
 * initViews, which sizes the image view, wires listeners and requests the community detail for the
 * id taken from the launching intent. Tapping the image hides the keyboard and opens a picture
 * popup. Tapping the create button checks the introduction and sends an update. The chooser's file
 * path is kept across activity recreation through the saved-instance bundle, and activity results
 * are passed to the chooser.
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
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.utils.ImageChooser;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.view.DensityUtils;
import com.torriren.doctor.view.SelectPicPopupWindow;

import java.io.File;

public class ModifyCommunityActivity extends BaseActivity {

    private String communityId = "";
    String communityType = "";
    private String imagePath = "";
    ImageChooser imageChooser;
    SelectPicPopupWindow choosePopup;
    private ShareHelper dataHelper;

    private View.OnClickListener clickListener = new ModifyImagePickClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageChooser = new ImageChooser(this);
        // crop to a 4:3 image of 400x300
        imageChooser.setCrop(true, 4, 3, 400, 300);
        imageChooser.setOnImageChosenListener(new ImageChooserCallback(this));
        initLayout(R.layout.activity_sugar_friend_modify_community_layout);
        initViews();
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the intent carries no "id" extra, replacing the empty
        // default.
        communityId = getIntent().getStringExtra("id");
        dataHelper = new ShareHelper(context);
    }

    @Override
    protected void initTitle() {
        initBackButton();
        showBackIcon(true);
        setTitleText(getString(R.string.sf_modify_community));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The activity can be recreated while the external camera or gallery screen is open, so
        // the chooser's file path is stored here and put back in onRestoreInstanceState.
        if (imageChooser.getImageFile() != null) {
            String path = imageChooser.getImageFile().getPath();
            outState.putString("filePath", path);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String filePath = savedInstanceState.getString("filePath");
            if (filePath != null) {
                // The file is restored before super so the chooser already knows it when later
                // results arrive.
                imageChooser.setImageFile(new File(filePath));
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initViews() {

        ((EditText) findViewById(R.id.edit_link)).setSelection(((EditText) findViewById(R.id.edit_link)).getText().length());

        // image spans the screen width minus a margin, with a 2:1 aspect ratio
        findViewById(R.id.iv_choose_image).setLayoutParams(new LinearLayout.LayoutParams(
                DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 10.0F),
                (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 10.0F)) / 2));
        // Both views register the activity itself, and onViewClick tells them apart by view id.
        findViewById(R.id.btn_create).setOnClickListener(this);
        findViewById(R.id.iv_choose_image).setOnClickListener(this);
        ((EditText) findViewById(R.id.edit_intro)).addTextChangedListener(new IntroTextWatcher(this));
        ((EditText) findViewById(R.id.edit_link)).addTextChangedListener(new LinkTextWatcher(this));
        choosePopup = new SelectPicPopupWindow(this, clickListener);

        // The detail request is sent on every initViews call, using the communityId read from the
        // intent.
        loadCommunityDetail();
    }

    private void loadCommunityDetail() {
        ApiClient.getInstance().getCommunityDetail(context, communityId, new LoadCommunityCallback(this));
    }


    private void submitCommunity() {
        String link = ((EditText) findViewById(R.id.edit_link)).getText().toString().trim();
        String intro = ((EditText) findViewById(R.id.edit_intro)).getText().toString().trim();

        // A blank link is sent as an empty string, because only the introduction is required.
        String link1=TextUtils.isEmpty(link)?"":link;
        // Text that is only spaces trims to "", so it also shows the toast and no request is sent.
        if (TextUtils.isEmpty(intro)) {
            showToast(getString(R.string.sf_create_community_tip_intro_null));
        } else {
            updateCommunity(link1, intro);
        }
    }

    private void updateCommunity(String link, String intro) {
        // communityType goes to the server as currently held, and it starts as "".
        ApiClient.getInstance().updateCommunity(context, communityType, communityId, link, intro, new ModifyCommunityCallback(this));
    }

    @Override
    protected void onViewClick(int id) {
        super.onViewClick(id);
        switch (id) {
            case R.id.iv_choose_image:
                // The soft keyboard is hidden first so it does not cover the centred popup.
                AppUtils.hideSoftInput(context, findViewById(R.id.iv_choose_image).getWindowToken());
                choosePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_create:
                submitCommunity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initOther() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser gets each result first so it can handle its own camera, gallery or crop
        // requests.
        imageChooser.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
