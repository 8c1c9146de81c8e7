/*
 * Serializable group for the school list that Jackson fills through these getter and setter names.
 * school_name_char is the group heading, and school_name holds the schools listed under it.
 */
package cn.com.jalmevan.activity.money;

import java.io.Serializable;
import java.util.ArrayList;

public class MoneySchoolBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String school_name_char;
	private ArrayList<String> school_name;

	/**
	 * Jackson needs this no-argument constructor to create instances.
	 */
	public MoneySchoolBean() {
	}

	public String getSchool_name_char() {
		return school_name_char;
	}

	public void setSchool_name_char(String school_name_char) {
		this.school_name_char = school_name_char;
	}

	public ArrayList<String> getSchool_name() {
		return school_name;
	}

	public void setSchool_name(ArrayList<String> school_name) {
		this.school_name = school_name;
	}

}
