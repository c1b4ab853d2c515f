package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * A department: its id and name. toString returns only the name, so the name is what shows when a
 * list renders this object.
 */
public final class ScheduleStat implements Serializable {
	
	public ScheduleStat() {
		id = 0;
		createdTime = 0;
		modifiedTime = 0;
		syncVersion = 0;
		
		departmentId = 0;
		name = "";
	}

	private long id;
	private long createdTime;
	private long modifiedTime;
	private long syncVersion;
	
	private long departmentId;
	private String name;
	
	public long getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(long departmentId) {
		this.departmentId = departmentId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}


    @Override
    public String toString() {
        return name;
    }
	
	

}
