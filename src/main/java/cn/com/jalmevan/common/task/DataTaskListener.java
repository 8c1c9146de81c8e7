/*
 * Callback that receives either the raw response text or a VolleyTaskError.
 */
package cn.com.jalmevan.common.task;

public interface DataTaskListener {
	public void success(String responseData);

	public void fail(VolleyTaskError error);
}
