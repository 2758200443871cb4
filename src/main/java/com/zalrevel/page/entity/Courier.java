/*
 * Holds one courier company's logo drawable id, name and phone, set once by the constructor; with
 * only getters, a changed entry needs a new object.
 */
package com.zalrevel.page.entity;

/**
 * A courier company: its logo drawable, name and phone.
 */
public class Courier {
    private int courierLogo;
    private String courierName;
    private String courierPhone;
    public Courier(int courierLogo, String courierName, String courierPhone) {
        this.courierLogo = courierLogo;
        this.courierName = courierName;
        this.courierPhone = courierPhone;
    }
    public int getCourierLogo() {
        return courierLogo;
    }
    public String getCourierName() {
        return courierName;
    }
    public String getCourierPhone() {
        return courierPhone;
    }
}
