package com.zalrevel.page.entity;

/**
 * A courier company: its logo drawable, name and phone.
 */
public class Courier {
    private int courierLog;
    private String courierName;
    private String courierPhone;
    public Courier(int courierLog, String courierName, String courierPhone) {
        this.courierLog = courierLog;
        this.courierName = courierName;
        this.courierPhone = courierPhone;
    }
    public int getCourierLog() {
        return courierLog;
    }
    public String getCourierName() {
        return courierName;
    }
    public String getCourierPhone() {
        return courierPhone;
    }
}
