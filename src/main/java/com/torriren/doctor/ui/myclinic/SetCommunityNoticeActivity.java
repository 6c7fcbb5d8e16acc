/*
 * Edits the community notice. The original text arrives as the "con" extra, and the
 * remaining-character count starts from a limit of 1000. Leaving or submitting compares the
 * trimmed text with the original: unchanged text closes the screen at once, while changed text
 * opens a dialog whose button listeners are given this activity. saveNotice sends the text as
 * request 0. On success the screen stores today's date with the UserManager, broadcasts
 * "refresh_communitydoctor" and closes; failures show a network toast.
 */
package com.torriren.doctor.ui.myclinic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.framework.util.AppUtils;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>文件描述：设置社区公告界面<p>
 */
public class SetCommunityNoticeActivity extends BaseActivity {
    
    /**
     * 社区公告编辑器
     */
    EditText contentEdit;
    
    /**
     * 文字最大长度
     */
    int maxLength = 1000;
    
    /**
     * 文字数目
     */
    TextView countText;
    
    /**
     * 编辑框中当前的公告内容
     */
    private String notice;
    
    /**
     * 用来保存原始的公告字符串。
     */
    private String oriNotice;
    
    /**
     * 软件盘管理器
     */
    private InputMethodManager inputMethodManager;
    
    /**
     *数据层的管理者
     */
    private UserManager doctorManager;

    @Override
    protected void onClick(int resId) {
        switch (resId) {
	        // The title-bar text and the title-bar icon both act as the submit button.
	        case R.id.title_tv_right:
	        case R.id.title_iv_right:
	        	notice = contentEdit.getText().toString().trim();
	        	//点击提交按钮时隐藏软件盘
	        	AppUtils.hideSoftInput(context, contentEdit.getWindowToken());
	        	// oriNotice is "" when no notice was passed in, so an empty box on such a screen
	        	// counts as unchanged and simply closes.
	        	if(notice.equals(oriNotice)) {
	        		finish();
	        	} else {
	        		showSaveDialog();
	        	}
	        	break;
            // Back from the title bar follows the same unchanged-or-dialog rule as the hardware
            // back key in onKeyDown.
            case R.id.title_iv_left:
                notice = contentEdit.getText().toString().trim();
                if(notice.equals(oriNotice)){
                	finish();
                	ActivityTransition.exit(this);
                } else {
                	showExitDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResponse(int code, String json) {
        switch (code) {
            case 0:
            	//记录当前发公告的时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Only the day is kept, formatted in the device's default time zone.
                String date = format.format(new Date());
                doctorManager.saveNoticeDate(date);
                Log.i("aaa", "1:"+date);
                //发送广播，使mine页面刷新
                showToast("保存成功");
                sendBroadcast(new Intent("refresh_communitydoctor"));               
                finish();
                ActivityTransition.exit(this);
                break;
            default:
            	break;
        }

    }
    
    /**
     * 显示退出对话框,如果公告内容改变则提示对话框
     */
    private void showExitDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("一天只能保存一次，确定保存吗？");
    	builder.setTitle("提示");
    	builder.setPositiveButton("确定", new ExitConfirmListener(this));
    	builder.setNegativeButton("取消", new ExitCancelListener(this));
    	builder.create().show();
	}
    
    /**
     * 显示保存对话框，如果公告内容改变则提示对话框
     */
    private void showSaveDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setMessage("一天只能保存一次，确定保存吗？");
    	builder.setTitle("提示");
    	builder.setPositiveButton("确定", new SaveConfirmListener(this));
    	builder.setNegativeButton("取消", new SaveCancelListener(this));
    	builder.create().show();
    }

    /**
     * 点击确定按钮时保存公告内容
     */
    final void saveNotice(){
    	 showLoading();
         RequestParams params = new RequestParams();
         params.put("docId", doctorManager.getDocId()+"");
         params.put("mobile", doctorManager.getMobile());
         params.put("commHospInfo.uid", doctorManager.getUid());
         params.put("commHospInfo.unotify", notice);
         // Request code 0 ties the reply to case 0 in onResponse.
         sendRequestForResult("https://doc.clinic.example/clinic_doctor/society!setCommunityNotify.action", params, 0);
         System.out.println("----params:---->>"+params);    	
    }

    /**
     * 请求失败时提示网络状态
     */
    @Override
    public void onRequestFailed(int code, int errorType) {
        super.onRequestFailed(code, errorType);
        hideLoading();
        // Only the not-connected error type gets its own message; every other failure shows the
        // general one.
        if (errorType == HttpExceptionResult.TASK_RESULT_NET_UNCONNECT) {
            showToast("请连接网络");
        } else {
            showToast("网络连接错误");
        }
    }

    @Override
    protected void initData() {
    	doctorManager = UserManager.getInstance(context);
    	//取出原始的公告内容，如果没有则为空
    	oriNotice = getIntent().getStringExtra("con");
    	// Defaulting to an empty string keeps the equals() comparisons and the length() calls in
    	// initView from running on null.
    	if (oriNotice == null) {
    		oriNotice = "";
    	}
    	//初始化键盘管理
    	inputMethodManager = 
    			(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	// Asks for the keyboard to be shown whenever this window gets focus.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initTitleBar() {
        setTitle("社区公告");
        titleLeftView.setVisibility(View.VISIBLE);
        titleRightView.setVisibility(View.VISIBLE);
        //提交按钮
        titleRightView.setImageResource(R.drawable.ic_set_personal_icon);
        setRightText(true, "提交", 0, null);
    }

    @Override
    protected void initListener() {
    }

    /**
     * 初始化界面
     */
    protected void initView() {
        contentEdit = (EditText) findViewById(R.id.activity_set_communitynotice_edt_content);
        contentEdit.setText(oriNotice+"");
        if (!TextUtils.isEmpty(oriNotice)) {
            // Puts the cursor after the last character of a non-empty original.
            contentEdit.setSelection(oriNotice.length());
        }
        countText = (TextView) findViewById(R.id.activity_set_communitynotice_txt_num);
        // Shows the characters left; for example, a 120-character original gives 1000 - 120 = 880.
        countText.setText((maxLength - oriNotice.length()) + "");
        //对内容是否进行重新输入文字进行判断
        contentEdit.addTextChangedListener(new NoticeTextWatcher(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_communitynotice_layout);
       
        initView();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	notice = contentEdit.getText().toString().trim();
        	//没有改变字符串，直接退出
        	if (notice.equals(oriNotice)) {
        		finish();
        		ActivityTransition.exit(this);
        	} else {
        		//询问是否退出对话框
        		showExitDialog();
        	}
            // Returning true in both branches consumes the back key, so the default back handling
            // does not close the screen while the dialog is up.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** 标题栏返回键已在onClick()里处理：公告改过时界面留着，等对话框 */
    @Override
    protected void onBackClick() {
    }
}
