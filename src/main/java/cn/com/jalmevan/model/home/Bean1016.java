/*
 * Public-field holder for four string values: title, goodsId, bannerUrl and rules, with no
 * accessors.
 */
package cn.com.jalmevan.model.home;

public class Bean1016 {

    /**
     * title : 31313
     * goodsId : 1023213
     * bannerUrl : http://www.baidu.com
     * rules : 123
     */

    public String title;
    public String goodsId;
    public String bannerUrl;
    public String rules;
}
