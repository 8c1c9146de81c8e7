/*
 * Carries two string lists, one of entries to add and one to remove. Each factory puts one entry
 * in its own list and leaves the other list null.
 */
package cn.com.jalmevan.usercenter.model;

import java.util.ArrayList;
import java.util.List;

public class AddDelBean {

	private List<String> add;
	private List<String> del;
	public AddDelBean(List<String> add, List<String> del) {
		this.add = add;
		this.del = del;
	}

	public static AddDelBean getFollow(String follow){
		AddDelBean bean = new AddDelBean();
		bean.add = new ArrayList<>();
		bean.add.add(follow);
		return bean;
	}

	/**
	 * The add list stays null here, as del does in getFollow, so callers must null-check whichever
	 * list they don't expect to be filled.
	 */
	public static AddDelBean getCancelFollow(String follow){
		AddDelBean bean = new AddDelBean();
		bean.del = new ArrayList<>();
		bean.del.add(follow);
		return bean;
	}

	public AddDelBean() {

	}

	public List<String> getAdd() {
		return add;
	}

	public void setAdd(List<String> add) {
		this.add = add;
	}

	public List<String> getDel() {
		return del;
	}

	public void setDel(List<String> del) {
		this.del = del;
	}
}
