/*
 * Edits a receiver address made of an area and a detail line, both prefilled from the "area" and
 * "area_detail" extras. Tapping the area text saves the current text in shownAddress and opens a
 * full-screen CityPicker popup. The sure button keeps the picked city, while any other way of
 * closing the popup restores the saved text through the dismiss listener. Submit requires both
 * fields to be non-empty and returns them with RESULT_OK under the same extra names the screen
 * reads.
 */
package com.torriren.doctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.view.CityPicker;

public class PersonalApplyBusinessCardChooseAddressActivity extends BaseActivity {

    /**
     * Created on the first showCityPopup call and reused after that.
     */
    private PopupWindow cityPopup;
    private CityPicker cityPicker;
    /** 打开城市选择前的地址 */
    private CharSequence shownAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_personal_apply_business_card_choose_address_layout);
        initView();

    }

    @Override
    protected void initData() {
        this.setTitleBarEnabled(true);
    }

    @Override
    protected void initTitle() {
        this.setTitleButtonsVisible(true, false);
        this.setTitleText(getString(R.string.my_title_receiver_address));
    }

    @Override
    protected void initView() {
        // The address text and the submit button use this activity as their click listener, so
        // their ids reach onTitleButtonClick.
        findViewById(R.id.activity_personal_apply_business_card_choose_address_btn_submit).setOnClickListener(this);
        findViewById(R.id.activity_personal_apply_business_card_choose_address_tv_address).setOnClickListener(this);
        ((TextView) findViewById(R.id.activity_personal_apply_business_card_choose_address_tv_address))
                .setText(getIntent().getStringExtra("area"));
        ((TextView) findViewById(R.id.activity_personal_apply_business_card_choose_address_edit_address_detail))
                .setText(getIntent().getStringExtra("area_detail"));
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected void onTitleButtonClick(int ids) {
        switch (ids) {
            case R.id.activity_personal_apply_business_card_choose_address_tv_address:
                // The current text is saved before the popup opens so that the dismiss listener
                // can put it back.
                shownAddress = ((TextView) findViewById(R.id.activity_personal_apply_business_card_choose_address_tv_address)).getText();
                // showCityPopup creates cityPicker on the first tap, so it is not null here; the
                // field then previews the picker's current city while the popup is open.
                showCityPopup();
                ((TextView) findViewById(R.id.activity_personal_apply_business_card_choose_address_tv_address))
                        .setText(cityPicker.getSelectedCity());
                break;
            case R.id.activity_personal_apply_business_card_choose_address_btn_submit:
                String address = ((TextView) findViewById(R.id.activity_personal_apply_business_card_choose_address_tv_address)).getText().toString();
                String addressDetail = ((EditText) findViewById(R.id.activity_personal_apply_business_card_choose_address_edit_address_detail)).getText().toString();

                // The area is checked before the detail, and only the first empty field is
                // reported.
                if (TextUtils.isEmpty(address)) {
                    this.showToast(R.string.my_tip_address);
                } else if (TextUtils.isEmpty(addressDetail)) {
                    this.showToast(R.string.my_tip_address_detail);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("area", address);
                    intent.putExtra("area_detail", addressDetail);
                    // The extra names match the ones the caller reads to build the receiver
                    // address.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.pop_select_ymd_btn_back:
                // Dismissing triggers onDismiss, which restores the saved address.
                cityPopup.dismiss();
                break;
            case R.id.pop_select_ymd_btn_sure:
                // Dismiss runs first and restores the old text; setting the chosen city afterwards
                // overwrites it. Doing these in the other order would lose the selection.
                cityPopup.dismiss();
                ((TextView) findViewById(R.id.activity_personal_apply_business_card_choose_address_tv_address))
                        .setText(cityPicker.getSelectedCity());
                break;
            default:
                break;
        }
        super.onTitleButtonClick(ids);
    }

    private void showCityPopup() {
        if (cityPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.searchcity_activity, null);
            // Adds 10 pixels of side padding around the picker layout.
            view.setPadding(10, 0, 10, 0);
            // The popup fills the window and is focusable, so it takes input until it is
            // dismissed.
            cityPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            cityPicker = (CityPicker) view.findViewById(R.id.citypicker);
            // Both popup buttons use this activity as their listener, so their ids arrive in
            // onTitleButtonClick.
            view.findViewById(R.id.pop_select_ymd_btn_back).setOnClickListener(this);
            view.findViewById(R.id.pop_select_ymd_btn_sure).setOnClickListener(this);
            cityPopup.setFocusable(true);
            // Runs on every dismissal, including the one the sure button triggers.
            cityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {// 不选就关了(返回)：换回原来的地址；点确定时随后填上选的城市
                    ((TextView) findViewById(R.id.activity_personal_apply_business_card_choose_address_tv_address)).setText(shownAddress);
                }
            });
        }

        // Shown centred over the whole window each time; the same popup instance is shown again on
        // later taps.
        cityPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

}
