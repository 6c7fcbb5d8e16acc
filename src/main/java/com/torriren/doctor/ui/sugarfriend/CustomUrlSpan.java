/*
 * A link span that underlines its text in a fixed colour and, when tapped, opens
 * SugarHomeWebActivity with the span's URL in the "url" extra.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.torriren.doctor.ui.notice.SugarHomeWebActivity;

class CustomUrlSpan extends URLSpan {
    final SFCInformationActivity activity;

    public CustomUrlSpan(SFCInformationActivity context,String url) {
        super(url);
        this.activity = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#596d96"));
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(View view) {
        String url = this.getURL();

        // An empty URL does nothing. Any Throwable while building or starting the intent is
        // swallowed, so such a tap simply has no effect instead of crashing the click handler.
        if(!url.equals("")){
            Context context = null;
            try {
                context = view.getContext();
                Intent it = new Intent(context,
                        SugarHomeWebActivity.class);
                it.putExtra("url", url);
                context.startActivity(it);
            } catch (Throwable e) {
            }
        }
    }
}
