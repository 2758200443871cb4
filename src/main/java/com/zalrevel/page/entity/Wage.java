/*
 * Models one monthly pay slip: four income amounts and an income tax are stored, and the taxable
 * total and net pay are recomputed from them on each call, so they always follow the current field
 * values.
 */
package com.zalrevel.page.entity;

/**  
 * 工资实体
 */
public class Wage {

	/**
	 * 工资条月份
	 */
	private String date;
	/**
	 * 奖金
	 */
	private double bonus;
	/**
	 * 补帖明细
	 */
	private double adjustWage;
	/**
	 * 本月薪资
	 */
	private double currentMonthWage;
	/**
	 * 所得税
	 */
	private double incomeTax;
	/**
	 * 津贴
	 */
	private double allowance;

	public Wage() {
		super();
	}
	
	/**
	 * Argument order puts allowance before incomeTax; swapping the two still compiles, so check
	 * call sites.
	 */
	public Wage(String date, double bonus, double adjustWage,
			double currentMonthWage, double allowance, double incomeTax) {
		super();
		this.date = date;
		this.bonus = bonus;
		this.adjustWage = adjustWage;
		this.currentMonthWage = currentMonthWage;
		this.allowance = allowance;
		this.incomeTax = incomeTax;
	}


	/**
	 * Leaves allowance at its default 0.0, so it adds nothing to getShouldWage.
	 */
	public Wage(String date, double bonus, double adjustWage,double currentMonthWage, double incomeTax) {
		super();
		this.date = date;
		this.bonus = bonus;
		this.adjustWage = adjustWage;
		this.currentMonthWage = currentMonthWage;
		this.incomeTax = incomeTax;
	}
	
	/**
	 * 扣除总和（所得税取负）
	 */
	public double getPayAmount(){
		// Tax is returned negated so getActualWage can simply add it; a negative incomeTax would
		// therefore raise net pay.
		return -incomeTax;
	}
	
	/**
	 * 应税薪资
	 */
	public double getShouldWage(){
		return bonus+adjustWage+currentMonthWage+allowance;
	}
	
	
	/**
	 * 实发薪资
	 */
	public double getActualWage(){
		
		// Example: bonus 1000, adjustWage 200, currentMonthWage 8000 and allowance 300 give 9500;
		// with incomeTax 450 the result is 9500 + (-450) = 9050. Amounts are doubles, so sums can
		// carry binary rounding.
		return getShouldWage()+getPayAmount();
	}
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getBonus() {
		return bonus;
	}

	public void setBonus(double bonus) {
		this.bonus = bonus;
	}

	public double getAdjustWage() {
		return adjustWage;
	}

	public void setAdjustWage(double adjustWage) {
		this.adjustWage = adjustWage;
	}

	public double getCurrentMonthWage() {
		return currentMonthWage;
	}

	public void setCurrentMonthWage(double currentMonthWage) {
		this.currentMonthWage = currentMonthWage;
	}

	public double getAllowance() {
		return allowance;
	}

	public void setAllowance(double allowance) {
		this.allowance = allowance;
	}

	public double getIncomeTax() {
		return incomeTax;
	}

	public void setIncomeTax(double incomeTax) {
		this.incomeTax = incomeTax;
	}

}
