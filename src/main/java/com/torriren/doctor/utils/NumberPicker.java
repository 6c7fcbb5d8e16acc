/*
 * A wheel-style picker: a ListView three rows tall sits in a frame five rows tall, with arrow
 * images in the top and bottom rows and a highlighted TextView laid over the middle row. When a
 * scroll settles, onScrollStateChanged snaps the list so one whole row is centered, copies that
 * row's text into the overlay and reports it to the OnDataSetChangeListener. onScroll records the
 * first visible row and how much of it still shows. Near either end it jumps the list by a third
 * of the data length, so repeated data appears to loop. setList must run before scrolling or
 * resetList.
 */
package com.torriren.doctor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriren.doctor.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NumberPicker extends RelativeLayout implements
		AbsListView.OnScrollListener, View.OnTouchListener {

	private ListView numListView;

	private RelativeLayout relativeLayoutItem;

	private ImageView ivAdd;

	private ImageView ivSub;

	private ListAdapter mAdapter;

	private List<String> mList;

	private TextView textView;

	private Context mContext;

	/**
	 * Row height in pixels. Every row, margin and the frame height are multiples of it, and the
	 * three-argument constructor may override it from the item_height attribute.
	 */
	private int itemHeight = 50;

	/**
	 * Bottom edge of the top visible row, which is how many pixels of it remain on screen. It is
	 * compared with half a row when scrolling stops.
	 */
	private int firstViewHeight;

	private List<String> data;

	/**
	 * First visible row at the last onScroll; the centered row is this plus one.
	 */
	private int stopPosition;

	private OnDataSetChangeListener dataSetChangeListener;

	public NumberPicker(Context context) {
		super(context);
		this.mContext = context;
		this.init(context);

	}

	public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.NumberPicker);
		itemHeight = a.getDimensionPixelSize(R.styleable.NumberPicker_item_height, 50);
		a.recycle();
		this.init(context);

	}

	public NumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.mContext = context;
	}

	/**
	 * 
	 * 数值选择事件监听器
	 */

	public void setOnDataChangeListener(OnDataSetChangeListener listener) {
		this.dataSetChangeListener = listener;
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		mList = new ArrayList<String>();

		numListView = new ListView(context);

		RelativeLayout rlayout = new RelativeLayout(context);

		RelativeLayout.LayoutParams lpList = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight * 3);
		// One-row margins place the three list rows at rows one to three of the five-row frame, so
		// the list's middle row lines up with the overlay at row two.
		lpList.topMargin = itemHeight;
		lpList.bottomMargin = itemHeight;
		numListView.setLayoutParams(lpList);
		numListView.setDividerHeight(0);
		numListView.setSelector(R.color.medical_medical_datepicker_background);

		numListView
				.setBackgroundResource(R.color.medical_medical_datepicker_background);
		numListView.setVerticalScrollBarEnabled(false);
		numListView.setCacheColorHint(context.getResources().getColor(
				android.R.color.transparent));
		rlayout.addView(numListView);
		rlayout.setGravity(Gravity.CENTER_HORIZONTAL);

		LayoutParams lpLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, itemHeight * 5);
		this.addView(rlayout, lpLayout);

		RelativeLayout relative = new RelativeLayout(context);
		textView = new TextView(context);
		textView.setBackgroundResource(R.drawable.ic_dialog_double_blue_line);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(20);
		textView.setTextColor(Color.BLACK);
		LayoutParams lpText = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, itemHeight);
		lpText.topMargin = itemHeight * 2;
		textView.setLayoutParams(lpText);
		relative.setGravity(Gravity.CENTER);
		relative.setFocusable(true);
		relative.addView(textView);
		LayoutParams lpRel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.addView(relative, lpRel);

		RelativeLayout ivLayout = new RelativeLayout(context);
		ivAdd = new ImageView(context);
		ivSub = new ImageView(context);
		ivAdd.setImageResource(R.drawable.ic_dialog_arrow_up);
		ivSub.setImageResource(R.drawable.ic_dialog_arrow_down);

		LayoutParams ivPA = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight);
		LayoutParams ivPS = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight);
		ivAdd.setLayoutParams(ivPA);
		ivPS.topMargin = itemHeight * 4;
		ivSub.setLayoutParams(ivPS);
		ivLayout.setGravity(Gravity.CENTER);
		ivLayout.addView(ivAdd);
		ivLayout.addView(ivSub);
		LayoutParams ivRel = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.addView(ivLayout, ivRel);

		numListView.setOnTouchListener(this);
	}

	public void setList(List<String> list) {
		data = list;
		// Appends rather than replaces, so mList grows if setList is called again; resetList
		// clears first.
		mList.addAll(list);
		mAdapter = new ListAdapter(mList, mContext);
		numListView.setAdapter(mAdapter);
		numListView.setOnScrollListener(this);
	}

	/**
	 * 重新绑定数据
	 * 
	 * @param list
	 */
	public void resetList(List<String> list) {
		if (list != null) {
			data = list;
			mList.clear();
			mAdapter.notifyDataSetChanged();
			mList.addAll(list);
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_FLING) {
			// If more than half of the top row is still visible, it stays the top row; otherwise
			// the list advances one row. With itemHeight 50, a bottom of 30 px snaps to
			// stopPosition and centers stopPosition+1, while 20 px snaps to stopPosition+1 and
			// centers stopPosition+2.
			if (firstViewHeight > (itemHeight / 2)) {
				numListView.setSelection(stopPosition);
				textView.setText(mList.get(stopPosition + 1));

				if (dataSetChangeListener != null) {
					dataSetChangeListener.onDataSet(this,
							mList.get(stopPosition + 1));
				}
			} else {
				numListView.setSelection(stopPosition + 1);
				textView.setText(mList.get(stopPosition + 2));
				if (dataSetChangeListener != null) {
					dataSetChangeListener.onDataSet(this,
							mList.get(stopPosition + 2));
				}
			}

		}
	}

	/**
	 * 设置当前显示位置
	 * 
	 * @param position
	 */

	public void setSelection(int position) {

		// Out-of-range positions are ignored. Position is the top row, so the overlay shows the
		// entry one below it, and no listener is notified.
		if (numListView.getCount() > position && position >= 0) {
			numListView.setSelection(position);
			textView.setText(mList.get(position + 1));
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		stopPosition = firstVisibleItem;
		relativeLayoutItem = (RelativeLayout) numListView.getChildAt(0);
		if (relativeLayoutItem != null) {
			firstViewHeight = relativeLayoutItem.getBottom();
		}
		// Jumps by data.size()/3 rows in either direction. When data is copies of a shorter list
		// in a count divisible by three, as the dialog's nine copies are, that jump is a whole
		// number of periods, so the same entry stays in view. For 9 copies of 4 entries (36 rows),
		// first visible row 2 jumps to 14, and 14 mod 4 is 2.
		if (firstVisibleItem <= 2) {// 下滑到顶
			numListView.setSelection(data.size() / 3 + 2);
		} else if (firstVisibleItem + visibleItemCount > mList.size() - 2) {// 上滑到底
			numListView.setSelection(firstVisibleItem - data.size() / 3);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Blanks the overlay while the finger drags so it never shows a stale value. Returning
			// false lets the ListView still handle the touch and scroll.
			textView.setText("");
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 
	 * 类作用描述 数字选择适配器
	 * 
	 */
	class ListAdapter extends BaseAdapter {

		private Context context;

		private List<String> list;

		/**
		 * Keeps the picker's own mList reference, so changes made by resetList appear after
		 * notifyDataSetChanged.
		 */
		public ListAdapter(List<String> list, Context context) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return (list != null ? list.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Each row is built once as gray text of itemHeight in a RelativeLayout and reused
			// through the ViewHolder tag; only the text changes per position.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				viewHolder.relativeLayout = new RelativeLayout(context);
				viewHolder.textView = new TextView(context);
				viewHolder.textView.setGravity(Gravity.CENTER);
				viewHolder.textView.setTextSize(20);
				viewHolder.textView.setTextColor(Color.GRAY);
				RelativeLayout.LayoutParams lpText = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, itemHeight);
				viewHolder.textView.setLayoutParams(lpText);
				viewHolder.relativeLayout.addView(viewHolder.textView);
				convertView = viewHolder.relativeLayout;
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.textView.setText(list.get(position));

			return convertView;
		}

		/**
		 * 
		 * 类作用描述 ViewHolder
		 * 
		 */
		class ViewHolder {
			RelativeLayout relativeLayout;
			TextView textView;
		}
	}

	/**
	 * 
	 * 数值选择器接口
	 * 
	 */
	public interface OnDataSetChangeListener {

		void onDataSet(View view, String data);
	}

}
