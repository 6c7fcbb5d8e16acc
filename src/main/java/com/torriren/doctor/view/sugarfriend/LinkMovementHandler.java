package com.torriren.doctor.view.sugarfriend;

import android.text.method.LinkMovementMethod;

/**
 * 文字里的链接可点(点在链接外时控件的长按照常)
 */
public class LinkMovementHandler extends LinkMovementMethod {
}
