/*
 * Single-method callback that receives the int position of a clicked item.
 */
package cn.com.jalmevan.activity.commodity;

public interface HomeRightLIstItemViewClick {
	public void itemViewClickListener(int postion);
}
