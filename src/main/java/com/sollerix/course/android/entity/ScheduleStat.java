package com.sollerix.course.android.entity;

import java.io.Serializable;

/**
 * Serializable holder for a name and a total. toString returns only the name, so the name is what
 * shows when a list renders this object.
 */
public final class ScheduleStat implements Serializable {
	
	public ScheduleStat() {
		id = 0;
		createdTime = 0;
		modifiedTime = 0;
		syncVersion = 0;
		
		total = 0;
		name = "";
	}

	private long id;
	private long createdTime;
	private long modifiedTime;
	private long syncVersion;
	
	private long total;
	private String name;
	
	public long getTotal() {
		return total;
	}
	public void setTotal(long total) {
		this.total = total;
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
