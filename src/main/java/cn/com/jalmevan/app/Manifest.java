/*
 * Keeps permission name strings as constants in the nested permission class, so code can name each
 * one by field rather than by literal.
 */
package cn.com.jalmevan.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest
{
    /**
     * Each field is a compile-time constant, so its value is copied into the code that uses it;
     * changing one means recompiling that code.
     */
    public final static class permission
    {
        public static final java.lang.String MIPUSH_RECEIVE = "cn.com.jalmevan.purchase.permission.MIPUSH_RECEIVE";
        public static final java.lang.String PROCESS_PUSH_MSG = "cn.com.jalmevan.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER = "cn.com.jalmevan.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "cn.com.jalmevan.permission.PUSH_WRITE_PROVIDER";
        public static final java.lang.String TT_PANGOLIN = "cn.com.jalmevan.openadsdk.permission.TT_PANGOLIN";
        public static final java.lang.String jalmevan = "getui.permission.GetuiService.cn.com.jalmevan";
    }
}
