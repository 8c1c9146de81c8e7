/*
 * Extends BaseUrlAddressYJJ without adding members, so it exposes only what the base class
 * defines.
 */
package cn.com.telsalia.purchase.utils;

import cn.com.telsalia.env.BaseUrlAddressYJJ;

public class UrlAddressYJJ extends BaseUrlAddressYJJ {
}
