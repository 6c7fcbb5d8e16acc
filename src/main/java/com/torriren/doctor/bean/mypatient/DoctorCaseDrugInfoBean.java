/*
 * Wraps a list of DoctorCaseDrugInfoItemBean and implements Parcelable, so instances can travel
 * through an Android Parcel.
 */
package com.torriren.doctor.bean.mypatient;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorCaseDrugInfoBean implements Parcelable{
	
	/**
	 * Stored and returned by reference, so the caller and this bean share the same list.
	 */
	private List<DoctorCaseDrugInfoItemBean> drugInfos;
	
	public DoctorCaseDrugInfoBean(){
		
	}

	
	public void setDrugInfos(List<DoctorCaseDrugInfoItemBean> drugInfos){
		this.drugInfos = drugInfos;
	}
	
	public List<DoctorCaseDrugInfoItemBean> getDrugInfos(){
		return this.drugInfos;
	}
	

    protected DoctorCaseDrugInfoBean(Parcel in) {
    }

    /**
     * Returning 0 means the contents hold no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * createFromParcel builds each instance through the protected Parcel constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<DoctorCaseDrugInfoBean> CREATOR = new Parcelable.Creator<DoctorCaseDrugInfoBean>() {
        @Override
        public DoctorCaseDrugInfoBean createFromParcel(Parcel source) {
            return new DoctorCaseDrugInfoBean(source);
        }

        @Override
        public DoctorCaseDrugInfoBean[] newArray(int size) {
            return new DoctorCaseDrugInfoBean[size];
        }
    };


}
