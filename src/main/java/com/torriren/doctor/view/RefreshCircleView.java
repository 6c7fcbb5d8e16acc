/*
 * Draws a circular progress ring with a filled dot marking the current angle. Callers either drive
 * it with setProgress, which maps a 0–1 fraction onto 360 degrees and redraws through
 * postInvalidate, which may be called off the UI thread. Or they call startRefresh, which resets
 * the angle, sets the flag that makes draw paint a full ring, and hands a RefreshTask for this
 * view to the shared thread pool; stopRefresh only clears that flag.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.torriren.doctor.R;
import com.torriren.doctor.session.AppExecutors;

public class RefreshCircleView extends View {
	private Paint strokePaint;
	private Paint fillPaint;
	private Context context;
	private int maxDegrees = 360;
	float progressAngle = 0;
	private int radius = 0;
	private int strokeWidth = 5;
	boolean refreshing;

	public RefreshCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);

	}

	public RefreshCircleView(Context context) {
		super(context);
		initPaints(context);
	}

	private void initPaints(Context context) {
		this.context = context;
		strokePaint = new Paint();
		strokePaint.setColor(context.getResources().getColor(
				R.color.income_text_light));
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Style.STROKE);
		fillPaint = new Paint();
		fillPaint.setColor(context.getResources().getColor(
				R.color.income_text_light));
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);

	}

	public void startRefresh() {
		refreshing = true;
		progressAngle = 0;
		AppExecutors.threadPool.execute(new RefreshTask(this));
	}

	public void stopRefresh() {
		refreshing = false;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.save();
		int width = getWidth();
		// The radius is set on the first draw and then kept. For a 100-pixel-wide view it is 50 -
		// 5*3 = 35, leaving room for the end dot of radius 10.
		if (radius == 0)
			radius = width / 2 - strokeWidth * 3;
		// Both centre coordinates use the width.
		int pc = width / 2;
		RectF oval = new RectF();
		oval.top = pc - radius;
		oval.left = pc - radius;
		oval.right = pc + radius;
		oval.bottom = pc + radius;
		if (refreshing)
			canvas.drawArc(oval, 0, 360, false, strokePaint);
		else
			canvas.drawArc(oval, 0, progressAngle, false, strokePaint);
		// dot at the end of the arc
		float x = (float) (pc + radius
				* Math.cos(progressAngle * (Math.PI / 180)));
		// Angle 0 is the right-hand side and angles grow clockwise on screen. For example,
		// progress 0.25 (90 degrees) puts the dot straight below the centre.
		float y = (float) (pc + radius
				* Math.sin(progressAngle * (Math.PI / 180)));
		canvas.drawCircle(x, y, strokeWidth * 2, fillPaint);
		canvas.restore();
	}

	public void setProgress(float progress) {
		this.progressAngle = maxDegrees * progress;
		postInvalidate();
	}

	Handler handler = new RefreshHandler(this);

}
