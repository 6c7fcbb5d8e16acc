package com.torriren.doctor.ui.sugarfriend;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.sugarfriend.PublishImageAdapter;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.ApiConst;
import com.torriren.doctor.api.HttpCallback;
import com.torriren.doctor.api.TSResult;
import com.torriren.doctor.bean.sugarfriend.SugarFriendPublishArticleBean;
import com.torriren.doctor.view.support.ScrollGridView;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.support.lookpicksure.SFC_ImagePagerActivity;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.framework.utils.GsonHelper;
import com.torriren.doctor.framework.utils.ImageFileUtils;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.framework.util.ToastUtils;
import com.torriren.doctor.session.AppExecutors;
import com.torriren.doctor.view.SelectPicPopupWindow;
import com.torriren.doctor.view.sugarfriend.AddArticlesLinkDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

/**
 * 好友动态发表页
 */
public class DoctorFriendPublishArticlesActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    SugarFriendPublishArticleBean article;
    private ScrollGridView pictureGrid;
    private ImageView tempImage;
    private TextView tempText;// tempImage 下的字，随它显示
    private PublishImageAdapter adapter;
    SelectPicPopupWindow photoPopup;
    String content = "";
    ImageView linkImage;
    TextView linkText;
    private boolean restoring = false;
    private File tempFile;
    private String friendTyhId = "";

    ArrayList<String> images;
    EditText contentEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        System.out.println("onCreate===SugarFriendPublishArticlesActivity");
        if (savedInstanceState != null) {
            images = savedInstanceState.getStringArrayList("images");
            String temppath = savedInstanceState.getString("temppath");
            friendTyhId = savedInstanceState.getString("tyhId");
            restoring = true;
            if (temppath != null && !images.contains(temppath)) {
                images.add(temppath);
            }
            adapter = new PublishImageAdapter(this, images);
        } else {
            restoring = false;
        }

        setContentLayout(R.layout.activity_doctor_friend_publish_articles_layout);
        initView();
    }

    @Override
    protected void initData() {

        article = new SugarFriendPublishArticleBean();
        images = new ArrayList<String>();
        friendTyhId = getIntent().getStringExtra("tyhId");
        photoPopup = new SelectPicPopupWindow(this, clickListener);
        adapter = new PublishImageAdapter(this, images);
    }

    @Override
    protected void initTitleBar() {

        showBackButton();
        setTitleText(getResources().getString(R.string.sugar_friend_publish_articles_title));
        setTitleBarVisible(false);
        setRightButton(true, getResources().getString(R.string.sugar_friend_publish_articles_publish), R.color.sugar_friend_publish_color,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (images.contains("add") && images.size() <= 1) {
                            toast("您正在发表图文动态，请添加图片", ToastUtils.ToastType.WARNING);
                            return;
                        }

                        if (contentEdit.getText().toString().trim().length() < 10 && images.size() == 0
                                && TextUtils.isEmpty(linkText.getText().toString())) {
                            toast("纯文字消息需大于10个字符", ToastUtils.ToastType.WARNING);
                            return;
                        }

                        publish();
                    }
                });
    }

    @Override
    protected void initView() {

        contentEdit = (EditText) findViewById(R.id.activity_doctor_friend_publish_articles_edt_content);
        pictureGrid = (ScrollGridView) findViewById(R.id.activity_doctor_friend_publish_articles_egv_pictures);
        tempImage = (ImageView) findViewById(R.id.activity_doctor_friend_publish_articles_lv_temp);
        tempText = (TextView) findViewById(R.id.activity_doctor_friend_publish_articles_tv_temp);
        linkImage = (ImageView) findViewById(R.id.activity_doctor_friend_publish_articles_lv_link);
        linkText = (TextView)findViewById(R.id.activity_df_publish_articles_txt_link);
        if (adapter.getCount() == 1) {
            tempImage.setVisibility(View.VISIBLE);
            pictureGrid.setVisibility(View.GONE);
        } else {
            tempImage.setVisibility(View.GONE);
            tempText.setVisibility(View.GONE);
            pictureGrid.setVisibility(View.VISIBLE);

        }
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString().trim();
            }

        });
        pictureGrid.setAdapter(adapter);
        pictureGrid.setOnItemClickListener(this);
        tempImage.setOnClickListener(this);
        linkImage.setOnClickListener(this);
        findViewById(R.id.activity_df_publish_articles_lv_updatelink).setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleViewClick(int viewId) {
        switch (viewId) {
        //删除链接
        case R.id.activity_df_publish_articles_lv_updatelink:
            new AddArticlesLinkDialogFragment(messageHandler, "删除链接", linkText.getText().toString()).show(getSupportFragmentManager(), "custom");
            break;
        case R.id.activity_doctor_friend_publish_articles_lv_temp:
            AppUtils.hideSoftInput(context, findViewById(R.id.activity_doctor_friend_publish_articles_lv_temp).getWindowToken());
            if (!AppUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !AppUtils.hasPermission(context, Manifest.permission.CAMERA))
                return;
            photoPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            break;
        case R.id.activity_doctor_friend_publish_articles_lv_link:
            //添加链接
            new AddArticlesLinkDialogFragment(messageHandler, "添加链接", "").show(getSupportFragmentManager(), "custom");
            break;
        case R.id.title_iv_left:
            finish();
            ActivityTransition.applyExit(this);
            break;
        default:
            break;
        }
    }
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String mLink = msg.obj.toString().trim();
            if(msg.what == 1){
                //点击确定添加
                linkText.setText(mLink);
            }else if(msg.what == 2){
                //点击确定删除
                linkText.setText("");
            }else if(msg.what == 3){
                //点击无效，无作用
            }
        };
    };
    final void publish() {
        getRightButton().setEnabled(false);
        if (content.length() < 10 && images.size() == 0 && TextUtils.isEmpty(linkText.getText().toString())) {
            getRightButton().setEnabled(true);
            ToastUtils.getInstance().show("纯文字消息需大于10个字符");
            return;
        }
        showLoading();
        AppExecutors.EXECUTOR.execute(new Runnable() {
            public void run() {
                ApiClient.getInstance().publishArticle(DoctorFriendPublishArticlesActivity.this, friendTyhId, content,
                        linkText.getText().toString().trim(), images, new HttpCallback() {

                            @Override
                            public void onFailure(Throwable t, int errorNo, String strMsg) {
                                AppExecutors.runOnMainThread(new Runnable() {
                                    public void run() {
                                        closeLoading();
                                        getRightButton().setEnabled(true);
                                        toast("发表动态失败", ToastUtils.ToastType.FAILURE);
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String t) {
                                closeLoading();
                                TSResult r = GsonHelper.getInstance().fromJson(t, TSResult.class);
                                if (r.getCode() == ApiConst.API_STATUS_200) {
                                    AppExecutors.runOnMainThread(new Runnable() {
                                        public void run() {

                                            toast("发表成功", ToastUtils.ToastType.SUCCESS);
                                            sendBroadcast(new Intent("refresh_dc_community"));
                                            finish();

                                        }

                                    });
                                } else {
                                    toast(r.getMsg(), ToastUtils.ToastType.FAILURE);
                                    getRightButton().setEnabled(true);
                                }
                            }
                        });
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            photoPopup.dismiss();
            switch (v.getId()) {
            case R.id.pop_doctor_ll_pick:
                openImageSelector();
                break;

            case R.id.pop_doctor_ll_take:
                openCamera();
                break;

            default:
                break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getCount() == 1 || position == images.size()) {
            photoPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            Intent intent = new Intent(this, SFC_ImagePagerActivity.class);
            intent.putExtra("image_index", position);
            intent.putExtra("from_page", 1);
            intent.putStringArrayListExtra("image_urls", images);
            startActivityForResult(intent, 3);
            ActivityTransition.applyEnter(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("啦啦啦啦");
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                images = data.getStringArrayListExtra("select_result");
                LogUtils.log("准备上传的图片地址", GsonHelper.getInstance().toJson(images));
                tempImage.setVisibility(View.GONE);
                tempText.setVisibility(View.GONE);
                pictureGrid.setVisibility(View.VISIBLE);
                showImages(images, pictureGrid);
            }

        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                tempImage.setVisibility(View.GONE);
                tempText.setVisibility(View.GONE);
                pictureGrid.setVisibility(View.VISIBLE);
                System.out.println("照相机直接拍摄返回：：");
                if (tempFile != null) {
                    if (!images.contains(tempFile.getAbsolutePath())) {
                        images.add(tempFile.getAbsolutePath());
                    }

                    adapter = new PublishImageAdapter(this, images);
                    pictureGrid.setAdapter(adapter);
                }
            } else {
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
                tempFile = null;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                images = data.getStringArrayListExtra("images");
                tempImage.setVisibility(View.GONE);
                tempText.setVisibility(View.GONE);
                pictureGrid.setVisibility(View.VISIBLE);
                showImages(images, pictureGrid);
            }
        }
    }

    private void showImages(ArrayList<String> list, GridView grid) {
        adapter = new PublishImageAdapter(this, list);
        pictureGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    final void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                tempFile = ImageFileUtils.createImageFile(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(context, "com.torriren.doctor.fileprovider", tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                startActivityForResult(intent, 1);
            } else {
                showToast(R.string.msg_no_camera);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void openImageSelector() {
        Intent intent = new Intent(this, SugarFriendImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 9);
        intent.putExtra("select_count_mode", 1);
        if (images != null && images.size() > 0) {
            intent.putExtra("default_list", images);
        }
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        System.out.println("onRestoreInstanceState==SugarFriendPublishArticlesActivity");
        if (savedInstanceState != null) {
            images = savedInstanceState.getStringArrayList("images");
            String temppath = savedInstanceState.getString("temppath");
            friendTyhId = savedInstanceState.getString("tyhId");
            restoring = true;
            if (temppath != null && !images.contains(temppath)) {
                images.add(temppath);
            }
        } else {
            restoring = false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("onSaveInstanceState==SugarFriendPublishArticlesActivity");
        outState.putStringArrayList("images", images);
        outState.putString("tyhId", friendTyhId);
        if (tempFile != null) {
            System.out.println("保存拍照地址");
            outState.putString("temppath", tempFile.getAbsolutePath());
        }
        // 参数是映射的对应的键和值，在原页面的oncreate里面可以取出来
    }

    @Override
    protected void onDestroy() {
        System.out.println("发表界面销毁");
        super.onDestroy();
    }

}
