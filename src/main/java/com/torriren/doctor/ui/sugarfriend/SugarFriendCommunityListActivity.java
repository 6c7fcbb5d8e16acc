/*
 * Lists communities for a region, one page at a time through a footer list. The region comes from
 * device location when it is available, otherwise from the profile's city and district, or from a
 * city picked on the area-search screen. Pull-to-refresh starts location while locationEnabled is
 * true. A location fix sets the region fields and loads page 1. A failed fix falls back to profile
 * values and turns off location, so the title action opens manual area selection. onResume
 * refreshes the follow count in the title bar and reloads page 1. loadList and onLoadMore share
 * pageIndex.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.SugarFriendCommunityAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.DataCallback;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.BasePaginationResp;
import com.torriren.doctor.bean.sugarfriend.SugarFriendCommunityBean;
import com.torriren.doctor.bean.sugarfriend.SugarFriendMemberBean;
import com.torriren.doctor.framework.support.RefreshListener;
import com.torriren.doctor.framework.support.RefreshableView;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.util.LocationCallback;
import com.torriren.doctor.framework.util.LocationManager;
import com.torriren.doctor.utils.ShareHelper;
import com.torriren.doctor.view.support.FooterListview;
import com.torriren.doctor.view.support.LoadMoreListener;

import java.util.List;

/**
 * 社团列表
 */
public class SugarFriendCommunityListActivity extends BaseActivity implements RefreshListener, LoadMoreListener {

    RefreshableView refreshView;
    FooterListview listView;
    SugarFriendCommunityAdapter communityAdapter;
    ShareHelper helper;
    /**
     * District filter sent to the list API; "" means no district filter. It is cleared when a city
     * is picked by hand.
     */
    String districtName;//地址检索用的region
    /**
     * Text shown as the title: the district when one is known, otherwise the city.
     */
    String currentRegion;//当前地址
    String keyword;
    /**
     * Page to request next; non-load-more loads reset it to 1, and it advances after each page
     * that is not the last.
     */
    int pageIndex = 1;
    /**
     * Stays true until a location attempt fails. After that, the title action opens area search
     * and pull-to-refresh skips location.
     */
    boolean locationEnabled = true;
    /**
     * "全国" is the default and is sent to the list API as "", which applies no city filter.
     */
    String regionName = "全国";//地址检索用的region
    private LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_sugar_friend_community_list_layout);
        initView();
    }

    @Override
    protected void initData() {
        helper = new ShareHelper(context);
    }

    @Override
    protected void initTitleBar() {
        setTitleBack();
        setRightVisible(true);
        setRightIcon(true, R.drawable.ic_authentication_down);
        setTitleAction(getResources().getString(R.string.sugar_friend_gps), getLocationClickListener());
    }

    private View.OnClickListener getLocationClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While location is enabled, the title action shows the AppUtils right action.
                // Otherwise it opens area search with request code 1, which onActivityResult
                // handles.
                if (locationEnabled) {
                    AppUtils.setRightAction(context, SugarFriendCommunityListActivity.this, rightContainer);
                } else {
                    Intent i = new Intent(context, SugarFriendSearchAreaActivity.class);
                    startActivityForResult(i, 1);
                }
            }
        };
    }

    @Override
    protected void initView() {
        listView = (FooterListview) findViewById(R.id.listview);
        refreshView = (RefreshableView) findViewById(R.id.refreshView);
        refreshView.setRefreshListener(this);
        setTitle(getString(R.string.sugar_friend_gps));
        communityAdapter = new SugarFriendCommunityAdapter(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SugarFriendCommunityBean c = (SugarFriendCommunityBean) v.getTag();
                Intent i = new Intent(context, SugarFriendCommunityDetailActivity.class);
                // The id is sent as a String because the detail screen reads it with
                // getStringExtra.
                i.putExtra("id", String.valueOf(c.getId()));
                i.putExtra("isJoin", c.getIsJoin());
                startActivity(i);
            }
        });
        communityAdapter.enableDistance();
        listView.setAdapter(communityAdapter);

        // The profile city replaces the default only when it is non-empty, and the district is
        // used only when a city exists, so a district without a city is ignored.
        regionName = TextUtils.isEmpty(getUserInfo().getCity()) ? regionName : getUserInfo().getCity();
        districtName = TextUtils.isEmpty(getUserInfo().getCity()) ? "" : getUserInfo().getDistrict();
        // Title example: city A with district B gives B; city A with an empty district gives A; no
        // city gives the default region.
        if (!TextUtils.isEmpty(districtName)) {
            currentRegion = districtName;
        } else {
            currentRegion = regionName;
        }
        setTitle(currentRegion);
        listView.setOnLoadMoreListener(this);
        refreshView.finishRefresh();
    }


    /**
     * Creates the shared LocationManager singleton lazily and registers the callbacks; onRefresh
     * and onDestroy call it only while locationManager is null.
     */
    private void initLocationManager() {
        locationManager = LocationManager.getInstance();
        locationManager.initLocation();
        locationManager.setLocationListener(new LocationCallback() {
            @Override
            public void getLocationInfo(Location location, String city, String district, String address) {
                ShareHelper.onDismissLastToast();
                dismissProgress();
                locationEnabled = true;
                // A successful fix replaces both city and district, and the title shows the
                // district.
                regionName = city;
                districtName = district;
                currentRegion = districtName;
                setTitle(currentRegion);
                loadList(false);
            }

            @Override
            public void getLocationFailed(boolean isLocationOpen, boolean isLocationAuth) {
                dismissProgress();
                // After a failed fix, later refreshes call loadList directly, and the title action
                // switches to manual area search.
                locationEnabled = false;
                // Same profile fallback as initView, so a failed fix shows the profile region or
                // the last regionName.
                regionName = TextUtils.isEmpty(getUserInfo().getCity()) ? regionName : getUserInfo().getCity();
                districtName = TextUtils.isEmpty(getUserInfo().getCity()) ? "" : getUserInfo().getDistrict();
                if (!TextUtils.isEmpty(districtName)) {
                    currentRegion = districtName;
                } else {
                    currentRegion = regionName;
                }
                setTitle(currentRegion);
                loadList(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached follow count at once; the callback below updates it with the size of
        // the server list.
        updateFollowCount();
        ApiClient.getInstance().getAttentionList(context, new RequestCallback<List<SugarFriendMemberBean>>() {
            @Override
            public void handleSuccess(List<SugarFriendMemberBean> data, int errorCode, String msg) {
                getUserInfo().setFollowCount(data.size());
                updateFollowCount();
            }

            // On error the cached follow count stays unchanged.
            @Override
            public void handleError(int errorCode, String msg) {
            }
        });
        // Every resume reloads page 1, including the return from area search, where
        // onActivityResult only set the region.
        loadList(false);
    }

    final void loadList(boolean isLoadMore) {
        if (!isLoadMore) {
            pageIndex = 1;
        }
        // An empty or null keyword is sent as "".
        ApiClient.getInstance().getCommunityList(context, pageIndex, "全国".equals(regionName) ? "" : regionName, districtName, TextUtils.isEmpty(keyword) ? "" : keyword, new DataCallback<BasePaginationResp<List<SugarFriendCommunityBean>>>() {
            @Override
            public void handleSuccess(BasePaginationResp<List<SugarFriendCommunityBean>> data, int errorCode, String msg) {
                refreshView.finishRefresh();
                if (data != null) {
                    // A first-page response replaces the adapter data and shows the empty view
                    // when it has no items; later pages are appended.
                    if (data.isFirst()) {
                        if (data.getList().size() == 0) {
                            showEmpty();
                        } else {
                            hideNoNetwork();
                        }
                        communityAdapter.setData(data.getList());
                    } else {
                        communityAdapter.addData(data.getList());
                    }
                    // Example with 3 pages: after page 1, pageIndex becomes 2 and state NONE lets
                    // the footer ask for more; on page 3, 3 >= 3 gives DONE and pageIndex stays at
                    // 3.
                    if (pageIndex >= data.getPages()) {
                        listView.setState(FooterListview.LOAD_STATE_DONE);
                    } else {
                        pageIndex++;
                        listView.setState(FooterListview.LOAD_STATE_NONE);
                    }
                } else {
                    // Null data on the first page shows the empty view; in every null case the
                    // footer is marked done.
                    if (pageIndex == 1) {
                        showEmpty();
                    }
                    listView.setState(FooterListview.LOAD_STATE_DONE);
                }
            }

            @Override
            public void handleError(int errorCode, String msg) {
                refreshView.finishRefresh();
                listView.setState(FooterListview.LOAD_STATE_ERROR);
                AppUtils.checkError(context, errorCode, msg);
            }
        });
        // Runs right after the request is sent, before any response arrives.
        communityAdapter.notifyDataSetChanged();
    }

    final void updateFollowCount() {
        // The label is built from the follow count stored in the user profile.
        setRightText(true, "已关注(" + getUserInfo().getFollowCount()+ ")", getResources().getColor(R.color.text_orange), getFollowCountClickListener());
    }

    private View.OnClickListener getFollowCountClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SugarFriendAttentionActivity.class);
                startActivity(i);
            }
        };
    }

    @Override
    protected void onViewClick(int viewId) {

    }


    @Override
    protected void onRetry() {

    }

    /** 选好的地区(SugarFriendSearchAreaActivity，到市)：onResume接着按它加载第一页 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the area-search launch. The district is cleared so only the city
        // filters, and onResume, which runs next, loads the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            regionName = data.getStringExtra("city");
            districtName = "";
            currentRegion = regionName;
            setTitle(currentRegion);
            pageIndex = 1;
        }
    }

    @Override
    public void onRefresh(ViewGroup group) {
        // All three permission branches do the same thing: create the manager if needed and start
        // location. Only locationEnabled changes the path.
        if (locationEnabled) {
            if (AppUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (AppUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (locationManager == null) initLocationManager();
                    locationManager.startLocation();
                } else {
                    if (locationManager == null) initLocationManager();
                    locationManager.startLocation();
                }
            } else {
                if (locationManager == null) initLocationManager();
                locationManager.startLocation();
            }
        } else {
            loadList(false);
        }
    }

    @Override
    public void onLoadMore() {
        loadList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On API 23 and above, location is stopped only if either location permission is granted;
        // on older versions it is always stopped. This may create the manager only to stop it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (locationManager == null) initLocationManager();
                locationManager.stopLocation();
            }
        } else {
            if (locationManager == null) initLocationManager();
            locationManager.stopLocation();
        }
    }
}
