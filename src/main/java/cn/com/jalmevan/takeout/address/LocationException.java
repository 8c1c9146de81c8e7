/*
 * Translates numeric location-service error codes into Chinese messages for display or logging.
 * The static getErrorMsg is a pure lookup with no shared state, so callers may invoke it at any
 * time and in any order. The codes fall into groups: 1001–1013 and 1100–1103 for request and
 * service faults, 1200s for parameters, 2000s for tables and nearby features, 3000s for route
 * planning, 1800s and 1900s for client-side exceptions, and 4000s for short-link sharing.
 */
package cn.com.jalmevan.takeout.address;

/**
 * The class holds no fields and does not extend Throwable, so it is never thrown and only serves
 * the static lookup below.
 */
public class LocationException {

    // 定位错误码
    public static String getErrorMsg(int code) {
        String ret = "";
        switch (code) {
            case 1001:
                ret = "用户签名未通过";
                break;
            case 1002:
                ret = "用户key不正确或过期";
                break;
            case 1003:
                ret = "请求服务不存在";
                break;
            case 1004:
                ret = "访问已超出日访问量";
                break;
            case 1005:
                ret = "用户访问过于频繁";
                break;
            case 1006:
                ret = "用户IP无效";
                break;
            case 1007:
                ret = "用户域名无效";
                break;
            case 1008:
                ret = "用户MD5安全码未通过";
                break;
            case 1009:
                ret = "请求key与绑定平台不符";
                break;
            case 1010:
                ret = "IP访问超限";
                break;
            case 1011:
                ret = "服务不支持https请求";
                break;
            case 1012:
                ret = "服务请求被拒绝";
                break;
            case 1013:
                ret = "开发者删除了key，key被删除后无法正常使用";
                break;
            case 1100:
                ret = "请求服务响应错误";
                break;
            case 1101:
                ret = "引擎返回数据异常";
                break;
            case 1102:
                ret = "服务端请求链接超时";
                break;
            case 1103:
                ret = "读取服务结果超时";
                break;
            case 1200:
                ret = "请求参数非法";
                break;
            case 1201:
                ret = "缺少必填参数";
                break;
            case 1202:
                ret = "请求参数非法";
                break;
            case 1203:
                ret = "其他未知错误";
                break;
            case 2000:
                ret = "tableID格式不正确不存在";
                break;
            case 2001:
                ret = "ID不存在";
                break;
            case 2002:
                ret = "服务器维护中";
                break;
            case 2003:
                ret = "key对应的tableID不存在";
                break;


            // 获取周边错误
            case 2100:
                ret = "找不到对应的userid信息,请检查您提供的userid是否存在";
                break;
            case 2101:
                ret = "App key未开通“附近”功能,请注册附近KEY";
                break;
            case 2200:
                ret = "已开启自动上传";
                break;
            case 2201:
                ret = "USERID非法";
                break;
            case 2202:
                ret = "NearbyInfo对象为空";
                break;
            case 2203:
                ret = "两次单次上传的间隔低于7秒";
                break;
            case 2204:
                ret = "Point为空，或与前次上传的相同";
                break;


            // 获取路线错误
            case 3000:
                ret = "规划点（包括起点、终点、途经点）不在中国陆地范围内";
                break;
            case 3001:
                ret = "规划点（起点、终点、途经点）附近搜不到路";
                break;
            case 3002:
                ret = "路线计算失败，通常是由于道路连通关系导致";
                break;
            case 3003:
                ret = "起点终点距离过长";
                break;


            // sdk 错误
            case 1800:
                ret = "AMAP_CLIENT_ERRORCODE_MISSSING";
                break;
            case 1801:
                ret = "协议解析错误 - ProtocolException";
                break;
            case 1802:
                ret = "socket 连接超时 - SocketTimeoutException";
                break;
            case 1803:
                ret = "url异常 - MalformedURLException";
                break;
            case 1806:
                ret = "http或socket连接失败 - ConnectionException";
                break;
            case 1804:
                ret = "未知主机 - UnKnowHostException";
                break;
            // 1901 falls through to 1902, so both codes share the illegal-argument message.
            case 1901:
            case 1902:
                ret = "无效的参数 - IllegalArgumentException";
                break;
            case 1903:
                ret = "空指针异常 - NullPointException";
                break;


            // 短串错误
            case 4000:
                ret = "短串分享认证失败";
                break;
            case 4001:
                ret = "短串请求失败";
                break;
            case 4002:
                ret = "用户签名未通过";
                break;
            // Any code not listed above, such as 1805 or 2004, lands here and gets the generic
            // unknown-error text.
            default:
                ret = "未知错误";
                break;

        }
        // This is the single exit point, reached after exactly one case has assigned the message.
        return ret;
    }
}
