/*
 * Event saying whether the user logged in or out. Either constructor can also carry a school id to
 * update and a flag for jumping to that school's business. Only the login flag can be changed
 * after construction.
 */
package cn.com.jalmevan.eventbus;

/**
 * 登录状态改变事件
 *  
 *
 */
public class LoginChangeEvent {

	/**
	 * 记录当前是登录还是登出
	 */
	private boolean login;

	/**
	 * 更新欢迎校园
	 */
	private String updateSchoolId;
	/**
	 * 更新欢迎校园后,是否需要跳到对应的业务
	 */
	private boolean toSelectSchool;

	/**
	 * Leaves updateSchoolId null and toSelectSchool false, as does the two-argument form for the
	 * flag.
	 */
	public LoginChangeEvent(boolean login) {
		this.login = login;
	}

	public LoginChangeEvent(boolean login, String updateSchoolId) {
		this.login = login;
		this.updateSchoolId = updateSchoolId;
	}

	public LoginChangeEvent(boolean login, String updateSchoolId, boolean toSelectSchool) {
		this.login = login;
		this.updateSchoolId = updateSchoolId;
		this.toSelectSchool = toSelectSchool;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public String getUpdateSchoolId() {
		return updateSchoolId;
	}

	public boolean isToSelectSchool() {
		return toSelectSchool;
	}
}
