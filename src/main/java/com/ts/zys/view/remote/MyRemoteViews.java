/*
 * Extends RemoteViews with a Drawable that can be stored and read back; both constructors only
 * forward to the superclass.
 */
package com.ts.zys.view.remote;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.widget.RemoteViews;

/**
 * 自定义的remoteviews，
 */
public class MyRemoteViews extends RemoteViews {

    /**
     * Only the setter assigns this field, so the Parcel constructor leaves it null.
     */
    private Drawable drawable;

    public MyRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public MyRemoteViews(Parcel parcel) {
        super(parcel);
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
