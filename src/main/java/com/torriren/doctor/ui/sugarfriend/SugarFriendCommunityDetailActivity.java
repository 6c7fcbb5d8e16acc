/*
 * Shows one community's detail page: its name as the title, a member list, and a title-bar button
 * whose label and action depend on whether the user owns or follows the community. Starting state
 * comes from the intent extras "id" and "isJoin". Every resume starts a pull-to-refresh that calls
 * loadDetail, which overwrites isOwner and joinState from the server and relabels the button
 * through updateActionButton. The button handler either opens the modify screen, follows, or exits
 * after a confirmation. When the server reports an invalid session, each request refreshes the
 * session and retries once.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.SugarFriendMemberAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.GlobalRequestCode;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.api.SessionCallback;
import com.torriren.doctor.bean.sugarfriend.SugarFriendDetailBean;
import com.torriren.doctor.bean.sugarfriend.SugarFriendMemberBean;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.utils.StringCallback;

/**
 * 关注某个社团信息*/
public class SugarFriendCommunityDetailActivity extends BaseActivity implements RefreshListener {

    RefreshableView refreshView;
    private ListView listView;
    String communityId;
    SugarFriendMemberAdapter memberAdapter;
    ShareHelper helper;
    /**
     * 0 means not followed and 1 means followed; it is seeded from the intent, replaced by server
     * data after each detail load, and flipped locally after follow or exit succeeds.
     */
    int joinState;//是否关注
    /**
     * 1 means the current user owns the community; it stays 0 until the first successful
     * loadDetail, so the button cannot open the modify screen before then.
     */
    int  isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow setLayout because it looks up refreshView and listView by id in
        // this layout.
        setLayout(R.layout.activity_sugar_friend_community_detail_layout);
        initView();
    }

    @Override
    protected void initData() {
        communityId = getIntent().getStringExtra("id");
        // A caller that omits "isJoin" gets the default 0, so the button first shows the follow
        // label.
        joinState =getIntent().getIntExtra("isJoin",0);//0未关注；1已关注

    }

    @Override
    protected void initTitleBar() {
        setTitleBack();
        setTitle(getString(R.string.sugar_friend_detail));
        // The first label depends only on joinState because isOwner is not known yet;
        // updateActionButton replaces it once detail data arrives.
        setRightText(true,joinState==0?getString(R.string.sugar_friend_follow):getString(R.string.sugar_friend_detail_support_manager_exit),0,getActionClickListener());
        setRightVisible(true);
    }

    /**
     * Returns a new listener on every call; updateActionButton installs a fresh one each time it
     * relabels. isOwner and joinState are read at click time, not when the listener is built.
     */
    public View.OnClickListener getActionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner check comes first, so an owner who also has joinState 1 gets the
                // modify screen instead of exit.
                if (isOwner == 1) {
                    Intent modifyIntent = new Intent(context, ModifyCommunityActivity.class);
                    modifyIntent.putExtra(CommunityConstants.EXTRA_OPERATOR, CommunityConstants.OPERATOR_MODIFY);
                    modifyIntent.putExtra(CommunityConstants.EXTRA_ID, communityId);
                    startActivity(modifyIntent);
                } else if (joinState == 0) {
                    closeKeyBoard();
                    showProgress(getString(R.string.common_loading), true);
                    // On success only the local flag flips to followed; the member list keeps its
                    // old rows until the next refresh on resume.
                    ApiClient.getInstance().followCommunity(context, communityId, new RequestCallback() {
                        @Override
                        public void handleSuccess(Object data, int errorCode, String msg) {
                            dismissProgress();
                            joinState = 1;
                            updateActionButton();
                        }

                        @Override
                        public void handleError(int errorCode, String msg) {
                            dismissProgress();
                            // For an invalid session, the session is refreshed and the same follow
                            // request is sent once more; if the retried call fails, the error is
                            // reported without another retry.
                            if (errorCode == GlobalRequestCode.REQUEST_SESSION_INVALID) {
                                showProgress(getResources().getString(R.string.session_valid_msg), true);
                                ApiClient.getInstance().refreshSession(context, new SessionCallback() {
                                    @Override
                                    public void handleSuccess(Object data, int errorCode, String msg) {

                                        showProgress(getString(R.string.common_loading), true);
                                        ApiClient.getInstance().followCommunity(context, communityId, new RequestCallback() {
                                            @Override
                                            public void handleSuccess(Object data, int errorCode, String msg) {
                                                dismissProgress();
                                                joinState = 1;
                                                updateActionButton();
                                            }

                                            @Override
                                            public void handleError(int errorCode, String msg) {
                                                dismissProgress();
                                                AppUtils.checkError(context, errorCode, msg);
                                            }
                                        });
                                    }

                                    @Override
                                    public void handleError(int code, String msg) {
                                        dismissProgress();
                                        if (msg != null) {
                                            if (msg.contains(getResources().getString(R.string.tyh_invalid))) {
                                                AppUtils.checkError(context, code, msg);
                                                return;
                                            }
                                        }
                                        AppUtils.checkError(context, code, msg);
                                    }
                                });
                            } else {
                                AppUtils.checkError(context, errorCode, msg);
                            }
                        }
                    });
                } else if (joinState == 1) {
                    // The exit request is sent only from the dialog's callback, so leaving always
                    // passes through the confirmation dialog.
                    showHintDialog(getString(R.string.sugar_friend_login_exist_alert), getString(R.string.sugar_friend_login_exist_confirm),
                            getString(R.string.sugar_friend_login_exist_cancel), new StringCallback() {
                                @Override
                                public void callback(String data) {
                                    showProgress(getString(R.string.common_loading), true);
                                    ApiClient.getInstance().exitCommunity(context, communityId, new RequestCallback() {
                                        @Override
                                        public void handleSuccess(Object data, int errorCode, String msg) {
                                            dismissProgress();
                                            joinState = 0;
                                            updateActionButton();
                                        }

                                        @Override
                                        public void handleError(int errorCode, String msg) {
                                            dismissProgress();
                                            // Same single retry after a session refresh as the
                                            // follow path, this time repeating exitCommunity.
                                            if (errorCode == GlobalRequestCode.REQUEST_SESSION_INVALID) {
                                                showProgress(getResources().getString(R.string.session_valid_msg), true);
                                                ApiClient.getInstance().refreshSession(context, new SessionCallback() {
                                                    @Override
                                                    public void handleSuccess(Object data, int errorCode, String msg) {

                                                        showProgress(getString(R.string.common_loading), true);
                                                        ApiClient.getInstance().exitCommunity(context, communityId, new RequestCallback() {
                                                            @Override
                                                            public void handleSuccess(Object data, int errorCode, String msg) {
                                                                dismissProgress();
                                                                joinState = 0;
                                                                updateActionButton();
                                                            }

                                                            @Override
                                                            public void handleError(int errorCode, String msg) {
                                                                dismissProgress();
                                                                AppUtils.checkError(context, errorCode, msg);
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void handleError(int code, String msg) {
                                                        dismissProgress();
                                                        if (msg != null) {
                                                            if (msg.contains(getResources().getString(R.string.tyh_invalid))) {
                                                                AppUtils.checkError(context, code, msg);
                                                                return;
                                                            }
                                                        }
                                                        AppUtils.checkError(context, code, msg);
                                                    }
                                                });
                                            } else {
                                                AppUtils.checkError(context, errorCode, msg);
                                            }
                                        }
                                    });
                                }
                            });
                }
            }
        };
    }
    /**
     * Picks the label from both flags. Example: isOwner 1 shows the modify text whatever joinState
     * is; isOwner 0 with joinState 0 shows follow; isOwner 0 with joinState 1 shows exit.
     */
    final void updateActionButton(){
        if(isOwner==1){
            setRightText(true, getString(R.string.sugar_friend_modify), 0, getActionClickListener());
        }else {
            setRightText(true, joinState == 0 ? getString(R.string.sugar_friend_follow) : getString(R.string.sugar_friend_detail_support_manager_exit), 0, getActionClickListener());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the title, roles and members after returning from the
        // modify screen or the member list.
        refreshView.startRefresh();
    }

    @Override
    protected void initView() {
        helper = new ShareHelper(context);
        refreshView = (RefreshableView) findViewById(R.id.refreshView);
        refreshView.setRefreshListener(this);
        listView = (ListView) findViewById(R.id.listView);
        // The adapter tags each clicked view with its SugarFriendMemberBean, and the cast below
        // relies on that.
        memberAdapter =new SugarFriendMemberAdapter(context,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SugarFriendMemberBean member = (SugarFriendMemberBean) v.getTag();
                // The "more" entry opens the full member list and passes the current joinState.
                // Any other row opens that member's publish page, with the community id as
                // "tyhId".
                if (member.isMore()) {
                    Intent intent = new Intent(context,SugarFriendCommunitySearchAllMemberActivity.class);
                    intent.putExtra("id",communityId);
                    intent.putExtra("isJoin",joinState);
                    startActivity(intent);
                }else {
                    // Concatenating with "" turns the numeric id into the String the target screen
                    // reads.
                    String userId = member.getId() + "";
                    Intent intent = new Intent(context, SugarFriendMyPublishActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userType", member.getUserType());
                    intent.putExtra("tyhId", communityId);
                    startActivity(intent);
                }
            }
        });
        listView.setAdapter(memberAdapter);
    }

    @Override
    protected void onViewClick(int viewId) {

    }

    public void loadDetail(){
        ApiClient.getInstance().getCommunityDetail(context, communityId, new RequestCallback<SugarFriendDetailBean>() {
            @Override
            public void handleSuccess(SugarFriendDetailBean data, int errorCode, String msg) {
                // The refresh indicator is stopped before the null check, so it also ends when the
                // response carries no data.
                refreshView.finishRefresh();
                if(data ==null)
                    return;
                setTitle(data.getClubName());
                // Server values replace the flags that came from the intent, so updateActionButton
                // shows the current role.
                isOwner =data.getIsOwner();
                joinState =data.getIsJoin();
                updateActionButton();
                // The admin count comes from the same admin list passed to setMemberBeans, so the
                // two stay consistent.
                memberAdapter.setAdminCount(data.getAdminList().size());
                memberAdapter.setMemberBeans(data.getLabelList(),data.getAdminList(), data.getClubMemberInfo());
            }

            @Override
            public void handleError(int errorCode, String msg) {
                refreshView.finishRefresh();
                AppUtils.checkError(context, errorCode, msg);
            }
        });
    }

    @Override
    protected void onRetry() {
        // Retry only stops the refresh indicator; it does not reload the detail.
        refreshView.finishRefresh();
    }

    @Override
    public void onRefresh(ViewGroup group) {
        // Both pull-to-refresh and onResume end here.
        loadDetail();
    }
}
