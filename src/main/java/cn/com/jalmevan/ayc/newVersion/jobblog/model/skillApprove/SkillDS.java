/*
 * Sends skill add and delete requests. Each static method builds a request through UARQUtils and
 * passes it, with the caller's listener, to the shared network interface. Add is keyed by blog id
 * and delete by skill id.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove;

import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

public class SkillDS {
    public static void addSkill(String blogId, SkillAddBean skillAddBean, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycAddSkill(blogId, skillAddBean), listner);
    }

    public static void deleteSkill(String skillId, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(UARQUtils.getUcAycDeleteSkill(skillId), listner);
    }
}
