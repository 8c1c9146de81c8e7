package cn.com.jalmevan.common.util;

/**
 * 这个类里面封装了一些常用的枚举类
 */
public class EnumUtil {

	/**
	 * Payment outcomes. Back and similar exits all count as PAY_CANCEL.
	 */
	public enum WXPAY_STSTE {
		/** 成功 */
		PAY_SUCCESS,
		/** 失败 */
		PAY_FAIL,
		/** 返回 等情况统计到这种状态 */
		PAY_CANCEL
	};
}
