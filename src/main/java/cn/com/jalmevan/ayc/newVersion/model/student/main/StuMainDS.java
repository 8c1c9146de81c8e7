/*
 * Static entry points for the student main page requests: each builds its request through
 * AycRQUtils and hands it, with the caller's listener, to the shared network interface, so results
 * arrive only through that listener.
 */
package cn.com.jalmevan.ayc.newVersion.model.student.main;

import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

/**
 * 类描述：学生就业成长主页数据
 */
public class StuMainDS {

    /**
     * 学生就业成长页数据
     *
     * @param requestListner
     */
    public static void getNewAycStudentMain(String city, RequestListner<FirstPageBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycStudentMain(city), requestListner);
    }

    public static void getNewAycMainBall(RequestListner<HomeNavigation> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycMainBall(), requestListner);
    }

    /**
     * The identity comes back as a raw String, and callers parse it themselves.
     */
    public static void getNewAycIdentity(RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(AycRQUtils.getNewAycIdentity(), requestListner);
    }
}
