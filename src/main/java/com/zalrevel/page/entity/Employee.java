/*
 * Holds one colleague's directory entry, fixed at construction and read through getters only. It
 * is Serializable, so a whole entry can travel through Java serialization, for example as an
 * Intent or Bundle extra.
 */
package com.zalrevel.page.entity;

import java.io.Serializable;

/**
 * A colleague in the organization directory; icHeadPortrait is a drawable id.
 */
public class Employee implements Serializable {
    /**
     * Serialized copies carry this number, and one written with a different number is refused on
     * reading; a copy from an older field layout with the same number may read with fields missing
     * or defaulted.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String department;
    private int icHeadPortrait;
    private String name;
    private String position;
    private String phone;
    private String email;
    private String qq;
    /**
     * Order matters: the drawable id sits between department and name, and phone, email and qq are
     * all Strings, so swapping two of them still compiles.
     */
    public Employee(int id, String department, int icHeadPortrait, String name, String position, String phone,
            String email, String qq) {
        this.id = id;
        this.department = department;
        this.icHeadPortrait = icHeadPortrait;
        this.name = name;
        this.position = position;
        this.phone = phone;
        this.email = email;
        this.qq = qq;
    }
    public String getDepartment() {
        return department;
    }
    public int getIcHeadPortrait() {
        return icHeadPortrait;
    }
    public String getName() {
        return name;
    }
    public String getPosition() {
        return position;
    }
    public String getPhone() {
        return phone;
    }
    public String getEmail() {
        return email;
    }
    public String getQq() {
        return qq;
    }
}
