/*
 * A LinearLayout that shows a text either whole or cut short with an end ellipsis and a tip label,
 * and turns web addresses in it into links that open SugarHomeWebActivity. setContent puts the
 * same linkified text into both text views, measures the full view to count its lines, and picks
 * which views show. More than 10 lines, or 6 to 10 lines, show the short view with different tip
 * texts, and 5 or fewer show the full view with no tip. setUnfolded later swaps the two views for
 * texts of up to 10 lines, while longer texts always stay in the short view. Long clicks and tip
 * clicks go to listener objects that receive this view, and unfoldListener and contentListener are
 * stored for them.
 */
package com.torriren.doctor.view.sugarfriend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.ui.notice.SugarHomeWebActivity;
import com.torriren.doctor.view.DensityUtils;
import com.torriren.doctor.view.support.NoScrollTextView;

import java.util.regex.Pattern;

/***
 * 可展开、收起的文本控件，文本中的链接可点击
 */

public class MyTextunfoldView extends LinearLayout {

    NoScrollTextView shortTextView;
    NoScrollTextView fullTextView;

    private Context context;
    TextView tipView;
    public UnfoldListener unfoldListener;
    public ContentListener contentListener;
    /**
     * Holds the last value given to setUnfolded for texts of up to 10 lines; longer texts leave it
     * unchanged.
     */
    protected boolean unfolded = false;

    public MyTextunfoldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_textunfold_view, this);
        shortTextView = (NoScrollTextView) view.findViewById(R.id.contentTextView_shou);
        fullTextView = (NoScrollTextView) view.findViewById(R.id.contentTextView_quan);
        tipView = (TextView) view.findViewById(R.id.tipTextView);
        // Spans in a TextView only get clicks through a movement method, so one is set on each
        // view.
        shortTextView.setMovementMethod(new LinkMovementHandler());
        fullTextView.setMovementMethod(new LinkMovementHandler());
        fullTextView.setOnLongClickListener(new FullTextLongClickListener(this));
        shortTextView.setOnLongClickListener(new ShortTextLongClickListener(this));
        tipView.setOnClickListener(new TipClickListener(this));
    }

    public void setContent(String content) {
        // Both views hold the same text, so switching visibility later never needs the text set
        // again.
        linkifyText(shortTextView, content);
        linkifyText(fullTextView, content);

        // All three views start hidden; the line count then decides which become visible.
        shortTextView.setVisibility(GONE);
        fullTextView.setVisibility(GONE);
        tipView.setVisibility(GONE);
        // Example: 12 lines gives the short view plus "查看全文" ("view full text"), 7 lines gives the
        // short view plus "展开全文" ("expand full text"), and 4 lines gives only the full view with
        // no tip.
        int lineCount = getLineCount();
        if (lineCount > 10) {
            //超过10行
            shortTextView.setVisibility(VISIBLE);
            tipView.setVisibility(VISIBLE);
            shortTextView.setEllipsize(TextUtils.TruncateAt.END);
            tipView.setText("查看全文");
        } else if (lineCount > 5) {
            shortTextView.setVisibility(VISIBLE);
            tipView.setVisibility(VISIBLE);
            shortTextView.setEllipsize(TextUtils.TruncateAt.END);
            tipView.setText("展开全文");
        } else {
            fullTextView.setVisibility(VISIBLE);
        }

    }

    /**
     * 设置文本，并把其中的网址替换为可点击的链接
     */
    private void linkifyText(TextView tv, String content) {

        Pattern pattern = Pattern.compile("((http|https|Http|Https|rtsp|Rtsp|http|www|ftp)://)?(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");

        tv.setText(content);

        Linkify.addLinks(tv, pattern, "");

        final CharSequence text = tv.getText();

        // When nothing matched, the text may stay a plain String and is left as set.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tv.getText();
            URLSpan[] spans = sp.getSpans(0, end, URLSpan.class);
            // The copy drops every span, Linkify's URLSpans included, and then a CustomUrlSpan is
            // put over each old span's range, so every link gets the custom color and click.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan span : spans) {
                CustomUrlSpan clickable = new CustomUrlSpan(span.getURL());
                style.setSpan(clickable, sp.getSpanStart(span),
                        sp.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv.setText(style);
        }
    }

    final int getLineCount() {
        // Subtracting pixels from the spec lowers only its size part while the screen width is
        // larger than the padding; the mode bits stay AT_MOST.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(UserManager.getInstance(getContext()).getScreenWidth(), MeasureSpec.AT_MOST);
        int horizonPadding = DensityUtils.dp2px(getContext(), 73.0f);
        widthMeasureSpec = widthMeasureSpec - horizonPadding;
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measures fullTextView off-screen with unbounded height, so it must already hold the
        // text; setContent sets the text before calling this.
        fullTextView.measure(widthMeasureSpec, heightMeasureSpec);
        int lineHeight = fullTextView.getLineHeight();
        // Integer division drops a partial line: a measured height of 820 px with a line height of
        // 41 px gives 20.
        return fullTextView.getMeasuredHeight() / lineHeight;
    }

    public void setUnfoldListener(UnfoldListener unfoldListener){
        this.unfoldListener = unfoldListener;
    }

    public void setContentListener(ContentListener contentListener){
        this.contentListener = contentListener;
    }

    /**
     * Re-measures on every call; up to 10 lines, true shows the full view with "收起" ("collapse")
     * and false the short view with "展开显示" ("expand"), while longer texts force the short view and
     * leave the tip text and unfolded unchanged.
     */
    public void setUnfolded(boolean unfolded) {
        int lineCount = getLineCount();
        if (lineCount <= 10) {
            this.unfolded = unfolded;
            if (unfolded) {
                fullTextView.setVisibility(VISIBLE);
                shortTextView.setVisibility(GONE);
                tipView.setText("收起");
            } else {
                shortTextView.setVisibility(VISIBLE);
                fullTextView.setVisibility(GONE);
                tipView.setText("展开显示");
            }
        } else {
            shortTextView.setVisibility(VISIBLE);
            fullTextView.setVisibility(GONE);
        }

    }

    /**
     * Draws links in #596d96 with an underline, and on click opens SugarHomeWebActivity with the
     * URL in the "url" extra instead of the default link action.
     */
    class CustomUrlSpan extends URLSpan {

        public CustomUrlSpan(String url) {
            super(url);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#596d96"));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            String url = getURL();
            // 跳到网页链接
            if (!url.equals("")) {
                try {
                    Context context = widget.getContext();
                    Intent intent = new Intent(context, SugarHomeWebActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                } catch (Throwable e) {
                }
            }
        }
    }
}
