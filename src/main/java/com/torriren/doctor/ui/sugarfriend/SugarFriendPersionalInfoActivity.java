/*
 * Shows the signed-in user's profile screen. On each resume it sets the name and avatar from the
 * cached user info, with a default portrait image, then requests the full personal info through
 * PersonInfoCallback. Tapping the signature row opens the signature editor and passes the current
 * signature, or an empty string when none is known.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.person.PersonInformationBean;
import com.torriren.doctor.utils.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SugarFriendPersionalInfoActivity extends BaseActivity {

    @Override
    protected void initOptions() {

    }

    /**
     * Text views for the profile fields; initViews binds them by id.
     */
    TextView nameText,positionText,typeText,introText,signatureText;
    ImageView iconImage;
    private RelativeLayout signatureLayout;

    /**
     * initData replaces this null with an empty bean, so the click handler has an object even
     * before the server answers.
     */
    PersonInformationBean personInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sugar_friend_persional_info_layout);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same view as nameText, looked up again by id on each resume.
        TextView infoText = (TextView)findViewById(R.id.tv_name);

        infoText.setText(getUserInfo().getName());
        // The default portrait drawable is shown when the avatar URL gives no image.
        ImageLoader.getInstance().displayImage(getUserInfo().getAvatarUrl(), (ImageView)findViewById(R.id.iv_icon),
                ImageOptions.withDefaultImage(R.drawable.sugarfriends_defoult_touxiang));

        //获取个人信息
        ApiClient.getInstance().getPersonInfo(context,new PersonInfoCallback(this));
    }

    @Override
    protected void initData() {
        // An empty bean means getSignature() can return null until real data arrives; onViewClick
        // handles that case.
        personInfo = new PersonInformationBean();
    }

    @Override
    protected void initTitle() {
        initTitleBar();
        setTitleBarVisible(true);
        setTitleText(getString(R.string.sugar_friend_my_info));
        // Hides the right title button and gives it no text, icon or listener.
        setRightButton(false, "", 0, null);
    }

    @Override
    protected void initViews() {
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        signatureLayout = (RelativeLayout) findViewById(R.id.rv_signature);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        nameText = (TextView) findViewById(R.id.tv_name);
        positionText = (TextView) findViewById(R.id.tv_doc_position);
        typeText = (TextView) findViewById(R.id.tv_doc_type);
        introText = (TextView) findViewById(R.id.tv_doc_intro);
        signatureLayout.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(int viewId) {
        Intent intent;
        switch (viewId) {
            case R.id.rv_signature: {
                intent = new Intent(this, SugarFriendPersonalSignatureActivity.class);
                // Sends "" when either the bean or its signature is null; the editor reads the
                // length of this extra directly.
                intent.putExtra("signature", personInfo == null || personInfo.getSignature() == null ? "" : personInfo.getSignature());
                openActivity(intent);
            }
            break;
        }
    }
}
