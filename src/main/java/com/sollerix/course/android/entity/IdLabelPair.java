/*
 * Holds an id, a label and a value; only id and value have getters, and the no-argument
 * constructor leaves 0 and two empty strings.
 */
package com.sollerix.course.android.entity;

public final class IdLabelPair {
	
	private long id = 0;
	private String label = "";
	private String value = "";
	
	public IdLabelPair(){
	}
	public IdLabelPair(long id, String label, String value){
		this.id = id;
		this.label = label;
		this.value = value;
	}
	
	
	public long getId() {
		return id;
	}
	public String getValue() {
		return value;
	}

}
