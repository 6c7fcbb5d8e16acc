/*
 * Draws a blood-sugar trend chart: onDraw first lays out and paints the grid, with value labels on
 * the left, optional labels on the right, two horizontal reference lines and column labels along
 * the bottom. It then plots each series of DynamicTrendPointBean readings as dots joined by lines,
 * and finally writes footer text at the bottom left. Everything is configured through public
 * setters before the view draws, and SetPaint has to run first because prepareLayout reads
 * axisTextPaint, which only SetPaint creates. Row height, column width, value maximum and time
 * span are cached in fields and recomputed only while they are zero, so setXCount and setType
 * clear the relevant one.
 */
package com.torriren.doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.DynamicTrendPointBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 血糖
 */
public class ManagePathViewone extends View {
	/**
	 * Six column labels for mode 0; it stays null until SetWeekNatural fills it, and mode 0 reads
	 * indexes 0 to 5.
	 */
	public String[] weekdayLabels = null;

	public String[] weekLabels = { "第一周", "第二周", "第三周", "第四周" };
	public String[] monthLabels = { "一月", "二月", "三月", "四月", "五月", "六月", "七月",
			"八月", "九月", "十月", "十一月", "十二月" };
	/**
	 * Mode 1 draws the first N entries, N being the number of days in the current month, so 31
	 * entries cover every month.
	 */
	public String[] dayLabels = { "1", "", "", "", "5", "6", "7", "8", "9", "10",
			"11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21",
			"22", "23", "24", "25", "26", "27", "28", "29", "30", "31" };

	/**
	 * Holds the x of each vertical grid line after the leftmost; drawGrid appends to it on every
	 * call and nothing here clears it.
	 */
	public ArrayList<Float> columnPositions = new ArrayList<Float>();
	public int mode = 0;
	/**
	 * Holds one list per plotted line; series j is drawn with seriesPaints.get(j), so SetAllPaint
	 * must supply at least as many paints as there are series.
	 */
	public ArrayList<ArrayList<DynamicTrendPointBean>> pointSeries;
	public ArrayList<Paint> seriesPaints;
	/**
	 * Epoch seconds at the left edge of the plot, which SetYMax sets to 00:00 on the Monday of the
	 * chosen week.
	 */
	private float baseTime;//表示开始时间
	public String[] currentLabels = weekdayLabels;
	private static int labelTextSize = 25;
	private static int defaultMargin = 25;
	private Paint gridPaint;
	private Paint labelPaint;
	private Paint pointFillPaint;
	private Paint pointPaint;
	private Paint valueTextPaint;
	private float fontHeight;
	private float columnWidth;
	private float rowHeight;
	private int minValue;
	private SimpleDateFormat dateFormat;
	private int rowCount =10;
	private int columnCount =10;
	private Context context;
	/**
	 * Pixels reserved left of the grid for the y-axis labels, which are right-aligned to this x;
	 * the grid itself starts 5 px further right.
	 */
	private float labelWidth = 100;
	private Paint axisTextPaint;
	private String footerText;
	private Paint alertPaint;
	private Paint goalPaint;
	private int labelMode = 0;
	/**
	 * Seconds spanned by the plotted width of columnCount - 1 columns; SetYMax sets it, and
	 * prepareLayout fills it only while it is zero.
	 */
	private long timeSpan;
	private long maxValue;
	/**
	 * Range for the right-hand labels, used only when labelMode is 0.
	 */
	private long secondaryMaxValue;
	private int secondaryMinValue;
	private static int defaultRowCount = 15;

	public ManagePathViewone(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaints(context);
	}

	public ManagePathViewone(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initPaints(context);
	}
	/**
	 * Creates the shared paints from colour resources; axisTextPaint and seriesPaints are not made
	 * here and come from SetPaint and SetAllPaint.
	 */
	private void initPaints(Context context)
	{
		this.context = context;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setColor(context.getResources().getColor(R.color.health_control_blood_sugar_line));
		gridPaint.setFakeBoldText(true);
		gridPaint.setStrokeWidth(2);
		goalPaint = new Paint();
		goalPaint.setAntiAlias(true);
		goalPaint.setColor(context.getResources().getColor(R.color.goal));
		goalPaint.setFakeBoldText(true);
		goalPaint.setStrokeWidth(2);
		alertPaint = new Paint();
		alertPaint.setAntiAlias(true);
		alertPaint.setColor(context.getResources().getColor(R.color.red));
		alertPaint.setFakeBoldText(true);
		alertPaint.setStrokeWidth(2);
		pointPaint = new Paint();
		pointPaint.setColor(context.getResources().getColor(R.color.health_control_blood_sugar_point_deep));
		pointPaint.setFakeBoldText(true);
		pointPaint.setStrokeWidth(25);
		valueTextPaint = new Paint();
		valueTextPaint.setColor(context.getResources().getColor(R.color.health_control_blood_sugar_point_deep));
		valueTextPaint.setFakeBoldText(true);
		valueTextPaint.setTextSize(30);
		valueTextPaint.setStrokeWidth(3);
		pointFillPaint = new Paint();
		pointFillPaint.setColor(context.getResources().getColor(R.color.health_control_blood_sugar_point_lignt));
		pointFillPaint.setFakeBoldText(true);
		pointFillPaint.setStrokeWidth(labelTextSize-5);
		labelPaint = new Paint();
		labelPaint.setColor(context.getResources().getColor(R.color.health_control_blood_sugar_point_lignt));
		labelPaint.setFakeBoldText(true);
		labelPaint.setTextSize(labelTextSize);
	}

	/**
	 * Runs at the start of every grid draw: it picks the column count and labels from mode, then
	 * fills any cached size that is still zero.
	 */
	private void prepareLayout()
	{

		fontHeight = axisTextPaint.getFontMetrics().descent - axisTextPaint.getFontMetrics().ascent;
		switch (mode)
		{
		case 0:
			columnCount = 7;
			currentLabels = weekdayLabels;
			break;
		case 1:
			columnCount = getDaysInMonth() + 1;
			currentLabels = dayLabels;
			break;
		case 2:
			columnCount = 5;
			currentLabels = weekLabels;
			break;
		case 3:
			columnCount = 13;
			currentLabels = monthLabels;
			break;
		}
		if(maxValue==0){
			maxValue = (long) (getWidth() - labelWidth);
		}
		if (rowHeight == 0)
		{
			// Splits the height above the bottom text band into rowCount + 1 bands: the top band
			// stays empty above the first grid line at y = rowHeight, and the last line ends at
			// height - fontHeight.
			rowHeight = (getHeight() - fontHeight)/(rowCount + 1);
		}
		if(timeSpan == 0){
			timeSpan = (long) (getHeight() - fontHeight);
		}
		if (columnWidth == 0)
		{
			// Keeps three text-size widths free on the right for the right-hand labels, which are
			// right-aligned to the view's edge.
			columnWidth = (getWidth() - labelWidth - (axisTextPaint.getTextSize() * 3))
					/ columnCount;
		}
	}

	/**
	 * roll wraps DAY_OF_MONTH from 1 back to the last day of the month without changing the month,
	 * so any date in a 30-day month yields 30.
	 */
	private int getDaysInMonth()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		int days = calendar.get(Calendar.DAY_OF_MONTH);
		return days;
	}

	//画折线上的点
	public void drawDataPoints(Canvas canvas) throws ParseException
	{
		for (int j = 0; j < pointSeries.size(); j++)
		{
			float availableHeight = ((rowHeight * rowCount));
			float valueRange = (maxValue-minValue);
			// Value units per pixel; for example, max 20, min 0, rowCount 10 and rowHeight 30 give
			// 300 px and 0.0667 per pixel.
			float yInterval = (valueRange)/(availableHeight);//y轴每个单位的间隔
			float xIntervald = (columnCount-1)*columnWidth;
			// Seconds per pixel across columnCount - 1 columns, rounded to five decimals below; a
			// 7-day timeSpan of 604800 s over 6 columns of 100 px gives 1008 s per pixel.
			float xInterval = timeSpan/xIntervald;
			xInterval = new BigDecimal(xInterval).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
			// Every getDate string must match this pattern; a ParseException leaves both loops,
			// and onDraw then skips all remaining points.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			for (int i = 0; i < pointSeries.get(j).size(); i++)
			{
				Log.e("", ""+pointSeries.get(j).get(i).getDate());
				Log.e("", ""+dateFormat.parse(pointSeries.get(j).get(i).getDate()).getTime()/1000);
				// Subtracts baseTime from the epoch seconds, scales the result to pixels and
				// offsets it by labelWidth plus 5 to start at the grid's left edge; with the
				// numbers above, a reading one day after baseTime lands 85.7 px right of that
				// edge.
				float x = 5 + ((dateFormat.parse(pointSeries.get(j).get(i).getDate()).getTime()/1000 - baseTime) / xInterval + labelWidth);
				// Inverted because screen y grows downward, so minValue lands on the bottom grid
				// line and maxValue on the top one at rowHeight; with the numbers above, a value
				// of 5 gives 300 - 75 + 30 = 255.
				float y = availableHeight - ((pointSeries.get(j).get(i).getData() - minValue) / yInterval) + rowHeight;
				Log.e("x---y", x + "   " + y);
				// The dot radius is the series paint's stroke width plus 2, so it is 5 px for
				// paints from SetAllPaint.
				canvas.drawCircle(x, y, seriesPaints.get(j).getStrokeWidth() + 2, seriesPaints.get(j));
				// Each point is joined to the next one in list order, so readings must be sorted
				// by time for the line to run left to right.
				if (i != (pointSeries.get(j).size() - 1))
				{//画折线
					float yNext = availableHeight - ((pointSeries.get(j).get(i + 1).getData() - minValue) / yInterval) + rowHeight;
					float xNext = 5 + ((dateFormat.parse(pointSeries.get(j).get(i + 1).getDate()).getTime()/1000 - baseTime) / xInterval + labelWidth);
					canvas.drawLine(x, y, xNext, yNext, seriesPaints.get(j));
				}
			}
		}
	}

	//绘制xy轴
	public void drawGrid(Canvas canvas)
	{

		prepareLayout();
		Log.e("drawFrame", "drawFrame  "+maxValue);

		// Places reference lines at the values 3.9 and 8.0 as if the rows split 0 to maxValue into
		// ten equal steps, so they match the grid when rowCount is 10 and minValue is 0; for
		// example, max 20 puts 8.0 at 7 * rowHeight.
		float a = (float)((maxValue - 3.9)/(maxValue/10.0));
		float u = (rowHeight  * a);
		Paint p = new Paint();
		p.setStrokeWidth(2);
		p.setColor(context.getResources().getColor(R.color.manager_sugar_breAfter));
		canvas.drawLine(labelWidth+5,rowHeight+u,getWidth()-(axisTextPaint.getTextSize() * 3),rowHeight+u,p);

		float b = (float)((maxValue - 8.0)/(maxValue/10.0));
		float c = (rowHeight  * b);
		Paint m = new Paint();
		m.setStrokeWidth(2);
		m.setColor(context.getResources().getColor(R.color.manager_sugar_breBefore));
		canvas.drawLine(labelWidth+5,rowHeight+c,getWidth()-(axisTextPaint.getTextSize() * 3),rowHeight+c,m);

		// Draws rowCount + 1 lines from y = rowHeight to (rowCount + 1) * rowHeight, each labelled
		// with its value on the left.
		for (int i = 0; i <= rowCount; i++)
		{

			//通过x轴的间隔画线
			float y = (i * rowHeight)+rowHeight;
			canvas.drawLine(labelWidth+5, y, getWidth()-(axisTextPaint.getTextSize() * 3), y, gridPaint);//(x1,y1,x2,y2)
			// Labels step down from maxValue by (max - min) / rowCount, and 0.5 is subtracted
			// before Math.round, so max 20, min 0, 10 rows and i = 3 give round(13.5) = 14. Right
			// alignment makes the left labels end at labelWidth and the right ones at the view's
			// edge.
			axisTextPaint.setTextAlign(Paint.Align.RIGHT);

			//画出y轴的值
			canvas.drawText(
					""
							+ (Math.round((float) (maxValue - minValue)
							/ rowCount * (rowCount - i)
							- 0.5) + minValue),
					labelWidth, y + (fontHeight / 4), axisTextPaint
			);
			//画出右标题
			if(labelMode==1){
				// Grade mode writes 3, 2, 1 and 0 on rows 1, 4, 7 and 10.
				if (i != 0&&((i-1)%3)==0)
				{
					canvas.drawText(""
									+ (3-((i-1)/3)), getWidth(),
							y + (fontHeight / 4), axisTextPaint);
				}
			}else{
				// Mode 0 repeats the left-label formula with the secondary range; any other
				// labelMode value draws nothing on the right.
				if (labelMode == 0){
					canvas.drawText(""
									+ (Math
									.round((float) (secondaryMaxValue - secondaryMinValue)
											/ rowCount
											* (rowCount - i) - 0.5)
									+ secondaryMinValue), getWidth(), y
									+ (fontHeight / 4), axisTextPaint);
				}
			}
		}

		// Draws columnCount + 1 vertical lines from fontHeight down to the bottom text band,
		// labelling only the inner ones with currentLabels[i - 1] at the view's bottom edge.
		for (int i = 0; i <= columnCount; i++)
		{
			//画出竖轴
			float x = (i * columnWidth) + labelWidth+5;
			canvas.drawLine(x, fontHeight, x, getHeight() - fontHeight, gridPaint);
			axisTextPaint.setTextAlign(Paint.Align.CENTER);
			if (i != 0)
			{
				columnPositions.add(x);
				if (i != columnCount)
				{
					canvas.drawText(currentLabels[i - 1], x, getHeight(),
							axisTextPaint);
				}
			}
		}
	}

	/**
	 * Writes footerText 20 px above the bottom edge at the left, over the label band; SetUnit
	 * supplies the text.
	 */
	public void drawTitle(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.text_deep));
		paint.setFakeBoldText(true);
		paint.setTextSize(25);
		canvas.drawText(footerText, 3, getHeight()-20, paint);
	}

	/** 右侧坐标：0 数值，1 等级，其他不画 */
	public void SetFlag(int flag) {
		labelMode = flag;
	}

	/** 0 周，1 月（按日），2 月（按周），3 年 */
	public void setType(int type) {
		mode = type;
		// Clearing columnWidth makes the next prepareLayout recompute it for the new column count.
		columnWidth = 0;
	}

	/** 画笔颜色：点、点内、数值、标签、网格、目标、警告 */
	public void SetColor(Context context, int point, int pointFill, int valueText, int label, int grid, int goal, int alert) {
		pointPaint.setColor(context.getResources().getColor(point));
		pointFillPaint.setColor(context.getResources().getColor(pointFill));
		valueTextPaint.setColor(context.getResources().getColor(valueText));
		// labelPaint reaches the chart only as the template that SetPaint copies, so a new label
		// colour shows only if SetPaint runs after this.
		labelPaint.setColor(context.getResources().getColor(label));
		gridPaint.setColor(context.getResources().getColor(grid));
		goalPaint.setColor(context.getResources().getColor(goal));
		alertPaint.setColor(context.getResources().getColor(alert));
	}

	/** 每条折线一支画笔 */
	public void SetAllPaint(Context context, ArrayList<Integer> colors) {
		// Replaces any earlier list; the index of each colour becomes the index of the series it
		// paints.
		seriesPaints = new ArrayList<Paint>();
		for (int color : colors) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(context.getResources().getColor(color));
			paint.setStrokeWidth(3);
			seriesPaints.add(paint);
		}
	}

	/** x轴时间：共days条竖线，第i条为所在周周一后第i天的0点，每格一天 */
	public void SetYMax(Calendar cal, int days, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (dow + 5) % 7 is 0 for Monday, 1
		// for Tuesday and 6 for Sunday, which steps back to that week's Monday; clear() before set
		// leaves the time at 00:00.
		c.add(Calendar.DATE, -(c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
		baseTime = c.getTimeInMillis() / 1000;
		// Spans days - 2 days in seconds; for example, days = 9 gives 7 * 86400 = 604800 s.
		timeSpan = (days - 2) * 24 * 3600L;
	}

	/** x轴标签：所在周往后week周，竖线1~6标周二到周日的日期 */
	public void SetWeekNatural(int year, int month, int day, int week) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, day);
		// Uses the same step back to Monday as SetYMax, then moves forward the given number of
		// whole weeks; the loop advances one day before each label, so a Wednesday the 10th with
		// week 0 gives Monday the 8th and labels for the 9th to the 14th.
		c.add(Calendar.DATE, week * 7 - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
		weekdayLabels = new String[6];
		for (int i = 0; i < 6; i++) {
			c.add(Calendar.DATE, 1);
			weekdayLabels[i] = new SimpleDateFormat("dd/MM").format(c.getTime());
		}
	}

	/** 单位（左下角） */
	public void SetUnit(String unit) {
		footerText = unit;
	}

	/** 屏幕宽度：按控件自身宽度绘制，不用 */
	public void SetRight(int width) {
	}

	/** 左边距（y轴数值宽度） */
	public void SetLeft(int left) {
		labelWidth = left;
	}

	/** 坐标文字画笔（用标签颜色） */
	public void SetPaint(Context context, int textSize, int a, int b) {
		// Copies labelPaint's colour and bold setting and then sets the size; prepareLayout needs
		// this paint before any draw.
		axisTextPaint = new Paint(labelPaint);
		axisTextPaint.setTextSize(textSize);
	}

	/** 左侧y轴：最大值、最小值、行数 */
	public void setXCount(int max, int min, int count) {
		maxValue = max;
		minValue = min;
		rowCount = count;
		// Zeroing rowHeight makes prepareLayout recompute it for the new row count; maxValue is
		// set directly here, so its width-based fallback applies only when max is 0.
		rowHeight = 0;
	}

	/** 右侧y轴：最大值、最小值 */
	public void setXRightCount(int max, int min) {
		secondaryMaxValue = max;
		secondaryMinValue = min;
	}

	public void SetAllData(ArrayList<ArrayList<DynamicTrendPointBean>> data) {
		pointSeries = data;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Draws the grid first because drawGrid runs prepareLayout, whose sizes drawDataPoints
		// uses; a ParseException stops the points, but the footer is still drawn.
		drawGrid(canvas);
		try {
			drawDataPoints(canvas);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		drawTitle(canvas);
		super.onDraw(canvas);
	}
}
