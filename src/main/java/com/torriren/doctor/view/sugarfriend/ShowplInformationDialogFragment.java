/*
 * A comment and reply input dialog for information items, with an emoji pager, which hands the
 * trimmed text back to a Handler as a Message. The constructor keeps the Handler and puts info
 * type, action type and the replied user's name and phone into the arguments; onCreate reads them
 * back and dismisses when the Handler is missing after recreation. initView builds two emoji pages
 * from 35 names, sets a reply hint for action 4, and wires the keyboard send action and listener
 * objects that receive this fragment. submitComment sends only the action type and the text under
 * "information_" keys, and the name and phone are used only for the hint.
 */
package com.torriren.doctor.view.sugarfriend;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.chat.adapter.ExpressionPagerAdapter;
import com.torriren.doctor.chat.adapter.ExpressionGridAdapter;
import com.torriren.doctor.view.support.ScrollGridView;
import com.torriren.doctor.framework.util.HintTextUtils;
import com.torriren.doctor.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint is silenced for the parameterised constructor; the Handler does not survive recreation,
 * only the arguments do.
 */
@SuppressLint("ValidFragment")
public class ShowplInformationDialogFragment extends DialogFragment implements TextView.OnEditorActionListener {

    private ViewPager viewPager;
    private List<String> faces;
    EditText commentEdit;
    TextView expressionButton;
    LinearLayout faceContainer;//表情布局
    LinearLayout pictureSendContainer;
    int pageIndex = 0;
    private Handler handler;
    private String replyUserName;
    private String replyUserPhone;
    /**
     * 3 sends a comment and 4 a reply; 4 also sets the reply hint.
     */
    private int actionType;
    /**
     * Only 1 and 2 send anything, and both build the same Message.
     */
    private int infoType;

    public ShowplInformationDialogFragment() {
    }

    public ShowplInformationDialogFragment(Handler handler,
                                           int infoType,
                                           int actionType,
                                           String replyUserName,
                                           String replyUserPhone) {
        super();
        this.handler = handler;
        // Everything except the Handler is put into the arguments so it outlives recreation.
        Bundle args = new Bundle();
        args.putInt("infoType", infoType);
        args.putInt("actionType", actionType);

        args.putString("replyUserName", replyUserName);
        args.putString("replyUserPhone", replyUserPhone);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing int key reads as 0, and 0 matches no branch in submitComment.
        Bundle args = getArguments();
        infoType = args.getInt("infoType");
        actionType = args.getInt("actionType");
        replyUserName = args.getString("replyUserName");
        replyUserPhone = args.getString("replyUserPhone");
        if (handler == null) {// 界面重建后没有原来的 handler，评论交不出去
            dismiss();
        }

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent background shows only the layout's own shape; ADJUST_RESIZE keeps the input
        // box above the keyboard.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.pop_communityinputbox_view, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        commentEdit = (EditText) view.findViewById(R.id.commentEdit);

        expressionButton = (TextView) view.findViewById(R.id.expression_btn);
        pictureSendContainer = (LinearLayout) view.findViewById(R.id.picture_sendbtn_li);

        // The comment box takes focus as soon as the dialog opens.
        commentEdit.requestFocus();

        viewPager = (ViewPager) view.findViewById(R.id.comment_vPager);
        faceContainer = (LinearLayout) view.findViewById(R.id.comment_face_container);
        // Page 1 holds "ee_1" to "ee_20" and page 2 "ee_21" to "ee_35", each followed by a delete
        // entry; faces must be set before the pages are built.
        faces = createEmojiList(35);
        List<View> gridList = new ArrayList<View>();
        View v1 = createExpressionPage(1);
        View v2 = createExpressionPage(2);
        gridList.add(v1);
        gridList.add(v2);
        viewPager.setAdapter(new ExpressionPagerAdapter(gridList));


        if(actionType==4){
            if(TextUtils.isEmpty(replyUserName)){
                // With an empty name, the hint shows what HintTextUtils.getReplyName returns for
                // the phone number.
                String shownName = HintTextUtils.getReplyName(replyUserPhone);
                commentEdit.setHint("回复："+shownName);
            }else{
                commentEdit.setHint("回复：" + replyUserName);
            }
        }

        // The keyboard's send action is handled by onEditorAction in this class.
        commentEdit.setOnEditorActionListener(this);
        expressionButton.setOnClickListener(new InfoExpressionClickListener(this));
        commentEdit.setOnTouchListener(new InfoTouchListener(this));

        // The send button and the outer layout are handled by listener objects holding this
        // fragment.
        view.findViewById(R.id.viewpager_sendbtn).setOnClickListener(new InfoSendClickListener(this));
        view.findViewById(R.id.activity_sfs_community_layout).setOnClickListener(new InfoLayoutClickListener(this));
    }

    /*延迟100毫秒显示键盘*/
    final void showKeyboard() {
        // The local Handler hides the field and binds to the calling thread's Looper, so the call
        // needs a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new InfoShowKeyboardRunnable(this), 100);
    }

    /**
     * 一共35个表情，分两页显示, 1~20, 21~35
     */
    private View createExpressionPage(int pageIndex) {
        View view = View.inflate(getActivity(), R.layout.expression_gridview, null);
        ScrollGridView gridview = (ScrollGridView) view.findViewById(R.id.gridview);
        List<String> subList = new ArrayList<String>();
        // A pageIndex other than 1 or 2 leaves only the delete entry on the page.
        if (pageIndex == 1) {
            subList.addAll(faces.subList(0, 20));
        } else if (pageIndex == 2) {
            subList.addAll(faces.subList(20, faces.size()));
        }
        subList.add("delete_expression");
        ExpressionGridAdapter   expressionGridAdapter= new ExpressionGridAdapter(getActivity(), 1, subList);
        gridview.setAdapter(expressionGridAdapter);
        // The adapter is passed along so the item listener can match a click to its entry.
        gridview.setOnItemClickListener(new InfoExpressionItemClickListener(this,expressionGridAdapter));
        return view;
    }


    /**
     * Gives "ee_1" up to "ee_" + count; a count of 0 or less gives an empty list.
     */
    public List<String> createEmojiList(int count) {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            list.add("ee_" + i);
        }
        return list;
    }

    /*发送评论*/
    final void submitComment() {
        if(infoType==1){
            if (actionType == 3) {//评论
                // Every Message has what 0; the receiver tells a comment from a reply only by
                // "information_poptype", because no id or replied user is sent.
                Message message = new Message();
                message.what = 0;
                Bundle data = new Bundle();
                data.putInt("information_poptype", 3);
                data.putString("information_commentedit",commentEdit.getText().toString().trim());
                message.setData(data);
                handler.sendMessage(message);
                dismiss();
            } else if (actionType == 4) {//回复
                Message message = new Message();
                message.what = 0;
                Bundle data = new Bundle();
                data.putInt("information_poptype", 4);
                data.putString("information_commentedit",commentEdit.getText().toString().trim());
                message.setData(data);
                handler.sendMessage(message);
                dismiss();
            }
        }else if(infoType==2){
            if (actionType == 3) {//评论
                Message message = new Message();
                message.what = 0;
                Bundle data = new Bundle();
                data.putInt("information_poptype", 3);
                data.putString("information_commentedit",commentEdit.getText().toString().trim());
                message.setData(data);
                handler.sendMessage(message);
                dismiss();
            } else if (actionType == 4) {//回复
                Message message = new Message();
                message.what = 0;
                Bundle data = new Bundle();
                data.putInt("information_poptype", 4);
                data.putString("information_commentedit",commentEdit.getText().toString().trim());
                message.setData(data);
                handler.sendMessage(message);
                dismiss();
            }

        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND is acted on, yet true is returned for every action, so the editor's
        // default handling never runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                // Text that is empty after trimming shows a toast asking for a comment, and the
                // dialog stays open.
                if (TextUtils.isEmpty(commentEdit.getText().toString().trim()))
                    ToastUtils.getInstance().show("亲，您还没有写评论哟");
                else {
                    submitComment();
                }
                break;
        }
        return true;
    }
}
