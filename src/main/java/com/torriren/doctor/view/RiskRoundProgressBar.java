/*
 * A circular view that draws a track ring and up to three coloured arcs laid end to end around it,
 * each arc's length being its value's share of maxValue. Colours, stroke width, maximum and style
 * come from XML attributes read once in the constructor, with resource colours, 10 dp and 100 as
 * defaults. setValues stores the three values and posts a redraw, and onDraw draws the arcs only
 * for style 0.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torriren.doctor.R;

public class RiskRoundProgressBar extends View {

    public RiskRoundProgressBar(Context context) {
        // Both shorter constructors chain to the three-argument one, which reads the attributes.
        this(context, null);
    }

    public RiskRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 获取默认的颜色设置
    private int firstColor;
    private int secondColor;
    private int thirdColor;
    private int backgroundColor;

    private float strokeWidth;
    private int maxValue;
    /**
     * Holds three entries once setValues has stored them; while it is null, only the track ring is
     * drawn.
     */
    private float[] values;     // 点的值数组

    /**
     * Field initialisers run after the super constructor, so getResources() is available here.
     */
    private final float defaultStrokeWidth = dpToPx(getResources(), 10); // 默认线的宽度, dp

    private int progressStyle; // 样式模式

    public RiskRoundProgressBar(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        //获取自定义属性和默认值
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RiskRoundProgressBar);
        backgroundColor = mTypedArray.getColor(R.styleable.RiskRoundProgressBar_riskBackgroundColor, getResources().getColor(R.color.text_color_e7e8ea));
        firstColor = mTypedArray.getColor(R.styleable.RiskRoundProgressBar_riskColor, getResources().getColor(R.color.text_color_1));
        secondColor = mTypedArray.getColor(R.styleable.RiskRoundProgressBar_riskSecondColor, getResources().getColor(R.color.text_color_2));
        thirdColor = mTypedArray.getColor(R.styleable.RiskRoundProgressBar_riskThirdColor, getResources().getColor(R.color.text_color_3));
        strokeWidth = mTypedArray.getDimension(R.styleable.RiskRoundProgressBar_riskStrokeWidth, defaultStrokeWidth);
        // Serves as the denominator for every arc's sweep, defaulting to 100.
        maxValue = mTypedArray.getInteger(R.styleable.RiskRoundProgressBar_riskMax, 100);
        progressStyle = mTypedArray.getInt(R.styleable.RiskRoundProgressBar_riskStyle, 0);

        mTypedArray.recycle();
    }

    public static float dpToPx(Resources resources, float dp) {
        // Adds 0.5 as a rounding offset; 10 dp at density 3 gives 30.5.
        return (dp * resources.getDisplayMetrics().density) + 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 圆心x,y坐标都取View宽度的一半
        int center_X = getWidth() / 2;
        // Half the width serves as both centre coordinates, so the ring fits when the view's
        // height is at least its width; subtracting half the stroke keeps the stroke inside the
        // edge.
        int radius = (int) (center_X - strokeWidth / 2); // 半径

        Paint paint =  new Paint();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(strokeWidth);  // 线宽
        paint.setAntiAlias(true);           // 消除锯齿
        canvas.drawCircle(center_X, center_X, radius, paint); // 画中心圆

        paint.setStrokeWidth(strokeWidth);  // 线宽

        // Each paint draws the same track circle in backgroundColor and is then recoloured, so
        // paint, paint1 and paint2 serve the first, second and third arcs.
        paint.setColor(firstColor);

        Paint paint1 =  new Paint();
        paint1.setColor(backgroundColor);
        paint1.setStyle(Paint.Style.STROKE); // 设置空心
        paint1.setStrokeWidth(strokeWidth);  // 线宽
        paint1.setAntiAlias(true);           // 消除锯齿
        canvas.drawCircle(center_X, center_X, radius, paint1); // 画中心圆

        paint1.setStrokeWidth(strokeWidth);  // 线宽
        paint1.setColor(secondColor);

        Paint paint2 =  new Paint();
        paint2.setColor(backgroundColor);
        paint2.setStyle(Paint.Style.STROKE); // 设置空心
        paint2.setStrokeWidth(strokeWidth);  // 线宽
        paint2.setAntiAlias(true);           // 消除锯齿
        canvas.drawCircle(center_X, center_X, radius, paint2); // 画中心圆

        paint2.setStrokeWidth(strokeWidth);  // 线宽
        paint2.setColor(thirdColor);

        // 用于定义的圆弧的形状和大小的界限
        RectF oval = new RectF(center_X - radius, center_X - radius, center_X
                + radius, center_X + radius);

        // Angles run clockwise from three o'clock, so 90 starts the first arc at the bottom, and
        // each later arc starts where the earlier ones end. Max 100 with values 20, 30 and 10
        // gives sweeps of 72, 108 and 36 starting at 90, 162 and 270 degrees. A zero value skips
        // its arc, and other styles draw only the track.
        switch (progressStyle) {
            case 0: // 空心圆样式

                paint.setStyle(Paint.Style.STROKE);

                if(values != null){

                    for(int i=0;i<values.length;i++) {

                        if (i == 0) {
                            //画第一个圆
                            if (values[0] != 0) {
                                canvas.drawArc(oval, 90, 360 * values[0] / maxValue,
                                        false, paint); // 第三个数字为弧的长短
                            }
                        }else if(i == 1){
                            //画第二个圆
                            if (values[1] != 0) {
                                canvas.drawArc(oval, 90+ 360* values[0] / maxValue, 360* values[1] / maxValue,
                                        false, paint1); // 第三个数字为弧的长短
                            }
                        }else if(i == 2){
                            //画第三个圆
                            if (values[2] != 0) {
                                canvas.drawArc(oval, 90+ 360* values[1] / maxValue + 360* values[0] / maxValue, 360* values[2] / maxValue,
                                        false, paint2); // 第三个数字为弧的长短
                            }
                        }
                    }
                }

                break;
        }

    }

    /**
     * Values above maxValue are capped at maxValue; only the first three entries are read and
     * missing ones stay 0. postInvalidate lets this be called from a thread other than the UI
     * thread.
     */
    public synchronized void setValues(float[] values){
        float the_first_value = 0, the_second_value = 0, the_third_value = 0;
        for(int i=0;i<values.length;i++){
            if(i == 0){
                if (values[i] < 0) {
                    the_first_value = 0;
                }
                if (values[i] > maxValue) {
                    the_first_value = maxValue;
                }
                if (values[i] <= maxValue) {
                    the_first_value = values[i];
                }
            }else if(i == 1){
                if (values[i] < 0) {
                    the_second_value = 0;
                }
                if (values[i] > maxValue) {
                    the_second_value = maxValue;
                }
                if (values[i] <= maxValue) {
                    the_second_value = values[i];
                }
            }else if(i == 2){
                if (values[i] < 0) {
                    the_third_value = 0;
                }
                if (values[i] > maxValue) {
                    the_third_value = maxValue;
                }
                if (values[i] <= maxValue) {
                    the_third_value = values[i];
                }
            }

            // The stored array and the redraw request are renewed after each element, so the last
            // pass leaves every value read so far in place.
            this.values = new float[]{the_first_value,the_second_value,the_third_value};
            this.postInvalidate();
        }
    }
}
