/*
 * Callback that receives either the raw response text or an XUtilsTaskError.
 */
package cn.com.jalmevan.common.task;

public interface HttpDataListener {
	public void success(String responseData);

	public void fail(XUtilsTaskError error);
}
