/*
 * Static helpers that send skill add and delete requests: UARQUtils builds the request parameters,
 * and the shared network interface runs them and reports to the caller's listener.
 */
package cn.com.jalmevan.usercenter.ayc.model.skillApprove;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;

public class SkillDS {
    /**
     * 增加技能
     * @param blogId
     * @param skillAddBean
     * @param listner
     */
    public static void addSkill(String blogId, SkillAddBean skillAddBean, RequestListner listner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddSkill(blogId,skillAddBean), listner);
    }

    /**
     * 删除技能
     * @param skillId
     * @param listner
     */
    public static void deleteSkill(String skillId, RequestListner listner){
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDeleteSkill(skillId), listner);
    }
}
