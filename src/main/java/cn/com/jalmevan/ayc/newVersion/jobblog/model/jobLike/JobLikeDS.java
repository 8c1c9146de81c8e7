/*
 * Static helpers for the job-intention screens. Each gets a request from UARQUtils for setting the
 * default, adding, deleting, editing or listing intentions, and passes it with the listener to the
 * interface from NetInterfaceFactory. Every result comes back only through the listener.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * description: 求职意向模块代理类
 */
public class JobLikeDS {

    //设置默认求职意向，没有请求体，直接传递applyId
    public static void getUcAycSetDefaultJobLike(String apply_id, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycSetDefaultJobLike(apply_id), requestListner);
    }


    //添加求职意向项目
    public static void getUcAycAddJobLike(String blogId, ApplyAddBean applyAddBean, RequestListner requestListner) {
        // Adds are keyed by the resume id, while delete, set-default and the newer edit are keyed
        // by the intention's apply id.
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddJobLike(blogId, applyAddBean), requestListner);
    }

    //删除求职意向
    public static void getUcAycDelJobLike(String applyId, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDelJobLike(applyId), requestListner);
    }

    //修改求职意向项目（老方法）
    @Deprecated
    public static void getUcAycEditJobLike(String blog_id, ApplyAddBean materialAddBean, RequestListner requestListner) {
        // Marked deprecated; it targets the resume id, whereas getUcAycEditJobLikeNew below
        // targets a single intention by its apply id.
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditJobLike(blog_id, materialAddBean), requestListner);
    }

    //修改求职意向项目
    public static void getUcAycEditJobLikeNew(String apply_id, ApplyAddBean materialAddBean, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycEditJobLikeNew(apply_id, materialAddBean), requestListner);
    }

    //我的求职意向列表
    public static void getUcAycJobLikeList(int workType, RequestListner<JobLikeListBean> requestListner) {
        // Only this call and the set-default call take a typed listener; here the result is
        // expected as a JobLikeListBean for the given workType.
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycJobLikeList(workType), requestListner);
    }

}
