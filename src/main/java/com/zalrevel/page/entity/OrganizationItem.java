/*
 * A mutable department row: section starts null and sectionCount 0 until the setters run, and
 * EmpExpandableAdapter shows both in each group header.
 */
package com.zalrevel.page.entity;

/**
 * A department and its head count.
 */
public class OrganizationItem {
    private String section;
    private int sectionCount;
    public String getSection() {
        return section;
    }
    public void setSection(String section) {
        this.section = section;
    }
    public int getSectionCount() {
        return sectionCount;
    }
    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }
}
