/*
 * Shows departments and their employees in an expandable list, filtered live as the user types.
 * initData fills two parallel lists in code: group holds one header per department, and child
 * holds that department's employees at the same index. afterTextChanged rebuilds a filtered pair
 * of these lists, hands it to the adapter and expands every group, or restores the full data and
 * collapses every group when the box is empty. showChild always mirrors the child lists the
 * adapter is showing, so a child click opens the details page for the employee actually on screen.
 */
package com.zalrevel.page.serve;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.Employee;
import com.zalrevel.page.entity.OrganizationItem;
import com.zalrevel.page.util.VerificationUtils;
import com.zalrevel.page.ware.EmpExpandableAdapter;

import framework.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织结构页面
 *
 */

public class ServerOrganization extends BaseActivity implements View.OnClickListener {
	private List<OrganizationItem> group;
	private List<List<Employee>> child;
	/**
	 * Must be replaced together with every adapter update. Otherwise groupPosition and
	 * childPosition from a click would index the unfiltered data.
	 */
	private List<List<Employee>> showChild;
	private List<Employee> childList;
	private EmpExpandableAdapter empAdapter;
	private EditText etOrganizationSelect;
	private ExpandableListView elvServeOrganization;
	/**
	 * Written as a side effect of isContains and then added as the header of a group matched only
	 * by employee name.
	 */
	private OrganizationItem newItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_serve_organization);
		// initData must run before initView, because initView passes group and child to the
		// adapter.
		initData();
		initView();
	}

	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.my_organization);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		etOrganizationSelect = (EditText) findViewById(R.id.etOrganizationSelect);
		etOrganizationSelect.addTextChangedListener(textWatcher);
		elvServeOrganization = (ExpandableListView) findViewById(R.id.elvServeOrganization);
		showChild = child;
		empAdapter = new EmpExpandableAdapter(ServerOrganization.this,group,child);
		elvServeOrganization.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Returning true marks the click as handled even when the entry is null and
				// nothing is opened.
				Employee employee = showChild.get(groupPosition).get(childPosition);
				if (employee!=null){
					Bundle bundle = new Bundle();
					bundle.putSerializable("employee", employee);
					toPage(ServerEmployeeDetails.class,bundle);
				}
				return true;
			}
		});
		elvServeOrganization.setAdapter(empAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack: //返回键
			closePage();
			break;

		default:
			break;
		}
	}

	/** 定义一个EditText监听器，监听输入的EditTetx关于员工信息内容的变化 */
	private TextWatcher textWatcher = new TextWatcher(){
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			String select = etOrganizationSelect.getText().toString();
			int groupSize = group.size();
			if (!VerificationUtils.isEmpty(select)) { //当输入框内容不为空时
				List<OrganizationItem> newGroup = new ArrayList<>();
				List<List<Employee>> newChild = new ArrayList<>();
				for (int i = 0; i < groupSize; i++) {
					// Matching is a plain substring test. A department whose section contains the
					// text is kept with all its employees, and only departments that fail this
					// test are searched by employee name.
					if (group.get(i).getSection().contains(select)) { // 输入的是部门信息
						newGroup.add(group.get(i));
						newChild.add(child.get(i));
					} else if (isContains(select, i).size() > 0) { // 输入的是员工信息
						// The header added here is the one built by the isContains call in the
						// condition above. The second call on the next line rebuilds the same
						// matches and replaces newItem, but this header has already been added.
						newGroup.add(newItem);
						newChild.add(isContains(select, i));
					}
				}
				// Typing "部" keeps 8 of the 10 departments whole by section name. The remaining
				// two have no employee name containing it, so the filtered view shows 8 groups.
				showChild = newChild;
				empAdapter.updateEmployees(newGroup, newChild);
				// Every filtered group is expanded so matches are visible without tapping, while
				// clearing the box collapses all groups again.
				isExpanded(true);
			} else { // 当输入框内容为空时，恢复全部数据并收起所有部门
				showChild = child;
				empAdapter.updateEmployees(group, child);
				isExpanded(false);
			}
		}
	};
	
	/** 遍历部门内姓名模糊匹配到的员工 */
	private List<Employee> isContains(String select, int i) {
		List<Employee> oldChildlist = child.get(i);
		List<Employee> newlist = new ArrayList<>();
		// A fresh header object is built on each call, so the filtered view never changes the
		// section counts of the original group entries.
		newItem = new OrganizationItem();
		for (int j = 0; j < oldChildlist.size(); j++) {
			if (oldChildlist.get(j).getName().contains(select)) {
				newlist.add(oldChildlist.get(j));
			}
		}
		newItem.setSection(group.get(i).getSection());
		// The header count becomes the number of matches rather than the department's full size.
		// For example, 2 matches out of 4 employees show a count of 2.
		newItem.setSectionCount(newlist.size());
		return newlist;
	}
	
	/** 
	 * 展开或收起所有部门
	 * @param isExpanded 是否展开所有部门列表的标识
	 */
	private void isExpanded(boolean isExpanded) { 
		// Reads the group count from the adapter, so this must run after updateEmployees in order
		// to cover the groups now being shown.
		int groupCount = empAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			if (isExpanded) {
				elvServeOrganization.expandGroup(i);  //展开
			} else {
				elvServeOrganization.collapseGroup(i);//关闭
			}
		}
	}
	
	/** 初始化部门信息 */
	void initData() {
		//添加组
		group = new ArrayList<>();
		// Index i of child must line up with index i of group, so each department adds its header
		// and its employee list in the same order.
		child = new ArrayList<>();
		//财务部信息初始化
		OrganizationItem financialItem = new OrganizationItem();
		financialItem.setSection("财务部");
		financialItem.setSectionCount(3);
		group.add(financialItem);
		//添加相应的子集
		childList = new ArrayList<>();
		// The loop runs getSectionCount times, so the header count always equals the size of the
		// list built for that department.
		for (int i = 0; i < financialItem.getSectionCount(); i++) {
			// Ids restart at 100 in every department, so the same id can appear in more than one
			// department.
			Employee emp = new Employee(100+i, "财务部", R.drawable.picture_default, "张三"+i, 
					"财务", "1880188018"+i, "8888888"+i+"@163.com", "11111111"+i);
			childList.add(emp);
		}
		child.add(childList);

		//服务部信息初始化
		OrganizationItem serverItem = new OrganizationItem();
		serverItem.setSection("服务部");
		serverItem.setSectionCount(4);
		group.add(serverItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < serverItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "服务部", R.drawable.picture_default, "张四"+i, 
					"设计师", "1860188017"+i, "777777"+i+"@163.com", "2222222"+(i*3));
			childList.add(emp);
		}
		child.add(childList);
		
		//情报分析部信息初始化
		OrganizationItem analysisItem = new OrganizationItem();
		analysisItem.setSection("情报分析部");
		analysisItem.setSectionCount(9);
		group.add(analysisItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < analysisItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "情报分析部", R.drawable.picture_default, "张四"+i, 
					"分析员", "13301017384"+i, "5438024"+i+"@demo.example", "542545"+(i*3));
			childList.add(emp);
		}
		child.add(childList);

		//人力资源信息初始化
		OrganizationItem humanResourcesItem = new OrganizationItem();
		humanResourcesItem.setSection("人力资源");
		humanResourcesItem.setSectionCount(5);
		group.add(humanResourcesItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < humanResourcesItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "人力资源", R.drawable.picture_default, "潇晓"+i, 
					"会计", "1890342143"+i, "143983734"+i+"@QQ.com", "143983734"+i);
			childList.add(emp);
		}
		child.add(childList);

		//人事部信息初始化
		OrganizationItem personnelDepartmentItem = new OrganizationItem();
		personnelDepartmentItem.setSection("人事部");
		personnelDepartmentItem.setSectionCount(1);
		group.add(personnelDepartmentItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < personnelDepartmentItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "人事部", R.drawable.picture_default, "服务1", 
					"人事部经理", "13800000003", "hr.manager@demo.example", "543224"+(i*3));
			childList.add(emp);
		}
		child.add(childList);
		
		//市场部信息初始化
		OrganizationItem marketItem = new OrganizationItem();
		marketItem.setSection("市场部");
		marketItem.setSectionCount(1);
		group.add(marketItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < marketItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "市场部", R.drawable.picture_default, "孙亮", 
					"市场部经理", "13800000002", "market.manager@demo.example", "423423"+(i*4));
			childList.add(emp);
		}
		child.add(childList);

		//销售部信息初始化
		OrganizationItem salesItem = new OrganizationItem();
		salesItem.setSection("销售部");
		salesItem.setSectionCount(7);
		group.add(salesItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < salesItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "销售部", R.drawable.picture_default, "邓晓"+i, 
					"业务员", "13800000004", "sales"+i+"@demo.example", "54246"+(i*2));
			childList.add(emp);
		}
		child.add(childList);
		
		//行政部信息初始化
		OrganizationItem administrativeItem = new OrganizationItem();
		administrativeItem.setSection("行政部");
		administrativeItem.setSectionCount(2);
		group.add(administrativeItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < administrativeItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "行政部", R.drawable.picture_default, "高文"+i, 
					"助理", "13800000005", "431"+i+"341134@162.com", "7564243"+(i*5));
			childList.add(emp);
		}
		child.add(childList);

		//专业服务事业部信息初始化
		OrganizationItem professionalItem = new OrganizationItem();
		professionalItem.setSection("专业服务事业部");
		professionalItem.setSectionCount(4);
		group.add(professionalItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < professionalItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "专业服务事业部", R.drawable.picture_default, "李小"+i, 
					"技术开发", "13534183132"+i, "5435"+i+"43211@QQ.com", "5435"+i+"43211");
			childList.add(emp);
		}
		child.add(childList);
		
		//总裁办信息初始化
		OrganizationItem bossItem = new OrganizationItem();
		bossItem.setSection("总裁办");
		bossItem.setSectionCount(1);
		group.add(bossItem);
		//添加相应的子集
		childList = new ArrayList<>();
		for (int i = 0; i < bossItem.getSectionCount(); i++) {
			Employee emp = new Employee(100+i, "总裁办", R.drawable.picture_zhou, "赵明", 
					"总经理", "13800000001", "ceo@demo.example", "100000000");
			childList.add(emp);
		}
		// childList is reassigned before each department is built, so every entry in child is a
		// separate list.
		child.add(childList);
	}

}
