/*
 * Loads the three stored private-doctor prices (day, month, year) for one service into editable
 * fields, then submits the edited values back. getPrivatePrice sends request code 0 and
 * sendPrivatePrice sends request code 1 through the shared callBack, and handleJson switches on
 * that code to either fill the fields or close the screen. The price fields carry the validated
 * input from the click handler to the submit request.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.http.core.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置私人价格
 */
public class SetPrivatePriceActivity extends BaseActivity {

    private UserSharedData User;
    private EditText edtDay, edtMonth, edtYear;
    private Button btnOk;
    /**
     * Read from the launching intent under "serviceId", falling back to 0, and sent with both
     * requests.
     */
    private int serviceId;
    /**
     * Filled from the three inputs in doClickAction, possibly with derived defaults, and then read
     * by sendPrivatePrice; they are not set anywhere else.
     */
    private String priceOne, priceTwo, priceThree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewRes(R.layout.activity_set_private_price_layout);
        setViews();
    }

    @Override
    protected void initVariable() {
        // User and serviceId must be set here before setViews runs, because setViews immediately
        // issues a request that reads both.
        User = UserSharedData.getInstance();
        User.SetContext(getApplicationContext());
        serviceId = getIntent().getIntExtra("serviceId", 0);
    }

    @Override
    protected void setTitleViews() {
        titleIvLeft.setVisibility(View.VISIBLE);
        titleIvRight.setVisibility(View.INVISIBLE);
        titleText.setText("设置价格");
    }

    @Override
    protected void setViews() {
        edtDay = (EditText) findViewById(R.id.activity_set_private_price_edt_day);
        edtMonth = (EditText) findViewById(R.id.activity_set_private_price_edt_month);
        edtYear = (EditText) findViewById(R.id.activity_set_private_price_edt_year);
        btnOk = (Button) findViewById(R.id.activity_set_private_price_btn_ok);
        btnOk.setOnClickListener(this);
        // Loading starts as soon as the views exist, so the fields are later overwritten by the
        // server's values when request 0 returns.
        getPrivatePrice();
    }

    /**
     * 获取请求下的价格数据
     */
    private void getPrivatePrice() {
        showLoading();
        AjaxParams params = new AjaxParams();
        params.put("docId", String.valueOf(User.GetUserID()));
        params.put("mobile", User.GetPhone());
        params.put("serviceId", String.valueOf(serviceId));
        // Request code 0 routes the response to the field-filling branch of handleJson.
        httpRequest.get("https://203.0.113.10:8082/bsk_doctor/ndocService!getDoctorServicePrice.action?mobileType=android",
                params, callBack, 0);
    }

    /**
     * 提交私人价格
     */
    private void sendPrivatePrice() {
        showLoading();
        AjaxParams params = new AjaxParams();
        params.put("docId", String.valueOf(User.GetUserID()));
        params.put("mobile", User.GetPhone());
        params.put("serviceId", String.valueOf(serviceId));
        params.put("priceOne", priceOne);
        params.put("priceTwo", priceTwo);
        params.put("priceThree", priceThree);
        // Request code 1 routes the response to the success branch of handleJson.
        httpRequest.get("https://203.0.113.10:8082/bsk_doctor/ndocService!setPrivateDoctorPrice.action?mobileType=android",
                params, callBack, 1);
    }

    @Override
    protected void doClickAction(int viewId) {
        switch (viewId) {
            case R.id.activity_set_private_price_btn_ok:
                priceOne = edtDay.getText().toString();
                priceTwo = edtMonth.getText().toString();
                priceThree = edtYear.getText().toString();
                if (TextUtils.isEmpty(priceOne)) {
                    showToast("请输入私人医生的价格");
                } else if (1 > Integer.valueOf(priceOne)) {
                    showToast("私人医生的价格不能小于1");
                } else {
                    // Empty month or year inputs are derived from the day price: a day price of 5
                    // gives a month price of 5 × 30 = 150 and a year price of 5 × 365 = 1825,
                    // while any filled-in value is kept as typed.
                    if (TextUtils.isEmpty(priceTwo)) {
                        priceTwo = String.valueOf(Integer.valueOf(priceOne) * 30) + "";
                        if (TextUtils.isEmpty(priceThree)) {
                            priceThree = String.valueOf(Integer.valueOf(priceOne) * 365) + "";
                        }
                    } else {
                        if (TextUtils.isEmpty(priceThree)) {
                            priceThree = String.valueOf(Integer.valueOf(priceOne) * 365) + "";
                        }
                    }
                    sendPrivatePrice();
                }
                break;
            case R.id.title_iv_left:
                finish();
                AnimUtil.pushRightInAndOut(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleJson(int requestCode, String jsonString) {
        dismissLoading();
        switch (requestCode) {
            case 0:
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    // These locals shadow the fields of the same names, so the fields are not
                    // changed here. optDouble yields NaN for a missing key, which becomes the text
                    // "NaN".
                    double priceOne = obj.optDouble("priceOne");
                    double priceTwo = obj.optDouble("priceTwo");
                    double priceThree = obj.optDouble("priceThree");
                    String priceDay = priceOne + "";
                    String priceMonth = priceTwo + "";
                    String priceYear = priceThree + "";
                    // Everything from the decimal point onward is dropped, so 30.0 shows as "30"
                    // and 12.5 shows as "12".
                    if (priceDay.contains(".")) {
                        priceDay = priceDay.substring(0, priceDay.indexOf("."));
                    }
                    if (priceMonth.contains(".")) {
                        priceMonth = priceMonth.substring(0, priceMonth.indexOf("."));
                    }
                    if (priceYear.contains(".")) {
                        priceYear = priceYear.substring(0, priceYear.indexOf("."));
                    }
                    edtDay.setText(priceDay + "");
                    edtMonth.setText(priceMonth + "");
                    edtYear.setText(priceYear + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Any response to the submit request is treated as success without reading its
                // body; the broadcast lets other screens reload before this one closes.
                showToast("设置成功");
                sendBroadcast(new Intent("refresh_my_clinic_new"));
                finish();
                AnimUtil.pushRightInAndOut(this);
                break;
            default:
                break;
        }
    }

}
