package com.torriren.doctor.view.sugarfriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.CommunityMainBean;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.ui.sugarfriend.DoctorFriendUnReadMessagesActivity;
import com.torriren.doctor.ui.sugarfriend.SugarFriendMyPublishActivity;
import com.torriren.doctor.utils.ImageOptions;
import com.torriren.doctor.view.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 上拉下拉效果
 */
public class SugarFriendCRefreshView extends ViewGroup implements View.OnClickListener, PullStateListener {

    HeaderListView listView;
    private RefreshListener refreshListener;
    AbsListView.OnScrollListener scrollListener;

    /**
     * header的内容布局
     */
    ViewGroup topView;
    /**
     * header的4个图片
     */
    ImageView bgImage1, bgImage2, bgImage3, bgImage4;

    public ViewGroup loadingFooter;
    private ProgressBar loadingProgress;
    private TextView loadingText;
    /**
     * 拖动操作的辅助类
     */
    ViewDragHelper dragHelper;
    /**
     * 内容布局在y的偏移量
     */
    int contentOffsetY;
    /**
     * listview在y轴的偏移量
     */
    int listOffset;
    /**
     * 是否可以下拉（可以绘制header）
     */
    boolean canPull = false;
    /**
     * 是否需要拦截触摸事件（普通滚动）
     */
    boolean interceptPull = false;

    int leftMargin = 8;

    int topMargin = 8;

    int maxPullDistance = 150;

    int refreshTriggerDistance = 150;

    int minTopOffset = -60;

    private int topOffsetDp = 70;
    /**
     * topview在顶部隐藏时候的位置
     */
    int hiddenTop = -(70 + 50);

    int refreshViewHeight;

    int dragDistance;

    int pointerOffset = 0;

    boolean settling = false;

    RefreshState state = RefreshState.NORMAL;


    PullStateListener pullListener;

    private ImageView backgroundImage, avatarImage;
    private TextView nameText, addressText, messageCountText, educationText;
    private LinearLayout newMessageLayout;

    /**
     * Stays null until bindData; both click targets in onClick do nothing before that.
     */
    CommunityMainBean communityInfo;

    public SugarFriendCRefreshView(Context context) {
        this(context, null);
    }

    public SugarFriendCRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SugarFriendCRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHandler();
        // Order sets drawing order: initHeader adds listView first, and initBgViews then adds
        // topView, which is drawn above the list.
        initDragHelper();
        initHeader();
        initBgViews();
        this.setBackgroundColor(Color.parseColor("#000000"));
        // The view acts as its own pull-state listener, so onPullEnabled and onPullDisabled set
        // canPull directly.
        pullListener = this;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (null != listView) {
            listView.setAdapter(adapter);
        }
    }

    public boolean isRefreshing() {
        return state == RefreshState.REFRESHING;
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // A second call while already refreshing does nothing and does not notify the listener
        // again.
        if (!isRefreshing()) {
            // Clearing messages 0 and 1 also drops a stop that stopRefresh queued, so restarting
            // within its 2000 ms delay cancels it.
            refreshHandler.removeMessages(0);
            refreshHandler.removeMessages(1);
            refreshHandler.sendEmptyMessage(1);
            // The state is set before notifying, so isRefreshing() is already true inside
            // onRefresh().
            this.state = RefreshState.REFRESHING;
            notifyRefreshListener();
        }

    }

    private void notifyRefreshListener() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 结束刷新
     */
    public void stopRefresh() {
        if (this.state == RefreshState.REFRESHING) {
            // Only queues message 0, 2000 ms later, and only while REFRESHING; in NORMAL state the
            // call is ignored.
            refreshHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** 医生圈列表用：下拉刷新，底部“网络错误，点击重试”时再加载 */
    public interface CRefreshListener extends RefreshListener {
        void onLoadMore();
    }

    /** 刷新的数据已显示：收起刷新头 */
    public void onRefreshSuccess() {
        stopRefresh();
    }

    /** 这一页已加载：隐藏底部 */
    public void setLoadMoreComplete() {
        setLoadState(4);
    }

    /**
     * Acts only when the listener is a CRefreshListener. Otherwise the footer stays as it is.
     */
    final void retryLoad() {
        if (refreshListener instanceof CRefreshListener) {
            // The footer is switched to loading before onLoadMore, so a state the callback sets
            // synchronously is not overwritten.
            setLoadState(1);
            ((CRefreshListener) refreshListener).onLoadMore();
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    Handler refreshHandler;

    private void initHandler() {
        this.refreshHandler = new RefreshHandlerCallback(this);
    }

    public void animateView(float fromY, float toY, View target, int num) {
        // The translation is always 0 to -200 px; fromY and toY only reach the end listener.
        TranslateAnimation top_animation = new TranslateAnimation(0, 0, 0, -200);
        AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
        //创建一个AnimationSet对象，参数为Boolean型，
        //true表示使用Animation的interpolator，false则是使用自己的
        AnimationSet aset = new AnimationSet(true);
        aset.addAnimation(top_animation);
        aset.addAnimation(aa);

        top_animation.setInterpolator(new OvershootInterpolator());
        // num 1 to 4 gives 300, 250, 200 or 150 ms; any other value keeps the animation's default
        // duration.
        if (num == 1) {
            top_animation.setDuration(300);
        } else if (num == 2) {
            top_animation.setDuration(250);
        } else if (num == 3) {
            top_animation.setDuration(200);
        } else if (num == 4) {
            top_animation.setDuration(150);
        }
        top_animation.setAnimationListener(new AnimationEndListener(this, target, num, fromY, toY));
        target.startAnimation(top_animation);
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new DragCallback(this));
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Posting another frame keeps computeScroll running while the helper settles; settling
        // reports whether that is still in progress.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
            settling = true;
        } else {
            settling = false;
        }
    }

    float lastTouchY, lastMoveY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event goes to the drag helper, even when this view does not intercept, so it has
        // the down position when a drag starts.
        dragHelper.shouldInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float tempY = ev.getY();
                // Here the sign is last minus current, so a finger moving down gives a negative
                // value.
                float offsetY = lastTouchY - tempY;
                if (isAtTop() && offsetY < 0) {
                    LogUtils.log("可以下拉", "滑动");
                    interceptPull = true;
                } else {
                    LogUtils.log("不可以下拉", "滑动");
                    interceptPull = false;
                }
                lastTouchY = tempY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
        }

        return shouldIntercept();
    }

    private boolean shouldIntercept() {
        boolean result = interceptPull;
        if (listView.getChildCount() > 0) {
            // An empty list always intercepts. A list at its top with no offsets intercepts only
            // while canPull is set.
            if (listView.getChildAt(0).getTop() >= 0 && listOffset == 0 && contentOffsetY == 0) {
                if (canPull) {
                    result = true;
                }

            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Always returns true, so this view keeps receiving the rest of the gesture once it has
        // it.
        dragHelper.processTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = MotionEventCompat.getActionIndex(ev);
                int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                // The list is captured for dragging only in NORMAL state; during a refresh moves
                // do not capture it.
                if (state == RefreshState.NORMAL) {
                    if (bgImage1.getVisibility() == View.INVISIBLE) {
                        bgImage1.setVisibility(View.VISIBLE);
                        bgImage2.setVisibility(View.VISIBLE);
                        bgImage3.setVisibility(View.VISIBLE);
                        bgImage4.setVisibility(View.VISIBLE);
                    }
                    dragHelper.captureChildView(listView, pointerId);
                }
                float tempY = ev.getY();
                // The opposite sign to onInterceptTouchEvent: positive when moving down, measured
                // from lastTouchY as last set there. It needs at least 1 px.
                float offsetY = tempY - lastTouchY;
                if (isAtTop() && offsetY >= 1) {
                    canPull = true;
                    interceptPull = true;
                } else {
                    canPull = false;
                    interceptPull = false;
                }
                lastMoveY = tempY;
                break;
            case MotionEvent.ACTION_UP:
                // Resets the per-gesture flags so the next gesture starts without pull permission.
                lastTouchY = 0;
                interceptPull = false;
                canPull = false;
                pointerOffset = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
        }
        return true;
    }

    /**
     * False for an empty list, even though shouldIntercept intercepts in that case.
     */
    final boolean isAtTop() {
        return listView.getChildCount() > 0 && listView.getChildAt(0).getTop() >= 0 && listOffset == 0
                && contentOffsetY == 0;
    }

    /**
     * 设置底部加载更多的状态：1 加载中，2 网络错误，3 已是最后，4 隐藏
     */
    public void setLoadState(int state) {
        // Unknown values are ignored. State 2 installs no listener; it only makes the text
        // clickable, so it relies on whichever listener states 1 or 3 last set.
        switch (state) {
            case 1:
                loadingFooter.setClickable(false);
                loadingProgress.setVisibility(View.VISIBLE);
                loadingText.setText("数据加载中...");
                loadingText.setOnClickListener(new LoadingRetryListener(this));
                loadingText.setClickable(false);
                break;
            case 2:
                loadingFooter.setClickable(true);
                loadingText.setClickable(true);
                loadingProgress.setVisibility(View.GONE);
                loadingText.setText("网络错误，点击重试!");
                break;
            case 3:
                loadingFooter.setClickable(false);
                loadingProgress.setVisibility(View.GONE);
                loadingText.setText("已是最后");
                loadingText.setOnClickListener(new EndOfListListener(this));
                break;
            case 4:
                loadingFooter.setClickable(false);
                loadingProgress.setVisibility(View.GONE);
                loadingText.setText("");
                loadingText.setClickable(false);
                break;
            default:
                break;
        }
    }

    private int measuredWidth, measuredHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width and height come from the parent's specs, not from the children, and onLayout gives
        // the list exactly this size.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The cast holds because the list is added without params and so receives
        // generateDefaultLayoutParams().
        LayoutParams listItemLp = (LayoutParams) listView.getLayoutParams();
        listItemLp.offsetX = 0;
        listItemLp.offsetY = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LayoutParams listItemLp = (LayoutParams) listView.getLayoutParams();
        // The list keeps the full size and is only shifted down by contentOffsetY.
        listView.layout(listItemLp.offsetX, contentOffsetY, listItemLp.offsetX + measuredWidth, contentOffsetY + measuredHeight);
        // hiddenTop is used as raw pixels, and refreshViewHeight sets both width and height. At
        // density 3 the 246 px square spans -120 to 126.
        topView.layout(0, hiddenTop, refreshViewHeight,
                hiddenTop + refreshViewHeight);
    }

    @Override
    public void onPullDisabled() {
        canPull = false;
    }

    @Override
    public void onPullEnabled() {
        canPull = true;
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public int offsetX = 0, offsetY = 0;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams lp) {
            super(lp);
        }
    }

    private void initBgViews() {
        topView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_sugarfriendcommunity_refresh, null);
        bgImage1 = (ImageView) topView.findViewById(R.id.activity_sfc_bg_img1);
        bgImage2 = (ImageView) topView.findViewById(R.id.activity_sfc_bg_img2);
        bgImage3 = (ImageView) topView.findViewById(R.id.activity_sfc_bg_img3);
        bgImage4 = (ImageView) topView.findViewById(R.id.activity_sfc_bg_img4);
        this.addView(topView);
        // 82 dp in pixels, used as both the width and the height of topView.
        refreshViewHeight = DensityUtils.dpToPx(getContext(), 82);
    }

    private void initHeader() {
        listView = new HeaderListView(this, getContext());

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_sugarfriendcommunity_header, null);

        nameText = (TextView) headerView.findViewById(R.id.activity_sfc_tyhName_txt);
        addressText = (TextView) headerView.findViewById(R.id.activity_sfc_address_shengtxt);
        educationText = (TextView) headerView.findViewById(R.id.activity_sfc_education_txt);
        messageCountText = (TextView) headerView.findViewById(R.id.activity_sfc_newMessage_txt);
        newMessageLayout = (LinearLayout) headerView.findViewById(R.id.activity_sfc_newMessage_li);
        backgroundImage = (ImageView) headerView.findViewById(R.id.activity_sfc_bg_img);
        avatarImage = (ImageView) headerView.findViewById(R.id.activity_sfc_touxiang_img);

        newMessageLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidthPixel = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = backgroundImage.getLayoutParams();
        // Divides before multiplying, so the height is 3/4 of the width, rounded down in steps of
        // 3. Example: 1080 gives 810, and 1081 also gives 810.
        lp.height = screenWidthPixel / 4 * 3;
        lp.width = screenWidthPixel;
        backgroundImage.setLayoutParams(lp);
        backgroundImage.setOnClickListener(new BackgroundClickListener(this));

        View layout = headerView.findViewById(R.id.activity_sfc_touxiang_rl);
        // Places the 75 dp avatar half over the background's bottom edge. At width 1080 and
        // density 3: 810 - 225/2 = 698 px.
        layout.setPadding(0, screenWidthPixel / 4 * 3 - DensityUtils.dpToPx(getContext(), 75) / 2, 0, 0);
        // 加载更多
        loadingFooter = (ViewGroup) LayoutInflater.from(
                getContext()).inflate(R.layout.view_loading_layout, null);
        loadingProgress = (ProgressBar) loadingFooter.findViewById(R.id.loading_pb_loading);
        loadingText = (TextView) loadingFooter.findViewById(R.id.loading_tv_text);

        // Header and footer are added before any adapter, since setAdapter runs later through this
        // view.
        listView.addHeaderView(headerView);
        listView.addFooterView(loadingFooter);
        this.addView(listView);


        listView.setOnScrollListener(new HeaderScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        // Both branches open the same screens. An empty tyhId passes empty strings instead of the
        // bean's ids.
        switch (view.getId()) {
            case R.id.activity_sfc_newMessage_li:
                if (communityInfo != null) {
                    if (!TextUtils.isEmpty(communityInfo.getTyhId())) {
                        Intent intent = new Intent(getContext(), DoctorFriendUnReadMessagesActivity.class);
                        intent.putExtra("tyhId", communityInfo.getTyhId());
                        intent.putExtra("manageDoctorId", communityInfo.getManageDoctorId());
                        getContext().startActivity(intent);
                        Log.i("消息", "跳到糖友汇未读消息");
                    } else {
                        Intent intent = new Intent(getContext(), DoctorFriendUnReadMessagesActivity.class);
                        intent.putExtra("tyhId", "");
                        intent.putExtra("manageDoctorId", "");
                        getContext().startActivity(intent);
                        Log.i("消息", "跳到医生圈未读消息");
                    }
                }

                break;
            case R.id.activity_sfc_touxiang_img:
                if (communityInfo != null) {
                    if (!TextUtils.isEmpty(communityInfo.getTyhId())) {
                        Intent intent = new Intent(getContext(), SugarFriendMyPublishActivity.class);
                        intent.putExtra("tyhId", communityInfo.getTyhId());
                        intent.putExtra("manageDoctorId", communityInfo.getManageDoctorId());
                        // Appending "" turns the user id into a string extra.
                        intent.putExtra("userId",UserManager.getInstance(getContext()).getUserId()+"");
                        intent.putExtra("userMobile",UserManager.getInstance(getContext()).getMobile());
                        intent.putExtra("userType","1");
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), SugarFriendMyPublishActivity.class);
                        intent.putExtra("tyhId", "");
                        intent.putExtra("manageDoctorId", "");
                        intent.putExtra("userId",UserManager.getInstance(getContext()).getUserId()+"");
                        intent.putExtra("userMobile",UserManager.getInstance(getContext()).getMobile());
                        intent.putExtra("userType","1");
                        getContext().startActivity(intent);
                    }
                }
                break;
        }
    }

    public void bindData(final CommunityMainBean info) {
        this.communityInfo = info;
        // info and getReminds() must be non-null. getAddress() must also be non-null when either
        // id is set.
        ImageLoader.getInstance().displayImage(info.getHeadPortrait(), avatarImage, ImageOptions.create(R.drawable.sugarfriends_defoult_touxiang));
        // With both ids empty, the address goes into educationText and no background image is
        // loaded.
        if (TextUtils.isEmpty(info.getTyhId()) && TextUtils.isEmpty(info.getManageDoctorId())) {
            addressText.setVisibility(GONE);
            educationText.setText(info.getAddress());
        } else {
            educationText.setVisibility(GONE);
            ImageLoader.getInstance().displayImage(info.getBackgroundImage(), backgroundImage, ImageOptions.create(R.drawable.icon_sugarfriend_bg));
            // Commas become spaces, e.g. "a,b" shows as "a b".
            addressText.setText(info.getAddress().replaceAll(",", " "));
        }
        if (TextUtils.isEmpty(info.getTyhName())) {
            nameText.setText("未设置");
        } else {
            nameText.setText(info.getTyhName());
        }
        if (info.getReminds().equals("0")) {
            newMessageLayout.setVisibility(View.GONE);
        } else {
            newMessageLayout.setVisibility(VISIBLE);
            // For example, "3" shows as "3条未读消息". Only the exact string "0" hides the row.
            messageCountText.setText(info.getReminds() + "条未读消息");
        }
    }
}
