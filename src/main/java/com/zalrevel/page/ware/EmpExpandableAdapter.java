/*
 * Shows departments from group, each opening to its employees from child. The two lists are
 * parallel: child.get(i) lists the people of group.get(i), and child needs an entry for every
 * group position. The view methods reuse convertView when given one and refill it each time.
 * updateEmployees swaps both lists and then notifies the list view.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.Employee;
import com.zalrevel.page.entity.OrganizationItem;

import java.util.List;

/**
 * Departments with their head counts, each opening to its employees.
 */
public class EmpExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * group sets the number of rows; child is indexed by the same positions.
	 */
	private List<OrganizationItem> group;
	private List<List<Employee>> child;
	private LayoutInflater inflater;

	public EmpExpandableAdapter(Context context, List<OrganizationItem> group, List<List<Employee>> child) {
		this.inflater = LayoutInflater.from(context);
		this.group = group;
		this.child = child;
	}

	/**
	 * Both references are replaced before notifying, so counts and views are read from a matching
	 * pair; the lists are kept as passed, not copied.
	 */
	public void updateEmployees(List<OrganizationItem> group, List<List<Employee>> child) {
		this.group = group;
		this.child = child;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return group.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return child.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions; with hasStableIds false, the list view does not rely on them
		// across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups: the first employee of every department has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the item root's layout parameters are not applied
			// against the list.
			convertView = inflater.inflate(R.layout.view_organization_item, null);
		}
		OrganizationItem item = group.get(groupPosition);
		((TextView) convertView.findViewById(R.id.tvSection)).setText(item.getSection());
		((TextView) convertView.findViewById(R.id.tvSectionCount)).setText(item.getSectionCount() + "");
		// Rotation is set on every call because a reused view keeps the last row's arrow; 90
		// degrees when open, 0 when closed.
		convertView.findViewById(R.id.ivArrow).setRotation(isExpanded ? 90 : 0);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.server_organization_emp_item, null);
		}
		Employee employee = child.get(groupPosition).get(childPosition);
		((ImageView) convertView.findViewById(R.id.ivGroupIcon)).setImageResource(employee.getIcHeadPortrait());
		((TextView) convertView.findViewById(R.id.tvEmpName)).setText(employee.getName());
		((TextView) convertView.findViewById(R.id.tvPosition)).setText(employee.getPosition());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Employee rows are selectable, so child clicks reach the list's listener.
		return true;
	}
}
