/*
 * Parcelable type with no fields; describeContents returns 0, flagging no file descriptors.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinSugarFriendBean implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
