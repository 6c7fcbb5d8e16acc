/*
 * Lets the user pick members from the friend book, which is stored as JSON in the user info and
 * shown as expandable groups. When the intent carries a comma-separated list of phones,
 * loadCheckedMembers pre-checks the matching children; otherwise loadGroups shows every group
 * unchecked. Both loaders parse the JSON, drop userDefined groups, make each child and its group
 * observers of each other for three group types, fill groupList and expand every group.
 * collectCheckedMembers turns the selection into user-defined child beans, taking a whole group
 * when the group is checked. Cancel and confirm title buttons use their own listener classes.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.ChoiceMemberAdapter;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookChildBean;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookGroupBean;
import com.torriren.doctor.bean.mypatient.DoctorSugarFriendBookUserDefinedChildBean;
import com.torriren.doctor.framework.utils.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题：分组成员选取页面</p>
 *
 */
public class ChoiceMemberActivity extends BaseActivity {
    /**
     * Comma-separated client phones from the intent, used only to pre-check children.
     */
    private String userDefinedStr;
    /**
     * Parsed groups, replaced on each load; their contents are then appended to groupList.
     */
    private List<DoctorSugarFriendBookGroupBean> friendGroups;
    private ExpandableListView listView;

    /**
     * Bound to groupList, so it shows whatever the loaders append to that list.
     */
    ChoiceMemberAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so the loaders add to it and notify the
     * adapter instead of replacing it.
     */
    List<DoctorSugarFriendBookGroupBean> groupList;

    @Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_choicemember_layout);
        initViews();
        // userDefinedStr is read from the intent in initData. Null or empty shows plain groups;
        // anything else pre-checks those phones.
        if (TextUtils.isEmpty(userDefinedStr)) {
            loadGroups();
        } else {
            loadCheckedMembers(userDefinedStr);
        }

    }

    @Override
    protected void initData() {
        groupList = new ArrayList<>();
        friendGroups = new ArrayList<DoctorSugarFriendBookGroupBean>();
        userDefinedStr = getIntent().getStringExtra("userdefind_str");
    }

    @Override
    protected void initTitle() {
        setTitleText("选择成员");
        CancelClickListener cancel = new CancelClickListener(this);
        setLeftButton(true, getString(R.string.string_dialog_cancel), 0, cancel);// 左侧的字，再显示图标
        // One cancel listener serves both the left text button and the icon button.
        setTitleIconButton(true, R.drawable.choicemenbercancel_icon, cancel);
        setTitleTextButton(true, getString(R.string.string_dialog_confirm), 0, new ConfirmClickListener(this));
    }

    @Override
    protected void initViews() {
        listView = (ExpandableListView) findViewById(R.id.activity_cm_elistview);
        adapter = new ChoiceMemberAdapter(this, groupList);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ChildClickListener(this));

    }

    /**
     * 加载分组
     */
    private void loadGroups() {
        // GroupListType supplies the generic Type that Gson needs to parse the JSON into a list of
        // group beans.
        Type type = new GroupListType(this).getType();
        friendGroups = GsonHelper.getInstance().fromJson(getUserInfo().getFriendBookJson(), type);
        // Iterates backwards so that removing a group does not shift groups not yet visited. For
        // [pay, userDefined, invite]: i=2 links invite, i=1 removes userDefined, leaving [pay,
        // invite], and i=0 links pay.
        for (int i = friendGroups.size() - 1; i >= 0; i--) {
            if (friendGroups.get(i).getGroupType().equals("clientForPay")) {
                if (friendGroups.get(i).getChildren().size() != 0) {
                    for (DoctorSugarFriendBookChildBean childBean : friendGroups.get(i).getChildren()) {
                        // Each child and its group are registered as observers of each other.
                        // Groups of other, unlisted types stay in the list with no links.
                        childBean.addObserver(friendGroups.get(i));
                        friendGroups.get(i).addObserver(childBean);
                    }
                }
            } else if (friendGroups.get(i).getGroupType().equals("freeTryClient")) {
                if (friendGroups.get(i).getChildren().size() != 0) {
                    for (DoctorSugarFriendBookChildBean childBean : friendGroups.get(i).getChildren()) {
                        childBean.addObserver(friendGroups.get(i));
                        friendGroups.get(i).addObserver(childBean);
                    }
                }
            } else if (friendGroups.get(i).getGroupType().equals("inviteClient")) {
                if (friendGroups.get(i).getChildren().size() != 0) {
                    for (DoctorSugarFriendBookChildBean childBean : friendGroups.get(i).getChildren()) {
                        childBean.addObserver(friendGroups.get(i));
                        friendGroups.get(i).addObserver(childBean);
                    }
                }
            } else if (friendGroups.get(i).getGroupType().equals("userDefined")) {
                friendGroups.remove(friendGroups.get(i));
            }
        }
        // addAll appends, so the list must be empty on entry; only one of the two loaders runs,
        // once, from onCreate.
        groupList.addAll(friendGroups);
        adapter.notifyDataSetChanged();
        // Expansion comes after the notify, so getGroupCount reflects the new groups.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * 获取已经选取的成员
     */
    private void loadCheckedMembers(String userDefinedStr) {
        Type type = new GroupListType(this).getType();
        friendGroups = GsonHelper.getInstance().fromJson(getUserInfo().getFriendBookJson(), type);
        // For example, "a,b" yields two phones. A phone with no matching child has no effect.
        String[] strs = userDefinedStr.split(",");
        for (int i = friendGroups.size() - 1; i >= 0; i--) {
            if (friendGroups.get(i).getGroupType().equals("clientForPay")) {
                if (friendGroups.get(i).getChildren().size() != 0) {
                    for (DoctorSugarFriendBookChildBean childBean : friendGroups.get(i).getChildren()) {
                        childBean.addObserver(friendGroups.get(i));
                        friendGroups.get(i).addObserver(childBean);
                    }
                }
            } else if (friendGroups.get(i).getGroupType().equals("freeTryClient")) {
                if (friendGroups.get(i).getChildren().size() != 0) {
                    for (DoctorSugarFriendBookChildBean childBean : friendGroups.get(i).getChildren()) {
                        childBean.addObserver(friendGroups.get(i));
                        friendGroups.get(i).addObserver(childBean);
                    }
                }
            } else if (friendGroups.get(i).getGroupType().equals("inviteClient")) {
                if (friendGroups.get(i).getChildren().size() != 0) {
                    for (DoctorSugarFriendBookChildBean childBean : friendGroups.get(i).getChildren()) {
                        childBean.addObserver(friendGroups.get(i));
                        friendGroups.get(i).addObserver(childBean);
                    }
                }
            } else if (friendGroups.get(i).getGroupType().equals("userDefined")) {
                friendGroups.remove(friendGroups.get(i));
            }
        }
        // Runs after the observer links are made. Every child in every remaining group whose phone
        // matches an entry gets changeChecked once per matching entry, so a phone present in two
        // groups marks both children.
        for (int i = 0; i < strs.length; i++) {
            for (int j = 0; j < friendGroups.size(); j++) {
                for (int m = 0; m < friendGroups.get(j).getChildren().size(); m++) {
                    if (strs[i].equals(friendGroups.get(j).getChildren().get(m).getClientPhone())) {
                        friendGroups.get(j).getChildren().get(m).changeChecked();
                    }
                }
            }
        }
        // Appends like loadGroups does, relying on groupList being empty.
        groupList.addAll(friendGroups);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * 收集已经选择的分组成员
     *
     * @param list
     * @return List<DoctorSugarFriendBookUserDefinedChildBean>
     */
    List<DoctorSugarFriendBookUserDefinedChildBean> collectCheckedMembers(List<DoctorSugarFriendBookGroupBean> list) {
        List<DoctorSugarFriendBookUserDefinedChildBean> members = new ArrayList<DoctorSugarFriendBookUserDefinedChildBean>();
        for (DoctorSugarFriendBookGroupBean bean : list) {
            // A checked group contributes every child whatever the child's own flag says; an
            // unchecked group contributes only children whose ischeck() is true.
            if (bean.isChecked()) {
                for (int i = 0; i < bean.getChildren().size(); i++) {
                    DoctorSugarFriendBookUserDefinedChildBean userBean = new DoctorSugarFriendBookUserDefinedChildBean();
                    userBean.setClientId(bean.getChildren().get(i).getClientId());
                    userBean.setClientName(bean.getChildren().get(i).getClientName());
                    userBean.setClientPhone(bean.getChildren().get(i).getClientPhone());
                    userBean.setHeadPortrait(bean.getChildren().get(i).getHeadPortrait());
                    // The register value is turned into text by concatenation, so 1 becomes "1".
                    userBean.setRegisterFlag(bean.getChildren().get(i).getRegisterClient() + "");
                    userBean.setNickName(bean.getChildren().get(i).getNickName());
                    members.add(userBean);
                }
            } else {
                for (DoctorSugarFriendBookChildBean childBean : bean.getChildren()) {
                    if (childBean.ischeck()) {
                        DoctorSugarFriendBookUserDefinedChildBean userBean = new DoctorSugarFriendBookUserDefinedChildBean();
                        userBean.setClientId(childBean.getClientId());
                        userBean.setClientName(childBean.getClientName());
                        userBean.setClientPhone(childBean.getClientPhone());
                        userBean.setHeadPortrait(childBean.getHeadPortrait());
                        userBean.setRegisterFlag(childBean.getRegisterClient() + "");
                        userBean.setNickName(childBean.getNickName());
                        members.add(userBean);
                    }
                }
            }

        }
        // Members are in group order, then child order. A client in two checked groups appears
        // twice, because no duplicates are removed.
        return members;
    }

    @Override
    protected void onViewClick(int viewId) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onAfterInit() {

    }


}
