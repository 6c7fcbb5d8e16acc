/*
 * Binds a week-by-slot grid of yes/no flags to an expandable list and forwards each user toggle to
 * a listener. Each of the seven groups shows a text label from groupData and holds exactly one
 * child row of 28 check boxes, whose checked states are read from childData every time the row is
 * bound. The adapter never writes to childData; a toggle only reaches the registered
 * ListViewPassValuetoActivityListener, which has to update the shared childData lists so that
 * rebinding shows the new state. The listener must be registered before any box can change state.
 */
package com.torriren.doctor.adapter.myclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.utils.ListViewPassValuetoActivityListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Both data lists are shared by reference with the caller, so changes the caller makes to them
 * appear on the next bind. Counts are fixed and are not derived from the list sizes.
 */
public class SetTimeNewAdapter extends BaseExpandableListAdapter{
    /**
     * One label per group, indexed by group position; it must hold at least seven entries because
     * getGroupCount always reports seven. The empty list assigned here is replaced in the
     * constructor.
     */
    private List<String> groupData = new ArrayList<String>();//组数据
	/**
	 * Indexed as childData[group][child][slot]. Only child index 0 is ever read, and it must hold
	 * at least 28 flags, slot 0 through 27, one per check box. A null element would fail when it
	 * is unboxed for setChecked.
	 */
	private List<List<List<Boolean>>> childData;//子数据
	private LayoutInflater inflater;
	/**
	 * Receives every check-box change. It stays null until setListViewPassValuetoActivityListener
	 * is called, and a toggle before that throws a NullPointerException inside the change handler.
	 */
	private ListViewPassValuetoActivityListener activity;
	
	/**
	 * Keeps the caller's lists without copying them, so the caller and the adapter share one
	 * source of truth for the flags.
	 */
	public SetTimeNewAdapter(Context context,List<List<List<Boolean>>> childData,List<String> groupData){
		this.childData = childData;
		this.groupData = groupData;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Call this before the list is shown. Binding a child row can itself fire the change handlers,
	 * and every handler dereferences this field.
	 */
	public void setListViewPassValuetoActivityListener(ListViewPassValuetoActivityListener activity){
		this.activity = activity;
	}
	
	/**
	 * Returns the boxed position itself rather than the label; callers that want the text must
	 * read groupData.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return groupPosition;
	}
	/**
	 * Hard-coded to seven groups, whatever the size of groupData or childData, so both lists need
	 * at least seven entries or binding throws IndexOutOfBoundsException.
	 */
	@Override
	public int getGroupCount() {
		return 7;
	}
	/**
	 * The position is the id, which works because the group set never changes size.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	/**
	 * Returns the inner List<Boolean> for that child, which is the same list getChildView reads
	 * the 28 flags from.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childData.get(groupPosition).get(childPosition);
	}
	/**
	 * This is always 0 in practice because each group has a single child.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	/**
	 * Each group expands to exactly one row. That row carries all 28 check boxes, so the flags are
	 * not spread across separate children.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}
	/**
	 * Ids are not declared stable, so the list view does not rely on them to keep rows matched
	 * across data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}
	/**
	 * Uses the view-holder pattern: a new row is inflated once and its TextView cached in the tag,
	 * and a recycled row reuses the cached reference. The label is then set on every bind either
	 * way.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		GroupViewHolder groupHolder;
		// A null convertView means no recycled row is available, so a new one is built. Otherwise
		// the tag set below holds a GroupViewHolder, because only group rows are recycled into
		// this method.
		if (convertView == null) {
			groupHolder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.adapter_set_time_new_group_layout, null);
			
			groupHolder.tvWeek = (TextView) convertView.findViewById(R.id.adapter_set_time_new_group_tv_week);
			
			// Storing the holder in the tag lets later binds skip findViewById.
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupViewHolder) convertView.getTag();
		}
		// Set on every bind, including for recycled rows, so a reused view never keeps another
		// group's label.
		groupHolder.tvWeek.setText(groupData.get(groupPosition));
		
		return convertView;
	}

	/**
	 * Builds or reuses the 28-box row for one group. Handlers are attached first and checked
	 * states are restored after, and the order matters. A recycled row still carries handlers
	 * bound to its previous group. Replacing them before setChecked means that any change event
	 * raised while restoring state reports the current groupPosition instead of the old one.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {
		
		ViewHolder childHolder;
		// Same recycling scheme as the group row; the tag on a recycled child row is a ViewHolder
		// holding all 28 boxes.
		if (convertView == null) {
			childHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_set_time_new_child_layout, null);
			childHolder.cbDate01 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb01);
			childHolder.cbDate02 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb02);
			childHolder.cbDate03 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb03);
			childHolder.cbDate04 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb04);
			childHolder.cbDate05 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb05);
			childHolder.cbDate06 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb06);
			childHolder.cbDate07 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb07);
			childHolder.cbDate08 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb08);
			childHolder.cbDate09 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb09);
			childHolder.cbDate10 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb10);
			childHolder.cbDate11 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb11);
			childHolder.cbDate12 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb12);
			childHolder.cbDate13 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb13);
			childHolder.cbDate14 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb14);
			childHolder.cbDate15 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb15);
			childHolder.cbDate16 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb16);
			childHolder.cbDate17 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb17);
			childHolder.cbDate18 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb18);
			childHolder.cbDate19 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb19);
			childHolder.cbDate20 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb20);
			childHolder.cbDate21 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb21);
			childHolder.cbDate22 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb22);
			childHolder.cbDate23 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb23);
			childHolder.cbDate24 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb24);
			childHolder.cbDate25 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb25);
			childHolder.cbDate26 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb26);
			childHolder.cbDate27 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb27);
			childHolder.cbDate28 = (CheckBox) convertView.findViewById(R.id.adapter_set_time_new_child_cb28);
			
			// Caching the 28 lookups avoids repeating them each time the row scrolls back into
			// view.
			convertView.setTag(childHolder);
		} else {
			childHolder = (ViewHolder) convertView.getTag();
		}
		
		// Each box gets a new anonymous handler on every bind, capturing the final groupPosition.
		// Box N reports slot index N-1 both as an int and as its decimal string. For example,
		// toggling cbDate05 in group 2 calls doPassActionListener(isChecked, 2, 4, "4").
		childHolder.cbDate01.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// Reports every change, including ones raised by setChecked below when a rebind
				// flips the box, not just taps by the user.
				activity.doPassActionListener(isChecked, groupPosition, 0, "0");
				System.out.println("-------cbDate01:----->>");
			}
		});
		
		childHolder.cbDate02.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 1, "1");
				System.out.println("-------cbDate02:----->>");
			}
		});
		
		childHolder.cbDate03.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 2, "2");
				System.out.println("-------cbDate03:----->>");
			}
		});
		
		childHolder.cbDate04.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 3, "3");
				System.out.println("-------cbDate04:----->>");
			}
		});
		
		childHolder.cbDate05.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 4, "4");
				System.out.println("-------cbDate05:----->>");
			}
		});
		
		childHolder.cbDate06.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 5, "5");
				System.out.println("-------cbDate06:----->>");
			}
		});
		
		childHolder.cbDate07.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 6, "6");
				System.out.println("-------cbDate07:----->>");
			}
		});
		
		childHolder.cbDate08.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 7, "7");
				System.out.println("-------cbDate08:----->>");
			}
		});
		
		childHolder.cbDate09.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 8, "8");
				System.out.println("-------cbDate09:----->>");
			}
		});
		
		// From the tenth box onward the string argument has two digits. For example, cbDate10
		// sends 9 and "9", and cbDate11 sends 10 and "10".
		childHolder.cbDate10.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 9, "9");
				System.out.println("-------cbDate10:----->>");
			}
		});
		
		childHolder.cbDate11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 10, "10");
				System.out.println("-------cbDate11:----->>");
			}
		});
		
		childHolder.cbDate12.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 11, "11");
				System.out.println("-------cbDate12:----->>");
			}
		});
		
		childHolder.cbDate13.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 12, "12");
				System.out.println("-------cbDate13:----->>");
			}
		});
		
		childHolder.cbDate14.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 13, "13");
				System.out.println("-------cbDate14:----->>");
			}
		});
		
		childHolder.cbDate15.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 14, "14");
				System.out.println("-------cbDate15:----->>");
			}
		});
		
		childHolder.cbDate16.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 15, "15");
				System.out.println("-------cbDate16:----->>");
			}
		});
		
		childHolder.cbDate17.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 16, "16");
				System.out.println("-------cbDate17:----->>");
			}
		});
		
		childHolder.cbDate18.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 17, "17");
				System.out.println("-------cbDate18:----->>");
			}
		});
		
		childHolder.cbDate19.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 18, "18");
				System.out.println("-------cbDate19:----->>");
			}
		});
		
		childHolder.cbDate20.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 19, "19");
				System.out.println("-------cbDate20:----->>");
			}
		});
		
		childHolder.cbDate21.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 20, "20");
				System.out.println("-------cbDate21:----->>");
			}
		});
		
		childHolder.cbDate22.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 21, "21");
				System.out.println("-------cbDate22:----->>");
			}
		});
		
		childHolder.cbDate23.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 22, "22");
				System.out.println("-------cbDate23:----->>");
			}
		});
		
		childHolder.cbDate24.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 23, "23");
				System.out.println("-------cbDate24:----->>");
			}
		});
		
		childHolder.cbDate25.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 24, "24");
				System.out.println("-------cbDate25:----->>");
			}
		});
		
		childHolder.cbDate26.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 25, "25");
				System.out.println("-------cbDate26:----->>");
			}
		});
		
		childHolder.cbDate27.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 26, "26");
				System.out.println("-------cbDate27:----->>");
			}
		});
		
		// The last box maps to slot 27, the highest index read from the flag list below.
		childHolder.cbDate28.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				activity.doPassActionListener(isChecked, groupPosition, 27, "27");
				System.out.println("-------cbDate28:----->>");
			}
		});
		
		// State is restored from childData on every bind. If the listener did not store a toggle
		// back into childData[group][0], the box reverts to the stored value the next time the row
		// is bound. If a stored value differs from the box's current state, the handler attached
		// above fires with that value.
		childHolder.cbDate01.setChecked(childData.get(groupPosition).get(0).get(0));
		childHolder.cbDate02.setChecked(childData.get(groupPosition).get(0).get(1));
		childHolder.cbDate03.setChecked(childData.get(groupPosition).get(0).get(2));
		childHolder.cbDate04.setChecked(childData.get(groupPosition).get(0).get(3));
		childHolder.cbDate05.setChecked(childData.get(groupPosition).get(0).get(4));
		childHolder.cbDate06.setChecked(childData.get(groupPosition).get(0).get(5));
		childHolder.cbDate07.setChecked(childData.get(groupPosition).get(0).get(6));
		childHolder.cbDate08.setChecked(childData.get(groupPosition).get(0).get(7));
		childHolder.cbDate09.setChecked(childData.get(groupPosition).get(0).get(8));
		childHolder.cbDate10.setChecked(childData.get(groupPosition).get(0).get(9));
		childHolder.cbDate11.setChecked(childData.get(groupPosition).get(0).get(10));
		childHolder.cbDate12.setChecked(childData.get(groupPosition).get(0).get(11));
		childHolder.cbDate13.setChecked(childData.get(groupPosition).get(0).get(12));
		childHolder.cbDate14.setChecked(childData.get(groupPosition).get(0).get(13));
		childHolder.cbDate15.setChecked(childData.get(groupPosition).get(0).get(14));
		childHolder.cbDate16.setChecked(childData.get(groupPosition).get(0).get(15));
		childHolder.cbDate17.setChecked(childData.get(groupPosition).get(0).get(16));
		childHolder.cbDate18.setChecked(childData.get(groupPosition).get(0).get(17));
		childHolder.cbDate19.setChecked(childData.get(groupPosition).get(0).get(18));
		childHolder.cbDate20.setChecked(childData.get(groupPosition).get(0).get(19));
		childHolder.cbDate21.setChecked(childData.get(groupPosition).get(0).get(20));
		childHolder.cbDate22.setChecked(childData.get(groupPosition).get(0).get(21));
		childHolder.cbDate23.setChecked(childData.get(groupPosition).get(0).get(22));
		childHolder.cbDate24.setChecked(childData.get(groupPosition).get(0).get(23));
		childHolder.cbDate25.setChecked(childData.get(groupPosition).get(0).get(24));
		childHolder.cbDate26.setChecked(childData.get(groupPosition).get(0).get(25));
		childHolder.cbDate27.setChecked(childData.get(groupPosition).get(0).get(26));
		// Index 27 is the last one read, so each inner flag list needs at least 28 entries. Extra
		// entries are ignored.
		childHolder.cbDate28.setChecked(childData.get(groupPosition).get(0).get(27));
		
		// The same view object is returned whether it was inflated or recycled, so the list view
		// can recycle it again.
		return convertView;
	}

	/**
	 * The child row as a whole is not selectable, so the list view does not treat it as a
	 * clickable item. Input comes only through the check boxes' own change handlers.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holds the 28 boxes found in the child layout. The numeric suffix runs from 01 to 28 and
	 * matches slot index suffix minus one in both the handlers and the setChecked calls.
	 */
	class ViewHolder {
		CheckBox cbDate01,cbDate02,cbDate03,cbDate04,cbDate05,cbDate06,cbDate07,cbDate08; 
		CheckBox cbDate09,cbDate10,cbDate11,cbDate12,cbDate13,cbDate14,cbDate15,cbDate16;
		CheckBox cbDate17,cbDate18,cbDate19,cbDate20,cbDate21,cbDate22,cbDate23,cbDate24;
		CheckBox cbDate25,cbDate26,cbDate27,cbDate28;
	}
	
	/**
	 * Caches the single label view of a group row so recycled rows only need setText.
	 */
	class GroupViewHolder {
		TextView tvWeek;
	}
	
}
