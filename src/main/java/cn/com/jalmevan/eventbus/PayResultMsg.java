/*
 * Payment-result event carrying a status text, a type code, a message, a success flag and an
 * optional tag. The constructors cover each mix of tag and success flag. A field left out keeps
 * its Java default (null or false). Receivers call isNeedProcess with their own class name to
 * decide whether to handle the message.
 */
package cn.com.jalmevan.eventbus;

import android.text.TextUtils;

import cn.com.jalmevan.model.pay.PayType;

/**
 * 支付结果消息。tag 用于限定只由指定页面处理该支付结果，tag 为空时所有页面都处理。
 */
public class PayResultMsg implements PayType {
	String status;

	int type;
	String msg;
	boolean isSuccess;

	/**
	 * Compared by exact equals against a page class name; null or empty means every page handles
	 * the message.
	 */
	String tag;

	@Override
	public String toString() {
		return "PayResultMsg{" +
				"status='" + status + '\'' +
				", type=" + type +
				", msg='" + msg + '\'' +
				", tag='" + tag + '\'' +
				", isSuccess=" + isSuccess +
				'}';
	}

	public PayResultMsg(String status, int type, String msg) {
		this.status = status;
		this.type = type;
		this.msg = msg;
		this.isSuccess = isSuccess;
	}

	public PayResultMsg(String status, int type, String msg, String tag) {
		this.status = status;
		this.type = type;
		this.msg = msg;
		this.tag = tag;
	}

	public PayResultMsg(String status, int type, String msg, boolean isSuccess) {
		this.status = status;
		this.type = type;
		this.msg = msg;
		this.isSuccess = isSuccess;
	}

	public PayResultMsg(String status, int type, String msg, String tag,boolean isSuccess) {
		this.status = status;
		this.type = type;
		this.msg = msg;
		this.tag = tag;
		this.isSuccess = isSuccess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * 只有tag空，或者tag跟传入的页面类名相同，才接收处理这个支付消息
	 */
	public boolean isNeedProcess(String fragmentClassName) {
		// For example, tag "A" with fragmentClassName "A" returns true, and tag "A" with "B"
		// returns false. A null or empty tag falls through to true for any name.
		if (!TextUtils.isEmpty(tag)) {
			if (tag.equals(fragmentClassName)) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	/**
	 * 是否是零元支付
	 * @return 是否为true零元支付
	 */
	public boolean isZeroPay() {
		// Only type 6 counts here; any other type returns false.
		return type == 6;
	}
}
