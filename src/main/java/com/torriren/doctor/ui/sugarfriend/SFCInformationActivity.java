/*
 * Shows one community article with its comments and likes, and lets the user like, comment, reply,
 * delete and pin. onCreate binds the views and requests the article detail. Each API request hands
 * this activity to a callback object. The package-private fields (articleBean, linkBean,
 * likeState, topState and the user ids) are the shared state that the click handlers read
 * afterwards. Clicks on the screen's views and on the like popup's items all arrive in
 * onViewClicked, which branches on the view id. Tapping a comment row opens a delete confirmation
 * for the user's own comment, or a reply dialog for anyone else's.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.ArticleCommentAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.myclinic.UploadSugarLinkUrlBean;
import com.torriren.doctor.bean.sugarfriend.CommentListBean;
import com.torriren.doctor.bean.sugarfriend.CommunityArticleListBean;
import com.torriren.doctor.view.support.ScrollGridView;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.helper.ActivityUtils;
import com.torriren.doctor.framework.support.lookpicksure.ImagePagerActivity;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.ui.myclinic.ControlSugarGoldDetailActivity;
import com.torriren.doctor.ui.notice.SugarHomeWebActivity;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.view.DensityUtils;
import com.torriren.doctor.view.sugarfriend.LinkMovementHandler;
import com.torriren.doctor.view.sugarfriend.ShowplInformationDialogFragment;
import com.torriren.doctor.view.support.ScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 糖粉圈详情
 */

public class SFCInformationActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    TextView nameView, genderView, timeView, typeView, stickView, contentView, vipView, baoView, attendingDoctorView,commentTopImgView
            ,deleteArticleView,linkTextView,likesPersonLineView;
    ScrollGridView gridView;
    ImageView imgView,avatarImg,typeImg;
    LinearLayout linkLayout;
    LinearLayout poppingLayout;
    ScrollListView commentListView;
    ArticleCommentAdapter commentAdapter;
    /**
     * onItemClick reads this list by row position, so its order must match the rows shown in
     * commentListView.
     */
    List<CommentListBean> commentList = new ArrayList<CommentListBean>();
    CommunityArticleListBean articleBean;
    /**
     * targetUserId, targetUserName, targetUserMobile and targetUserType hold the author of the
     * comment last tapped for a reply. replyComment sends the targetUserId field.
     */
    String tyhId,articleId,manageDoctorId,targetUserId,targetUserName,targetUserMobile,userId,userMobile;
    int userType, targetUserType;
    ShareHelper dialogUtil;
    /**
     * Pin state of the article. showCommentMenu only relabels the pin item for 0 and 1, so the
     * initial 2 leaves the layout's own label.
     */
    int topState = 2;
    /**
     * likeState 1 means the user already likes the article, which turns the like item into an
     * unlike action. Non-managing readers see the remind item only when popupLimit is 0, and it
     * starts at 5.
     */
    int likeState,popupLimit = 5;

    int articleType;
    UploadSugarLinkUrlBean linkBean;
    PopupWindow commentPopup;
    ClipboardManager clipboardManager = null;
    PopupWindow likePopup;
    CommentLikesInfoView likesPersonView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sfc_informationdetail_layout);
        initViews();
        // String concatenation turns a missing articleId into the text "null" rather than null.
        loadArticleDetail(tyhId, "" + articleId, articleType);
    }

    @Override
    protected void readIntentExtras() {
        tyhId = getIntent().getStringExtra("tyhId");//通行号
        articleType = getIntent().getIntExtra("types", 2);//判断文章类型
        articleId = getIntent().getStringExtra("articleId");//文章编号
        manageDoctorId = getIntent().getStringExtra("manageDoctorId");//管理医生编号
        // showDeleteConfirm later relies on dialogUtil to show its confirm popup.
        dialogUtil = new ShareHelper(context);//取得dialog实例
    }


    @Override
    protected void initTitleBar() {
        setTitleBarVisible(true);
        setTitleRightVisible(true);
        showTitleBack();
        setTitleRightIconVisible(false);
        setTitleText(getString(R.string.detail));
    }

    @Override
    protected void initViews() {
        ActivityUtils.addLayoutListener(this, new SFCLayoutListener(this));
        avatarImg = (ImageView)findViewById(R.id.sfc_information_touxiang_img);
        typeImg = (ImageView)findViewById(R.id.sfc_information_typeimg);
        nameView = (TextView) findViewById(R.id.sfc_information_name);
        genderView = (TextView) findViewById(R.id.sfc_information_gender);
        timeView = (TextView) findViewById(R.id.sfc_information_time);
        typeView = (TextView) findViewById(R.id.sfc_information_type);
        stickView = (TextView) findViewById(R.id.sfc_information_stick);
        contentView = (TextView) findViewById(R.id.sfc_information_content);
        deleteArticleView = (TextView) findViewById(R.id.sfc_information_deletearticle);
        attendingDoctorView = (TextView) findViewById(R.id.sfc_information_attendingdoctor);
        vipView = (TextView) findViewById(R.id.sfc_information_vip);
        baoView = (TextView) findViewById(R.id.sfc_information_bao);
        commentTopImgView = (TextView)findViewById(R.id.sfc_information_comment_topimg);
        linkTextView = (TextView)findViewById(R.id.sfc_information_mytextlink_txt);
        linkLayout = (LinearLayout)findViewById(R.id.sfc_information_mytextlinkli);
        poppingLayout = (LinearLayout) findViewById(R.id.sfc_information_popping);
        likesPersonView = (CommentLikesInfoView)findViewById(R.id.sfc_information_likesperson);
        likesPersonLineView = (TextView)findViewById(R.id.sfc_information_likespersonline);
        gridView = (ScrollGridView) findViewById(R.id.sfc_information_gridview);
        imgView = (ImageView) findViewById(R.id.sfc_information_img);
        commentListView = (ScrollListView) findViewById(R.id.sfc_information_listview);
        commentListView.setOnItemClickListener(this);
        deleteArticleView.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        poppingLayout.setOnClickListener(this);
        nameView.setOnClickListener(this);
        avatarImg.setOnClickListener(this);
        // The content text uses LinkMovementHandler as its movement method. Long presses on the
        // content and on the link row go to their own listeners.
        contentView.setMovementMethod(new LinkMovementHandler());
        contentView.setOnLongClickListener(new SFCContentLongClickListener(this));
        linkLayout.setOnLongClickListener(new SFCLinkLongClickListener(this));
    }


    /*对文章内容分析是否存在url链接*/
    void setLinkifiedText(TextView viewToBeLinkified, String str) {
        Pattern linkStrPattern = Pattern
                .compile("((http|https|Http|Https|rtsp|Rtsp|http|www|ftp)://)?(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
        viewToBeLinkified.setText(str);// 此处之所以设置一次内容，是因为下面内容中的linkify是默认去使用textView里的内容的
        Linkify.addLinks(viewToBeLinkified, linkStrPattern, "http://");
        CharSequence text = viewToBeLinkified.getText();
        // When the text is not Spannable, nothing is replaced and the view keeps what setText and
        // Linkify left.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) viewToBeLinkified.getText();
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the characters, and clearing it drops every span, including the
            // default URLSpans. Each recorded URLSpan is then re-added as a CustomUrlSpan over the
            // same range, which changes both the look and where a tap leads.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan urlSpan : urlSpans) {
                CustomUrlSpan customUrlSpan = new CustomUrlSpan(SFCInformationActivity.this,
                        urlSpan.getURL());
                // Offsets come from sp, the original text. They stay valid because the builder
                // holds the same characters.
                style.setSpan(customUrlSpan, sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewToBeLinkified.setText(style);
        }
    }

    /**
     * Nothing is loaded here; the article detail is requested from onCreate.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked(int viewId) {
        switch (viewId) {
            // The avatar and the name open the same screen with the same extras. userType goes as
            // a String, so the receiver must read it with getStringExtra.
            case R.id.sfc_information_touxiang_img://跳转个人中心
                Intent intent = new Intent(context, SugarFriendMyPublishActivity.class);
                intent.putExtra("tyhId",tyhId);
                intent.putExtra("userId",userId);
                intent.putExtra("userType",""+userType);
                intent.putExtra("userMobile",userMobile);
                openActivity(intent);
                break;
            case R.id.sfc_information_name://跳转个人中心
                Intent intent2 = new Intent(context, SugarFriendMyPublishActivity.class);
                intent2.putExtra("tyhId",tyhId);
                intent2.putExtra("userId",userId);
                intent2.putExtra("userType",""+userType);
                intent2.putExtra("userMobile",userMobile);
                openActivity(intent2);
                break;
            case R.id.sfc_information_mytextlinkli:
                // Acts only when the article has a link URL. Category 9 opens
                // ControlSugarGoldDetailActivity with the URL and title from linkBean. Any other
                // category opens the web page using the text shown in linkTextView.
                if(!TextUtils.isEmpty(articleBean.getLinkUrl())){
                    if(articleBean.getCategory() == 9){
                        Intent intent3 = new Intent(context,ControlSugarGoldDetailActivity.class);
                        intent3.putExtra("linkUrl",linkBean.getLinkUrl());
                        intent3.putExtra("title",linkBean.getRptTitle());
                        openActivity(intent3);
                    }else{
                        Intent intent4 = new Intent(this, SugarHomeWebActivity.class);
                        intent4.putExtra("url", linkTextView.getText().toString());
                        openActivity(intent4);
                    }
                }

                break;
            case R.id.sfc_information_deletearticle://删除文章
                // Type 1 picks the article prompt, and the comment id is empty because the whole
                // article is the target.
                showDeleteConfirm(deleteArticleView, 1, "", articleId);
                break;
            case R.id.sfc_information_popping://弹出提示框：赞或者留言
                // The same anchor toggles the like popup. A tap while it is showing closes it;
                // otherwise a fresh popup is built for the current likeState.
                if(likePopup!= null && likePopup.isShowing()){
                    likePopup.dismiss();
                }else{
                    showLikeMenu(poppingLayout,likeState);
                }
             break;
            case R.id.pop_sf_like_lin://赞或者、取消赞
                // The popup is closed first. An empty articleId shows a toast saying the article
                // was deleted. Otherwise likeState 1 sends an unlike request and any other value
                // sends a like request.
                if(likePopup!= null && likePopup.isShowing()){
                    likePopup.dismiss();
                }
                if(!TextUtils.isEmpty(articleId) && likeState == 1){
                    unlikeArticle(articleId);
                } else if(!TextUtils.isEmpty(articleId)){
                	likeArticle(articleId);
                } else {
                    showToast("亲，这篇文章已经被删除了哟");
                }
                break;
            case R.id.pop_sf_comment_lin://留言
                if(likePopup!= null && likePopup.isShowing()){
                    likePopup.dismiss();
                }
                // Opens the comment dialog with this activity's handler. It differs from the reply
                // dialog in onItemClick by passing 3 instead of 4 and an empty name and mobile.
                ShowplInformationDialogFragment messageDialog = new ShowplInformationDialogFragment(handler,1,3,"","");
                messageDialog.show(getSupportFragmentManager(),"custom");
                break;
        }
    }

    private void loadArticleDetail(String tyhId, String articleID, int type){//加载文章详情
        // Every request here goes through the ApiClient singleton and delivers its result to a
        // callback object that holds this activity.
        ApiClient.getInstance().getArticleDetail(context,tyhId,articleID,type,new SFCArticleDetailCallback(this));
    }
    /**
     * Created with the other instance fields before onCreate runs, so it already exists when the
     * comment and reply dialogs are given it.
     */
    Handler handler = new SFCInformationHandler(this);
    void loadComments(String articleId,int type){//拉取评论列表
        // The same type is sent in the request and given to the callback.
        ApiClient.getInstance().getCommentList(context, articleId, type, new SFCCommentListCallback(this, type));
    }

    private void likeArticle(String articleId){//文章点赞
        ApiClient.getInstance().likeArticle(context, articleId, new SFCLikeCallback(this));
    }

    void toggleTopArticle(String articleId){
        ApiClient.getInstance().topArticle(context, articleId, new SFCTopArticleCallback(this, articleId));
    }

    void unlikeArticle(String articleId){
        ApiClient.getInstance().unlikeArticle(context, articleId, new SFCUnlikeCallback(this));
    }

    final void replyComment(int communityId,String articleId,String targetUserId,String targetUserName,int targetUserType,int categoryId, String content, String userId, String replyContentTxt) {
        // The request sends the targetUserId field set in onItemClick. The targetUserId parameter
        // goes only to the callback, along with the other reply details.
        ApiClient.getInstance().replyComment(context,communityId,this.targetUserId,targetUserType ,categoryId, content, userId,replyContentTxt,
                new SFCReplyCommentCallback(this, replyContentTxt, communityId, targetUserId, articleId, targetUserName, categoryId, targetUserType));
    }

    void loadLikes(String articleId, String tyhId){//加载点赞的人们
        ApiClient.getInstance().getLikesPerson(context, articleId,tyhId, new SFCLikesPersonCallback(this));
    }

    /*删除确认*/
    private void showDeleteConfirm(View view, final int type, final String commentId, final String articleId) {
        // Type 0 asks about a comment and type 1 about the article; any other type leaves the
        // prompt empty. At both call sites only the id matching the type is non-empty.
        String txt = "";
        if (type == 0) {
            txt = "是否删除这条评论？";
        } else if (type == 1) {
            txt = "是否删除帖子？";
        }
        dialogUtil.showConfirmPopup(view, txt, new SFCDeleteConfirmListener(this, type, commentId, articleId));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The comment's userId is parsed as an int to compare with the signed-in user's id, so
            // it must be numeric text or parseInt throws.
            if (Integer.parseInt(commentList.get(position).getUserId()) == UserManager.getInstance(context).getUserId() ) {
                showDeleteConfirm(view, 0, commentList.get(position).getCommentId(), "");
            } else {
                //回复
                targetUserId = commentList.get(position).getUserId();
                // These target fields are what replyComment reads later. The list is then scrolled
                // to the row, and the reply dialog opens with that author's name and mobile.
                targetUserName = commentList.get(position).getUserName();
                targetUserMobile = commentList.get(position).getUserMobile();
                targetUserType = commentList.get(position).getUserType();
                ActivityUtils.scrollToView(context, commentListView, view);
                ShowplInformationDialogFragment messageContent = new ShowplInformationDialogFragment(handler,1,4,targetUserName,targetUserMobile);
                messageContent.show(getSupportFragmentManager(),"custom");

            }
    }
//图片查看
    protected void openImagePager(int pos, ArrayList<String> thumbList, ArrayList<String> list, View clickView) {
        // Passes both URL lists, the start index, and the clicked view's size and on-screen
        // location, then plays the open transition.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_thumb_urls", thumbList);//这个是缩略图的
        intent.putExtra("image_urls", list);//这个是原图的
        intent.putExtra("image_index", pos);
        intent.putExtra("width", clickView.getWidth());
        intent.putExtra("height", clickView.getHeight());
        intent.putExtra("locations", DensityUtils.getViewLocations(clickView));
        context.startActivity(intent);
        ActivityTransition.playOpenAnim(context);
    }
    //评论操作菜单
    void showCommentMenu(View view, final int type, final String commentString) {
        View viewCommentMenu = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.sugarfriends_popping_layout, null, false);
        commentPopup = new PopupWindow(viewCommentMenu, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background together with outside touch lets a touch outside the popup dismiss it.
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        commentPopup.setOutsideTouchable(true);
        commentPopup.setTouchable(true);
        TextView commentCopyTxt = (TextView) viewCommentMenu.findViewById(R.id.sugarfriends_popping_copy);
        TextView commentRemindTxt = (TextView) viewCommentMenu.findViewById(R.id.sugarfriends_popping_remind);
        TextView commentTopTxt = (TextView) viewCommentMenu.findViewById(R.id.sugarfriends_popping_stick);
        // Type 1 adds a copy item. The pin item appears only when the signed-in user's id, as
        // text, equals manageDoctorId, and its label follows topState. Each branch hides unused
        // items and separators and gives the visible ones left, middle, right or single-item
        // backgrounds. Example: type 1 for a non-manager with popupLimit 5 keeps only copy, with
        // the single-item background.
        if(type == 1){
            commentCopyTxt.setVisibility(View.VISIBLE);
            commentCopyTxt.setBackgroundResource(R.drawable.sfc_popwindow_left_selector);
            if(manageDoctorId.equals(UserManager.getInstance(context).getUserId()+"")) {//文章管理医生身份
                commentTopTxt.setVisibility(View.VISIBLE);
                commentRemindTxt.setBackgroundResource(R.drawable.sfc_popwindow_middle_selector);
                commentTopTxt.setBackgroundResource(R.drawable.sfc_popwindow_right_selector);
                if(topState == 0){
                    commentTopTxt.setText("置顶");
                } else if(topState == 1){
                    commentTopTxt.setText("取消置顶");
                }
            } else {
                commentTopTxt.setVisibility(View.GONE);
                viewCommentMenu.findViewById(R.id.sugarfriends_popping_line2).setVisibility(View.GONE);
                if(popupLimit == 0){
                    commentRemindTxt.setBackgroundResource(R.drawable.sfc_popwindow_right_selector);
                } else {
                    commentRemindTxt.setVisibility(View.GONE);
                    viewCommentMenu.findViewById(R.id.sugarfriends_popping_line1).setVisibility(View.GONE);
                    commentCopyTxt.setBackgroundResource(R.drawable.sugarfriendscomm_popwindow_only_selector);
                }
            }
        }else{
            // Without type 1 the copy item is hidden. The manager gets remind plus pin; everyone
            // else gets remind alone.
            commentCopyTxt.setVisibility(View.GONE);
            if(manageDoctorId.equals(UserManager.getInstance(context).getUserId()+"")) {//文章管理医生身份
                commentTopTxt.setVisibility(View.VISIBLE);
                viewCommentMenu.findViewById(R.id.sugarfriends_popping_line1).setVisibility(View.GONE);

                commentRemindTxt.setBackgroundResource(R.drawable.sfc_popwindow_left_selector);
                commentTopTxt.setBackgroundResource(R.drawable.sfc_popwindow_right_selector);
                if(topState == 0){
                    commentTopTxt.setText("置顶");
                } else if(topState == 1){
                    commentTopTxt.setText("取消置顶");
                }
            } else{
                //只能提醒的情况
                commentTopTxt.setVisibility(View.GONE);
                viewCommentMenu.findViewById(R.id.sugarfriends_popping_line1).setVisibility(View.GONE);
                viewCommentMenu.findViewById(R.id.sugarfriends_popping_line2).setVisibility(View.GONE);
                commentRemindTxt.setBackgroundResource(R.drawable.sugarfriendscomm_popwindow_only_selector);
            }

        }

        commentCopyTxt.setOnClickListener(new SFCCopyClickListener(this, commentString));
        commentRemindTxt.setOnClickListener(new SFCRemindClickListener(this));
        commentTopTxt.setOnClickListener(new SFCStickClickListener(this));
        // Measuring with UNSPECIFIED yields the popup's natural size before it is shown, which the
        // offset needs.
        viewCommentMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupHeight = viewCommentMenu.getMeasuredHeight();
        int popupWidth = viewCommentMenu.getMeasuredWidth();
        int offsetX = 0;
        // showAsDropDown places the popup below the anchor, so moving it up by anchor height plus
        // popup height puts its bottom at the anchor's top. Example: a 40 px anchor and a 100 px
        // popup give offsetY -140.
        int offsetY = -(view.getHeight() + popupHeight);
        commentPopup.showAsDropDown(view, offsetX, offsetY);
    }

    //赞或者、取消赞dialog
    private void showLikeMenu(View view, int type){
        final View viewLikeMenu = android.view.View.inflate(context,R.layout.pop_sf_likecomment_layout,null);
        likePopup = new PopupWindow(viewLikeMenu,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,false);
        likePopup.setBackgroundDrawable(new BitmapDrawable());
        likePopup.setOutsideTouchable(true);
        likePopup.setTouchable(true);
        viewLikeMenu.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        int popupHeight = viewLikeMenu.getMeasuredHeight();
        int popupWidth = viewLikeMenu.getMeasuredWidth();
        int anchorHeight = view.getHeight();
        LinearLayout likeLin = (LinearLayout) viewLikeMenu.findViewById(R.id.pop_sf_like_lin);
        TextView txt = (TextView) viewLikeMenu.findViewById(R.id.pop_sf_like_txt);
        LinearLayout commentLin = (LinearLayout) viewLikeMenu.findViewById(R.id.pop_sf_comment_lin);

        if(type == 1){
            txt.setText("取消赞");
        }else{
            txt.setText("赞");
        }
        // Both items report clicks to this activity, and onViewClicked handles them under their
        // ids.
        likeLin.setOnClickListener(this);
        commentLin.setOnClickListener(this);
        // A negative width offset puts the popup's right edge at the anchor's left edge.
        // -(popupHeight + anchorHeight)/2 centres the popup vertically on the anchor. Example: a
        // 60 px popup and a 40 px anchor give -50, so the popup spans from 10 px above the
        // anchor's top to 10 px below its bottom. Integer division can leave it one pixel off for
        // odd sums.
        int offsetX = -popupWidth;
        int offsetY = -(popupHeight + anchorHeight)/2;
        likePopup.showAsDropDown(view, offsetX, offsetY);
    }
}
