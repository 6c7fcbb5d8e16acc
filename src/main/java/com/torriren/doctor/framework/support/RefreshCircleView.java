/*
 * Custom view that draws a circular progress indicator: an arc whose sweep follows progress, two
 * small circles, and a lower smile arc once the sweep reaches a full turn. setProgress maps a 0–1
 * value to angle and requests a redraw. start raises the spinning flag and hands a RefreshTask to
 * AppExecutors.executor. stop clears the flag and sets angle to a full 360 degrees. draw reads
 * spinning and angle on every frame to choose between a full ring and a partial arc.
 */
package com.torriren.doctor.framework.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.torriren.doctor.R;
import com.torriren.doctor.session.AppExecutors;

public class RefreshCircleView extends View {
    private Paint arcPaint;
    private Paint dotPaint;
    private int colorRes;
    private int dotRadius;
    private int maxAngle = 360;
    private float angle = 0.0F;
    /**
     * Zero means not yet measured; draw computes it once from the view width on the first frame
     * and reuses it afterwards.
     */
    private int radius = 0;
    private int strokeWidth = 6;
    private int padding = 12;
    boolean spinning;
    Handler handler = new RefreshHandler(this);
    public RefreshCircleView(Context context) {
        super(context);
        initPaints(context);
    }

    public RefreshCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // Holds a resource id, not a color value; each paint resolves it through
        // getResources().getColor.
        colorRes = R.color.tabtext_color;
        arcPaint = new Paint();
        arcPaint.setColor(context.getResources().getColor(colorRes));
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint();
        dotPaint.setColor(context.getResources().getColor(colorRes));
        dotPaint.setStrokeWidth(strokeWidth);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Takes a resource id and recolors both the arc paint and the dot paint from it.
     */
    public void setArcColor(int colorRes) {
        this.colorRes = colorRes;
        if (arcPaint!=null) {
            arcPaint.setColor(getContext().getResources().getColor(this.colorRes));
        }
        if (dotPaint!=null) {
            dotPaint.setColor(getContext().getResources().getColor(this.colorRes));
        }
    }

    public void start() {
        spinning = true;
        AppExecutors.executor.execute(new RefreshTask(this));
    }

    public void stop() {
        spinning = false;
        // With angle at 360, the non-spinning branch gives currentAngle = 360 × 360 / 360 = 360,
        // so the next draw shows a full ring and the smile.
        angle = 360.0F;
    }

    /**
     * Values above 1 are capped at 1. For example, 0.5 gives angle 180 and currentAngle 180 × 180
     * / 360 = 90, so the arc covers a quarter turn. postInvalidate lets this be called off the UI
     * thread.
     */
    public void setProgress(float progress) {
        if (progress>1.0f)
            progress = 1.0f;
        angle = progress*maxAngle;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        int width = getWidth();
        // For example, width 120 with padding 12 gives radius 48 and dotRadius 48 / 6 = 8, using
        // integer division.
        if (radius ==0) {
            radius = (width / 2)-padding;
            dotRadius = radius /6;
        }

        // Both center coordinates come from width, so the vertical center sits half a width from
        // the top.
        int arcCenterX = width/2,arcCenterY = width/2;

        RectF rectF = new RectF();
        rectF.top = width / 2 - radius;
        rectF.left = width / 2 - radius;
        rectF.right = width / 2 + radius;
        rectF.bottom = width / 2 + radius;

        // Inset 15 px on every side from the arc bounds, so the smile sits inside the outer ring.
        RectF smileRect = new RectF();
        smileRect.top = width / 2 - radius + 15;
        smileRect.left = width / 2 - radius + 15;
        smileRect.right = width / 2 + radius - 15;
        smileRect.bottom = width / 2 + radius - 15;

        // sweep grows with the square of the progress angle (angle² / 360)
        int currentAngle = (int)(angle*(angle*0.1/36));
        float dot1x,dot1y;
        // While spinning, the whole ring is drawn whatever the progress. Otherwise the sweep runs
        // from 0°, the three o'clock position, through currentAngle degrees.
        if (spinning) {
            dot1x = (float) (arcCenterX+ radius *Math.cos(0.017453292519943295*angle));
            dot1y = (float) (arcCenterY+ radius *Math.sin(0.017453292519943295*angle));
            canvas.drawArc(rectF, 0, 360, false, arcPaint);
        } else {
            dot1x = (float) (arcCenterX+ radius *Math.cos(0.017453292519943295*currentAngle));
            dot1y = (float) (arcCenterY+ radius *Math.sin(0.017453292519943295*currentAngle));
            canvas.drawArc(rectF, 0, currentAngle, false, arcPaint);
        }

        // The two circles sit 2 × dotRadius left and right of center and dotRadius above it; with
        // width 120 they are centered at (44, 52) and (76, 52).
        canvas.drawCircle(arcCenterX-dotRadius*2, arcCenterY-dotRadius, dotRadius, dotPaint);
        canvas.drawCircle(arcCenterX+dotRadius*2, arcCenterY-dotRadius, dotRadius, dotPaint);
        // Only an exact 360 draws the smile, spanning 30° to 150° across the lower half. Because
        // of the int cast, angle 359.9 yields 359 and shows no smile.
        if (currentAngle == maxAngle)
            canvas.drawArc(smileRect, 30, 120, false, dotPaint);
        canvas.restore();
    }
}
