/*
 * Lists a patient's drugs from the DoctorCaseDrugInfoBean in the fragment arguments, using a
 * DrugInfoListAdapter on a ListView. When the drug list is null or empty, a toast says the user
 * has not uploaded medication data.
 */
package com.torriren.doctor.ui.mypatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torriren.doctor.R;
import com.torriren.doctor.adapter.mypatient.DrugInfoListAdapter;
import com.torriren.doctor.bean.mypatient.DoctorCaseDrugInfoBean;
import com.torriren.doctor.framework.util.ToastUtils;

public class DoctorCaseDrugInfoFragment extends Fragment {
    private ListView drugListView;

    private DrugInfoListAdapter drugAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DoctorCaseDrugInfoBean drugInfoBeans = getArguments().getParcelable("arguments");
        View contentView = inflater.inflate(R.layout.activity_doctor_case_druginfo_fragment_layout, null);
        drugListView = (ListView)contentView.findViewById(R.id.activity_doctor_case_druginfo_lv);
        // The toast only informs the user; the adapter is still built and set with the same list
        // just below.
        if (drugInfoBeans.getDrugInfos() == null || drugInfoBeans.getDrugInfos().size() == 0){
            ToastUtils.getInstance().show("用户未上传用药数据");
        }
        drugAdapter = new DrugInfoListAdapter(getActivity(), drugInfoBeans.getDrugInfos());
        drugListView.setAdapter(drugAdapter);
        return contentView;
    }
}
