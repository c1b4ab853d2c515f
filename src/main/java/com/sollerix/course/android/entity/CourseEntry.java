/*
 * Plain serializable holder. Every field has a getter and a setter that store values unchecked,
 * and a copy constructor duplicates all ten fields from another instance.
 */
package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * The user's information: the account (user id and name), the linked Renren account, the school
 * and department, the enrolment year and the user type.
 */
public final class CourseEntry implements Serializable {
    public final String getName() {
        return this.name;
    }

    /**
     * Stores the value as given. Null is accepted, after which getName returns null.
     */
    public final void setName(String newName) {
        this.name = newName;
    }

    public final String getSchoolName() {
        return this.schoolName;
    }

    public final void setSchoolName(String newSchoolName) {
        this.schoolName = newSchoolName;
    }

    public final long getUserId() {
        return this.userId;
    }

    /**
     * There are no range checks: any long is kept, including zero or a negative value.
     */
    public final void setUserId(long newUserId) {
        this.userId = newUserId;
    }

    public final long getSchoolId() {
        return this.schoolId;
    }

    public final void setSchoolId(long newSchoolId) {
        this.schoolId = newSchoolId;
    }

    public final String getDepartmentName() {
        return this.departmentName;
    }

    public final void setDepartmentName(String newDepartmentName) {
        this.departmentName = newDepartmentName;
    }

    public final int getUserType() {
        return this.userType;
    }

    /**
     * This class defines no fixed set of values for userType.
     */
    public final void setUserType(int newValue) {
        this.userType = newValue;
    }

    public final long getRenrenUid() {
        return this.renrenUid;
    }

    public final void setRenrenUid(long newRenrenUid) {
        this.renrenUid = newRenrenUid;
    }

    public final int getEnrollYear() {
        return this.enrollYear;
    }

    public final void setEnrollYear(int newEnrollYear) {
        this.enrollYear = newEnrollYear;
    }

    public final String getRenrenName() {
        return this.renrenName;
    }

    public final void setRenrenName(String newRenrenName) {
        this.renrenName = newRenrenName;
    }

    public final long getDepartmentId() {
        return this.departmentId;
    }

    public final void setDepartmentId(long newDepartmentId) {
        this.departmentId = newDepartmentId;
    }

    /**
     * String fields start empty and numeric fields start at zero. An instance built by the
     * no-argument constructor therefore returns no null until a setter is given null.
     */
    private String name = "";

    private long userId = 0;

    private String renrenName = "";

    private long renrenUid = 0;

    private String schoolName = "";

    private long schoolId = 0;

    private String departmentName = "";

    private long departmentId = 0;

    private int enrollYear = 0;

    private int userType = 0;

    /**
     * Leaves every field at its default.
     */
    public CourseEntry() {
    }

    /**
     * userInfo must not be null. Only primitives and String references are copied, and Strings are
     * immutable, so later setters on either instance do not affect the other.
     */
    public CourseEntry(final CourseEntry userInfo) {
        this.name = userInfo.name;
        this.userId = userInfo.userId;
        this.renrenName = userInfo.renrenName;
        this.renrenUid = userInfo.renrenUid;
        this.schoolName = userInfo.schoolName;
        this.schoolId = userInfo.schoolId;
        this.departmentName = userInfo.departmentName;
        this.departmentId = userInfo.departmentId;
        this.enrollYear = userInfo.enrollYear;
        this.userType = userInfo.userType;
    }
}
