/*
 * Invitation page: shows the community id from the extra "tyhid", lets the user copy it, and
 * shares an invitation link built from the user code and app version through the share panel.
 * Clicks on the two text views reach onViewClick, which handles them by view id.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Bundle;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.util.HintTextUtils;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.utils.SharePanelListener;
import com.torriren.doctor.framework.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 邀请好友
 */

public class SugarFriendInvitationActivity extends BaseActivity{

    private TextView netInviteText;
    private TextView idText;
    private TextView copyText;
    private ToastUtils toaster ;

    private String inviteId = "";

    ShareHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_sugar_friend_invitation_friend_layout);
        initView();
    }

    @Override
    protected void initData() {
        inviteId = getIntent().getStringExtra("tyhid");
        toaster = new ToastUtils(context);
        helper = new ShareHelper(context);
    }

    @Override
    protected void initTitleBar() {
        setTitleBack();
        setTitle(getResources().getString(R.string.sugar_friend_invitation_title));
    }

    @Override
    protected void initView() {
        netInviteText = (TextView) findViewById(R.id.activity_sugar_friend_invitation_friend_tv_net);
        idText = (TextView) findViewById(R.id.activity_sugar_friend_invitation_tv_tyhid);
        copyText = (TextView) findViewById(R.id.activity_sugar_friend_invitation_tv_copy);

        idText.setText("ID:" + inviteId);
        // The activity itself is registered, so BaseActivity must implement View.OnClickListener;
        // the switch in onViewClick handles these two ids.
        netInviteText.setOnClickListener(this);
        copyText.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(int viewId) {
        super.onViewClick(viewId);
        switch (viewId){
            case R.id.activity_sugar_friend_invitation_friend_tv_net:
                // The link is built on each click from the current user code and app version.
                final String url = "https://facade.example/adic_redirectDocotInvite.do?passivityinvite="+
                        getUserInfo().getUserCode() + "&source=appDoctor-" + AppUtils.getAppVersion(context);
                // The panel is anchored to the window's decor view. The platform the user picks
                // receives the link, a title, content text and the app logo.
                helper.showSharePanel(getWindow().getDecorView(),
                        new SharePanelListener() {
                            @Override
                            public void onShare(SHARE_MEDIA platform) {
                                helper.shareUrl(platform, getString(R.string.sugar_friend_invitation_net_title), getResources().getString(R.string.sugar_friend_invitation_net_content),
                                        url, R.drawable.ic_logo, shareListener);
                            }
                        });
                break;
            case R.id.activity_sugar_friend_invitation_tv_copy:
                // Copies the bare id, without the "ID:" prefix shown on screen.
                HintTextUtils.copy(context, inviteId);
                toaster.show(getString(R.string.copy_tip));
                break;
        }
    }

    /**
     * Every callback is empty, so the share result is not acted on.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }
        @Override
        public void onError(SHARE_MEDIA platform,Throwable t) {
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onRetry() {

    }

}
