/*
 * Sends company-side order requests: creating an order from an OrderAddBean and loading company
 * info by id. Both build the request with AycRQUtils and hand it, with the caller's listener, to
 * the network interface.
 */
package cn.com.jalmevan.ayc.newVersion.model.company.order;

import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class ComOrderDS {
   /*新建订单*/
    public static void AddNewAycBlogOrder(OrderAddBean orderAddBean, RequestListner<String> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.AddNewAycBlogOrder(orderAddBean), listner);
    }

   /*企业信息*/
    public static void getNewAycBlogCompanyInfo(String companyId,RequestListner<CompanyInfoBean> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycBlogCompanyInfo(companyId),listner);
    }
}
