/*
 * Edits the user's personal signature. The current text arrives in the "signature" extra, prefills
 * the editor and sets a remaining-character count that SignatureTextWatcher keeps up to date.
 * Cancel and Finish in the title bar hand off to listener objects, and saveSignature sends the
 * text with the user id and type to the server through SignatureSaveCallback.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.session.UserManager;

public class SugarFriendPersonalSignatureActivity extends BaseActivity {
    EditText signatureEdit;
    TextView wordCountText;
    /**
     * The text passed in by the caller; it must not be null because initViews takes its length.
     */
    private String initialSignature; //初始个性签名

    @Override
    protected void initOptions() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sugar_friend_personal_signature_layout);
        initViews();
    }

    @Override
    protected void initData() {
        initialSignature = getIntent().getStringExtra("signature");
    }

    @Override
    protected void initTitle() {
        setTitleBarVisible(true);
        initTitleBar();
        setTitleText(getString(R.string.sugar_friend_personalized_signature));
        setRightButtonVisible(false);
        // Cancel takes the left title slot in place of the usual back button.
        setLeftButton(true, getString(R.string.string_dialog_cancel), 0, new SignatureCancelListener(this));
        // Finish is drawn in the txtcolor colour and handled by SignatureSaveListener.
        setRightButton(true, getString(R.string.finish), R.color.txtcolor, new SignatureSaveListener(this));
    }

    @Override
    protected void initViews() {
        signatureEdit = (EditText) findViewById(R.id.activity_sugar_friend_personal_signature_edt_signature);
        wordCountText = (TextView) findViewById(R.id.activity_sugar_friend_personal_signature_tv_num);

        signatureEdit.setText(initialSignature);
        // Remaining characters are the max-length resource minus the starting length, e.g. a limit
        // of 30 with "hello" shows 25.
        wordCountText.setText(""+(getResources().getInteger(R.integer.sugar_friend_personal_signature_text_maxlength) - initialSignature.length()));

        signatureEdit.requestFocus();

        // The watcher is added after setText, so prefilling the editor does not trigger it.
        signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));

    }

    @Override
    protected void onViewClick(int viewId) {

    }

    /**
     * 保存个性签名
     */
    void saveSignature(String signStr) {
        UserManager man = UserManager.getInstance(this);

        // The numeric user type is sent as a String by concatenation, alongside the user id and
        // the new text.
        ApiClient.getInstance().updateSignature(this,man.getUserId(),signStr,""+man.getUserType(),new SignatureSaveCallback(this));
    }
}
