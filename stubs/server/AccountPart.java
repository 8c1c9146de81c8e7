// Stand-in for the app's backend: accounts, SMS codes, login, register, passwords, phone changes,
// social sign-in and user info (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * SMS codes (URL_SENDCODE; URL_SENDVOICECODE behind an image code, URL_GETCAPTCHA; the signed
 * SendCheckCode and CheckSmsCodeNew; the code is kept in State.smsCode for tests), login or
 * register by phone and code or password (LoginOrRegister, URL_SIGNBYSMS), social sign-in and
 * binding (thirdLogin, URL_BIND), the reset, change and check of passwords and numbers
 * (URL_FINDPWD, EDIT_PASSWORD, CHECK_OLD_PHONE, CHANGE_PHONE), the user's full info (FullUserInfo,
 * UcUserBean3, UserAuth), profile completion (EditInfo, SelectDefaultAvatar), the notice switches
 * (UcMsgSwitch, UcModifyMsgSwitch, of the user named in the path), who may see the space and send
 * messages (UcVisitAuthor, UcImAuthor, UcModifyVisitAuthor, UcModifyImAuthor) and the token chain
 * of the sub-malls (UserMyShopToken, UserMyShopInfo, UserYijinjingToken, UserYijinjingInfo,
 * UserYijinjingShopInfo), and closing an account (UnregisterInfo, UnregisterCheck,
 * UnregisterApplyNew: the checks are the wallet's balance and unpaid pay orders of MoneyPart); an
 * access token of the user for a partner's web page (GenerateTokenUrl).
 */
public class AccountPart implements Part {
    /** Error codes the login screens switch on. */
    static final int NOT_REGISTERED = -614;
    static final int NO_PASSWORD = -651;
    static final int SOCIAL_BOUND = -645;

    @Override
    public void register(Routes routes) {
        routes.on("/URL_SENDCODE", this::sendCode)
                .on("/URL_SENDVOICECODE", this::sendVoiceCode)
                .on("/URL_GETCAPTCHA", this::imageCode)
                .on("/SendCheckCode", this::sendCheckCode)
                .on("/CheckSmsCodeNew", this::checkCode)
                .on("/LoginOrRegister", this::loginOrRegister)
                .on("/URL_SIGNBYSMS", call -> codeLogin(call, phone(call.need("mp"))))
                .on("/thirdLogin", this::socialLogin)
                .on("/URL_BIND", this::bindSocial)
                .on("/URL_FINDPWD", this::resetPassword)
                .on("/EDIT_PASSWORD", this::changePassword)
                .on("/CHECK_OLD_PHONE", this::checkOldPhone)
                .on("/CHANGE_PHONE", this::changePhone)
                .on("/FullUserInfo", call -> user(call, call.requireUser()))
                .on("/UcUserBean3", this::userBean3)
                .on("/UserAuth", WorkPart::auth)
                .on("/EditInfo", this::editInfo)
                .on("/SelectDefaultAvatar", this::defaultAvatars)
                .on("/UcMsgSwitch", call -> msgSwitches(call, account(call)))
                .on("/UcModifyMsgSwitch", this::modifyMsgSwitches)
                .on("/UcVisitAuthor", this::visitAuthor)
                .on("/UcImAuthor", this::imAuthor)
                .on("/UcModifyVisitAuthor", this::modifyVisitAuthor)
                .on("/UcModifyImAuthor", this::modifyImAuthor)
                .on("/UserMyShopToken", this::myShopToken)
                .on("/UserMyShopInfo", this::myShopInfo)
                .on("/UserYijinjingToken", this::yjjToken)
                .on("/UserYijinjingInfo", this::yjjInfo)
                .on("/UserYijinjingShopInfo", this::yjjShopInfo)
                .on("/UnregisterInfo", this::unregisterInfo)
                .on("/UnregisterCheck", this::unregisterCheck)
                .on("/UnregisterApplyNew", this::unregister)
                .on("/GenerateTokenUrl", this::accessToken);
    }

    /** The checks before an account is closed: {type, name} and what fails each. */
    private static final String[][] UNREGISTER_CHECKS = {
            {"1", "钱包余额已提现", "钱包还有未提现的余额"},
            {"2", "没有未支付的订单", "还有未支付的订单"}};

    /** Whether the check of this type passes for the account (MoneyPart's wallet and pay orders). */
    private static boolean passes(Call call, State.Account a, String type) {
        MoneyPart.MoneyState money = MoneyPart.of(call.state());
        synchronized (money) {
            if ("1".equals(type)) {
                MoneyPart.Wallet w = money.wallets.get(a.uid);
                return w == null || w.withdrawable == 0;
            }
            for (MoneyPart.PayOrder o : money.orders.values()) {
                if (o.uid.equals(a.uid) && !o.paid) return false;
            }
            return true;
        }
    }

    private Object unregisterInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("title", "将" + a.phone.substring(0, 3) + "****" + a.phone.substring(7) + "所绑定的账号注销");
        o.addProperty("paragraph1", "注销后，账号的以下信息将被清除且无法恢复：");
        o.addProperty("paragraph2", "请确认账号中的资产已处理完毕。");
        JsonArray papers = new JsonArray();
        papers.add("个人资料与登录方式");
        papers.add("订单与交易记录");
        o.add("paperworkList", papers);
        o.addProperty("nextTitle", "注销检测");
        o.addProperty("successMessage", "检测通过，可以注销");
        o.addProperty("failureMessage", "检测未通过，暂不能注销");
        JsonArray checks = new JsonArray();
        boolean all = true;
        for (String[] c : UNREGISTER_CHECKS) {
            JsonObject check = new JsonObject();
            check.addProperty("type", Integer.parseInt(c[0]));
            check.addProperty("name", c[1]);
            checks.add(check);
            all &= passes(call, a, c[0]);
        }
        o.add("checkList", checks);
        o.addProperty("canUnregister", all);
        return o;
    }

    /** {status: 1 passed or 0, failurePoints: [{description}]}. */
    private Object unregisterCheck(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        String type = call.need("type");
        JsonObject o = new JsonObject();
        JsonArray points = new JsonArray();
        for (String[] c : UNREGISTER_CHECKS) {
            if (c[0].equals(type) && !passes(call, a, type)) {
                JsonObject p = new JsonObject();
                p.addProperty("description", c[2]);
                points.add(p);
            }
        }
        o.addProperty("status", points.size() == 0 ? 1 : 0);
        o.add("failurePoints", points);
        return o;
    }

    /** Closes the account once every check passes: its tokens end and its number is free again. */
    private Object unregister(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        for (String[] c : UNREGISTER_CHECKS) {
            if (!passes(call, a, c[0])) throw Reply.fail(c[2]);
        }
        call.state().close(a);
        return "";
    }

    /**
     * A web page of a partner app asks for an access token of the logged-in user (execute 900007):
     * one token for the page's returnUrl.
     */
    private Object accessToken(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("access_token", call.state().issueToken(a));
        return o;
    }

    private static String phone(String text) throws Reply.ApiError {
        if (text == null || !text.matches("1\\d{10}")) throw Reply.fail("请输入正确的手机号");
        return text;
    }

    /** The phone of an AES-128 field (mp_encryption and its kin). */
    private static String encryptedPhone(Call call, String field) throws Reply.ApiError {
        return phone(Crypto.decryptData(call.need(field)));
    }

    /** The first plain text of an AES-256 password field, or null without one. */
    private static String password(Call call, String field) {
        List<String> plain = Crypto.decrypt256(call.param(field), Crypto.PASSWORD_KEY);
        return plain.isEmpty() || plain.get(0).isEmpty() ? null : plain.get(0);
    }

    private static void useCode(Call call, String phone, String code) throws Reply.ApiError {
        if (code == null) throw Reply.fail("验证码不能为空");
        if (!call.state().useSmsCode(phone, code)) throw Reply.fail("验证码错误");
    }

    private Object sendCode(Call call) throws Reply.ApiError {
        call.state().sendSmsCode(encryptedPhone(call, "mp_encryption"));
        return new JsonObject();
    }

    /** A voice code is read out to the phone once the image code shown has been typed. */
    private Object sendVoiceCode(Call call) throws Reply.ApiError {
        String phone = phone(call.need("mp"));
        String typed = call.param("image_code");
        if (typed == null || !typed.equals(call.state().imageCode())) throw Reply.fail("图形验证码错误");
        call.state().sendSmsCode(phone);
        return new JsonObject();
    }

    /** {image, valid_time}: a picture named after the new code (StartPart draws it). */
    private Object imageCode(Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("image", call.state().fileUrl("captcha_" + call.state().newImageCode() + ".png"));
        o.addProperty("valid_time", 300);
        return o;
    }

    /**
     * The checked-code service signs its body: the sign in the query is the MD5 (hex) of the body's
     * values in their order.
     */
    private static JsonObject signedBody(Call call) throws Reply.ApiError {
        JsonObject body = call.jsonObject();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            text.append(e.getValue().getAsString());
        }
        String sign;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            sign = String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw Reply.fail(500, e.toString());
        }
        if (!sign.equalsIgnoreCase(call.param("sign", ""))) throw Reply.fail("签名错误");
        return body;
    }

    private Object sendCheckCode(Call call) throws Reply.ApiError {
        JsonObject body = signedBody(call);
        call.state().sendSmsCode(phone(Crypto.decryptData(body.get("mobile_encryption").getAsString())));
        return new JsonObject();
    }

    private Object checkCode(Call call) throws Reply.ApiError {
        JsonObject body = signedBody(call);
        String phone = phone(Crypto.decryptData(body.get("mobile_encryption").getAsString()));
        useCode(call, phone, body.has("checkCode") ? body.get("checkCode").getAsString() : null);
        return new JsonObject();
    }

    /**
     * With a code: log in, registering a new number (with the password, when one is sent). With a
     * password alone: an unknown number (-614) or one without a password (-651) is told so.
     */
    private Object loginOrRegister(Call call) throws Reply.ApiError {
        String phone = encryptedPhone(call, "mp_encryption");
        if (call.param("captcha") != null) {
            return codeLogin(call, phone);
        }
        String password = password(call, "password");
        if (password == null) throw Reply.fail("请输入验证码或密码");
        State state = call.state();
        State.Account account = state.accountByPhone(phone);
        if (account == null) throw Reply.fail(NOT_REGISTERED, "该手机号尚未注册");
        synchronized (state) {
            if (account.password == null) throw Reply.fail(NO_PASSWORD, "您还没有设置密码");
            if (!account.password.equals(password)) throw Reply.fail("手机号或密码错误");
            account.newUser = false;
        }
        state.login(account);
        return user(call, account);
    }

    /** Logs in with the code sent to the phone, making the account on its first login. */
    private Object codeLogin(Call call, String phone) throws Reply.ApiError {
        State state = call.state();
        useCode(call, phone, call.param("captcha"));
        State.Account account = state.accountByPhone(phone);
        synchronized (state) {
            if (account == null) {
                account = state.createAccount(phone);
                String school = call.param("school_id");
                if (school != null && state.school(school) != null) account.schoolId = school;
            } else {
                account.newUser = false;
            }
            String password = password(call, "password");
            if (password != null) account.password = password;
        }
        state.login(account);
        return user(call, account);
    }

    /** Logs in the account a social account is bound to; unbound ones are asked to bind (-614). */
    private Object socialLogin(Call call) throws Reply.ApiError {
        State.Account account = call.state().accountBySocial(Integer.parseInt(call.need("open_type")), call.need("openid"));
        if (account == null) throw Reply.fail(NOT_REGISTERED, "请绑定手机号");
        call.state().login(account);
        return user(call, account);
    }

    /** Binds a social account to the logged-in account (its profile fills a blank avatar). */
    private Object bindSocial(Call call) throws Reply.ApiError {
        State.Account account = call.requireUser();
        if (!call.state().bindSocial(Integer.parseInt(call.need("open_type")), call.need("openid"), account)) {
            throw Reply.fail(SOCIAL_BOUND, "该账号已绑定过手机号");
        }
        synchronized (call.state()) {
            if (account.avatar.isEmpty()) account.avatar = call.param("avatar", "");
        }
        return new JsonObject();
    }

    private Object resetPassword(Call call) throws Reply.ApiError {
        String phone = encryptedPhone(call, "mp_encryption");
        State.Account account = call.state().accountByPhone(phone);
        if (account == null) throw Reply.fail(NOT_REGISTERED, "该手机号尚未注册");
        String password = password(call, "new_password");
        if (password == null) throw Reply.fail("密码不能为空");
        useCode(call, phone, call.param("captcha"));
        synchronized (call.state()) {
            account.password = password;
        }
        return new JsonObject();
    }

    /** old_password must match; new_password and pre_password (typed again) must agree. */
    private Object changePassword(Call call) throws Reply.ApiError {
        State.Account account = call.requireUser();
        String old = password(call, "old_password");
        String next = password(call, "new_password");
        if (next == null || !next.equals(password(call, "pre_password"))) throw Reply.fail("两次输入的新密码不一致");
        synchronized (call.state()) {
            if (account.password != null && !account.password.equals(old)) throw Reply.fail("原密码错误");
            account.password = next;
        }
        return new JsonObject();
    }

    private Object checkOldPhone(Call call) throws Reply.ApiError {
        State.Account account = call.requireUser();
        String phone = encryptedPhone(call, "mp_encryption");
        if (!phone.equals(account.phone)) throw Reply.fail("不是当前绑定的手机号");
        useCode(call, phone, call.param("captcha"));
        synchronized (call.state()) {
            account.phoneChecked = true;
        }
        return new JsonObject();
    }

    private Object changePhone(Call call) throws Reply.ApiError {
        State.Account account = call.requireUser();
        String old = encryptedPhone(call, "old_mp_encryption");
        String next = encryptedPhone(call, "new_mp_encryption");
        if (!old.equals(account.phone) || !account.phoneChecked) throw Reply.fail("请先验证原手机号");
        if (call.state().accountByPhone(next) != null) throw Reply.fail("该手机号已被注册");
        useCode(call, next, call.param("captcha"));
        synchronized (call.state()) {
            account.phone = next;
            account.phoneChecked = false;
        }
        return new JsonObject();
    }

    /** The user as the app's UserBean reads it. */
    static JsonObject user(Call call, State.Account a) {
        State.School school = call.state().school(a.schoolId);
        JsonObject o = new JsonObject();
        synchronized (call.state()) {
            o.addProperty("uid", a.uid);
            o.addProperty("nickname", a.nickname);
            o.addProperty("mp", a.phone);
            o.addProperty("avatar", a.avatar);
            o.addProperty("gender", a.gender);
            o.addProperty("school_id", a.schoolId);
            o.addProperty("schoolName", school == null ? "" : school.name);
            o.addProperty("login_token", a.loginToken);
            o.addProperty("newUser", a.newUser);
        }
        return o;
    }

    /**
     * The user as UserBean3 reads it (UcUserBean3/{uid}; gender 1 male, 0 female), with the IM
     * token the IM stand-in knows the user by in its context.
     */
    private Object userBean3(Call call) throws Reply.ApiError {
        State.Account a = byUidAndToken(call, call.arg(0));
        JsonObject o = new JsonObject();
        synchronized (call.state()) {
            o.addProperty("user_id", a.uid);
            o.addProperty("name", a.nickname);
            o.addProperty("avatar", a.avatar);
            o.addProperty("gender", "男".equals(a.gender) ? 1 : 0);
        }
        JsonObject context = new JsonObject();
        context.addProperty("im_token", FriendsPart.of(call.state()).imToken(a));
        o.add("context", context);
        return o;
    }

    /** Sets the fields the profile pages send (nickname, gender, avatar); absent ones stay. */
    private Object editInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        synchronized (call.state()) {
            a.nickname = call.param("nickname", a.nickname);
            a.gender = call.param("gender", a.gender);
            a.avatar = call.param("image_url", a.avatar);
        }
        return new JsonObject();
    }

    /** The default avatars (iconType 10) to choose from: [{url}]. */
    private Object defaultAvatars(Call call) {
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 6; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("url", call.state().fileUrl("avatar_" + call.param("iconType", "10") + "_" + i + ".png"));
            list.add(o);
        }
        return list;
    }

    private static State.Account account(Call call) throws Reply.ApiError {
        State.Account a = call.state().account(call.arg(0));
        if (a == null) throw Reply.fail("用户不存在");
        return a;
    }

    /** {switchs: {all, sns, delivery, pinpaiguan_kefu}} as PushConfigGetBean reads it. */
    private static Object msgSwitches(Call call, State.Account a) {
        JsonObject switches = new JsonObject();
        synchronized (call.state()) {
            for (Map.Entry<String, Integer> e : a.msgSwitches.entrySet()) {
                switches.addProperty(e.getKey(), e.getValue());
            }
        }
        JsonObject o = new JsonObject();
        o.add("switchs", switches);
        return o;
    }

    /** Keeps the switches the body sends (0 or 1 each) and answers with all of them. */
    private Object modifyMsgSwitches(Call call) throws Reply.ApiError {
        State.Account a = account(call);
        JsonObject body = call.jsonObject();
        if (body == null || !body.has("switchs")) throw Reply.fail("参数错误");
        synchronized (call.state()) {
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("switchs").entrySet()) {
                if (a.msgSwitches.containsKey(e.getKey())) a.msgSwitches.put(e.getKey(), e.getValue().getAsInt() == 0 ? 0 : 1);
            }
        }
        return msgSwitches(call, a);
    }

    private Object visitAuthor(Call call) throws Reply.ApiError {
        State.Account a = account(call);
        JsonObject o = new JsonObject();
        synchronized (call.state()) {
            o.addProperty("user_id", a.uid);
            o.addProperty("privacy_level", a.privacyLevel);
        }
        return o;
    }

    /** In the IM service's envelope {err, msg, data}. */
    private Object imAuthor(Call call) throws Reply.ApiError {
        State.Account a = account(call);
        JsonObject data = new JsonObject();
        synchronized (call.state()) {
            data.addProperty("allow_stranger_im", a.allowStrangerIm);
        }
        JsonObject o = new JsonObject();
        o.addProperty("err", 0);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return Reply.rawJson(o);
    }

    /** The body's allow_stranger_im (0 or 1) for the user of the IM token, in the IM envelope. */
    private Object modifyImAuthor(Call call) throws Reply.ApiError {
        State.Account a = call.state().account(FriendsPart.of(call.state()).uidOfImToken(call.token()));
        JsonObject o = new JsonObject();
        JsonObject body = call.jsonObject();
        int allow = body.has("allow_stranger_im") ? body.get("allow_stranger_im").getAsInt() : -1;
        if (a == null || (allow != 0 && allow != 1)) {
            o.addProperty("err", a == null ? 401 : 400);
            o.addProperty("msg", a == null ? "登录已失效" : "参数错误");
            return Reply.rawJson(o);
        }
        synchronized (call.state()) {
            a.allowStrangerIm = allow;
        }
        o.addProperty("err", 0);
        o.addProperty("msg", "ok");
        o.add("data", new JsonObject());
        return Reply.rawJson(o);
    }

    /** The body's privacy_level (5, 3 or 1) for the logged-in user. */
    private Object modifyVisitAuthor(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject body = call.jsonObject();
        int level = body.has("privacy_level") ? body.get("privacy_level").getAsInt() : 0;
        if (level != 5 && level != 3 && level != 1) throw Reply.fail("参数错误");
        synchronized (call.state()) {
            a.privacyLevel = level;
        }
        return new JsonObject();
    }

    private State.Account byUidAndToken(Call call, String uid) throws Reply.ApiError {
        State.Account a = call.requireUser();
        if (uid != null && !uid.equals(a.uid)) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        return a;
    }

    private Object myShopToken(Call call) throws Reply.ApiError {
        State.Account a = byUidAndToken(call, call.param("uid"));
        String token = call.state().issueToken(a);
        synchronized (call.state()) {
            a.myShopToken = token;
        }
        JsonObject o = new JsonObject();
        o.addProperty("my_login_token", token);
        return o;
    }

    /** The mall's user, with the mall token it was asked with (login_token). */
    private Object myShopInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("login_token", call.need("my_login_token"));
        o.addProperty("uid", a.uid);
        o.addProperty("mp", a.phone);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", a.avatar);
        return o;
    }

    private Object yjjToken(Call call) throws Reply.ApiError {
        State.Account a = byUidAndToken(call, call.param("uid"));
        String token = call.state().issueToken(a);
        synchronized (call.state()) {
            a.yjjToken = token;
        }
        JsonObject o = new JsonObject();
        o.addProperty("yjj_login_token", token);
        return o;
    }

    private Object yjjInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("accountId", a.uid);
        o.addProperty("mobile", a.phone);
        return o;
    }

    private Object yjjShopInfo(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("nickName", a.nickname);
        o.addProperty("cityId", 0);
        return o;
    }
}
