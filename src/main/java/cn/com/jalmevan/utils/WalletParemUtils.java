/*
 * Builds request parameter objects for wallet, withdrawal, payment and bank lookup calls; each
 * method only assembles and returns a RequestParem and sends nothing. Three builders are used:
 * PhpRequestParem with the login token or all base fields, JavaRequestParem with an Authorization
 * header of tk= plus Constant.loginTokenForWallet, and SignNewRequestParem carrying the login
 * token or user id as plain parameters. Tokens and the user id are read from Constant when each
 * method runs, so a request built before they are set carries whatever they held then. Several
 * Java builders pass mobile numbers, passwords or certificate numbers through AES128Utils.encrypt,
 * often sending the result under two keys.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.SignNewRequestParem;

public class WalletParemUtils {
    public static RequestParem getWalletToken() {
        // No tk= header is set here; postWithLoginToken is the only source of the login token for
        // this call.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletToken());
    }

    public static RequestParem getWalletAccountInfo(Integer userType) {
        JavaRequestParem paremNew = JavaRequestParem.get(UrlAddress.getWalletAccountInfo());
        paremNew.putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        // A null userType leaves the parameter out entirely rather than sending an empty value;
        // the same pattern recurs in later builders.
        if (userType != null) {
            paremNew.put("userType", userType);
        }
        return paremNew;
    }

    public static RequestParem getWalletRmbBuy(Integer userType){
        // Same shape as getWalletAccountInfo, with a different URL.
        JavaRequestParem paremNew = JavaRequestParem.get(UrlAddress.getWalletRmbBuy());
        paremNew.putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        if(userType != null){
            paremNew.put("userType", userType);
        }
        return paremNew;
    }
    public static RequestParem getWalletAuthInfo() {
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletAuthInfo());
    }

    public static RequestParem getWalletUploadImage(String path) {
        // The file at path is attached under the key image0.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletUploadImageCard())
                .putFileUrl("image0", path);
    }

    public static RequestParem getWalletAuth(int accountType, String name, String id, String front, String back,
                                             String inHand) {
        // Argument names differ from keys: name goes out as truename, id as cert_no, and front,
        // back and inHand as the three cert_img fields.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletAuth()).put("account_type", accountType)
                .put("truename", name).put("cert_no", id).put("cert_img_front", front).put("cert_img_back", back)
                .put("cert_img_body", inHand);
    }

    public static RequestParem getWalletAuth() {
        // Same endpoint as the full auth call, but with only account_type fixed at 1 and no name
        // or certificate fields.
        return PhpRequestParem.postWithLoginToken(UrlAddress.getWalletAuth()).put("account_type", 1);
    }

    public static RequestParem getWalletBillCount() {
        // Header only, with no query fields.
        return JavaRequestParem.get(UrlAddress.getWalletBillCount())
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    public static RequestParem getWalletBillDetail(String startTime, String endTime, int type) {
        // Start and end times pass through as the given strings, and type is sent as billType.
        // getTakeoutBillDetail below differs only in its URL.
        return JavaRequestParem.get(UrlAddress.getWalletBillDetail())
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet).put("startTime", startTime)
                .put("endTime", endTime).put("billType", type);
    }

    public static RequestParem getTakeoutBillDetail(String startTime, String endTime, int type) {
        return JavaRequestParem.get(UrlAddress.getTakeoutBillDetail())
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet).put("startTime", startTime)
                .put("endTime", endTime).put("billType", type);
    }

    public static RequestParem getWalletSetPw(String pw) {
        // POST to the set-password URL; getWalletUpdatePw uses PUT on the same URL.
        return JavaRequestParem.post(UrlAddress.getWalletSetPw()).putBody("password", pw)
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    public static RequestParem getWalletUpdatePw(String oldPw, String newPw) {
        // Each password is encrypted separately for each of its two keys, four encrypt calls in
        // all.
        return JavaRequestParem.put(UrlAddress.getWalletSetPw())
                .putBody("old_password_encryption", AES128Utils.encrypt(oldPw))
                .putBody("old_password", AES128Utils.encrypt(oldPw))
                .putBody("new_password_encryption", AES128Utils.encrypt(newPw))
                .putBody("new_password", AES128Utils.encrypt(newPw))
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    public static RequestParem getWalletFindPw(String code, String phone, String pw) {
        // The SMS code is sent as given; mobile and password are each encrypted and sent under two
        // keys.
        return JavaRequestParem.post(UrlAddress.getWalletFindPw()).putBody("sms_code", code)
                .putBody("mobile_encryption", AES128Utils.encrypt(phone)).putBody("mobile", AES128Utils.encrypt(phone))
                .putBody("password_encryption", AES128Utils.encrypt(pw))
                .putBody("password", AES128Utils.encrypt(pw))
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }

    public static RequestParem getWalletMyAccount(Integer userType) {
        // Same optional userType handling, on the my-account URL.
        JavaRequestParem paremNew = JavaRequestParem.get(UrlAddress.getWalletMyAccount());
        paremNew.putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        if (userType != null) {
            paremNew.put("userType", userType);
        }
        return paremNew;
    }

    public static RequestParem getWalletAddAccount(String api_call_token, int provider, String name, String realName, String phone, String bankName, String bankCode, String accountBranch, Integer userType,String idNumber) {
        JavaRequestParem paremNew = JavaRequestParem.post(UrlAddress.getWalletAddAccount());
        // Keys do not follow argument names: name goes as third_account_id, realName as name,
        // bankCode as branchName and accountBranch as branchNo. api_call_token goes through put,
        // not putBody.
        paremNew.putBody("provider", provider).putBody("third_account_id", name).putBody("name", realName)
                .putBody("mobile_encryption", AES128Utils.encrypt(phone)).putBody("mobile", AES128Utils.encrypt(phone))
                .putBody("bankName", bankName).putBody("branchName", bankCode).putBody("branchNo", accountBranch)
                .put("api_call_token", api_call_token).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        if (userType != null) {
            paremNew.putBody("userType", userType);
        }
        // The certificate number is encrypted and sent only when given, under one key; userType
        // goes into the body here.
        if(idNumber != null) {
            paremNew.putBody("certNo_encryption", AES128Utils.encrypt(idNumber));
        }
        return paremNew;
    }

	public static RequestParem getWalletEditAccount(long accountBindId, String api_call_token, int provider,
			String name, String realName, String phone, String bankName, String bankCode, String accountBranch,
			Integer userType,String idNumber) {
		JavaRequestParem paremNew = JavaRequestParem.post(UrlAddress.getWalletEditAccount());
		// Builds the same fields as getWalletAddAccount, plus account_bind_id.
		paremNew.putBody("provider", provider).putBody("third_account_id", name).putBody("third_account_id", name)
				.putBody("name", realName).putBody("mobile_encryption", AES128Utils.encrypt(phone))
				.putBody("mobile", AES128Utils.encrypt(phone)).putBody("bankName", bankName)
				.putBody("branchName", bankCode).putBody("branchNo", accountBranch)
				.putBody("account_bind_id", accountBindId)
				.put("api_call_token", api_call_token).putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
		if (userType != null) {
			paremNew.putBody("userType", userType);
		}
		if(idNumber != null) {
			paremNew.putBody("certNo_encryption", AES128Utils.encrypt(idNumber));
		}
		return paremNew;
	}

    public static RequestParem getWalletAuthPw(String type, String pw) {
        // type both selects the URL and is sent as api_type; the user id comes from
        // Constant.userId.
        return JavaRequestParem.post(UrlAddress.getWalletAuthPw(type)).putBody("user_id", Constant.userId)
                .putBody("password", pw).put("api_type", type)
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }
    public static RequestParem getWalletRule() {
        return JavaRequestParem.get(UrlAddress.getWalletRule())
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
    }
    public static RequestParem getWalletWithdrawals(String api_call_token, long bindId, int provider, long amount, Integer userType) {
        JavaRequestParem paremNew = JavaRequestParem.post(UrlAddress.getWalletWithdrawals());
        // amount is a long sent as is. The remark embeds System.currentTimeMillis, so builds made
        // at different moments differ.
        paremNew.putBody("account_bind_id", bindId)
                .putBody("provider", provider).putBody("amount", amount)
                .putBody("remark", "备注：time---" + System.currentTimeMillis())
                .put("api_call_token", api_call_token)
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        if (userType!=null){
            paremNew.putBody("userType", userType);
        }
        return paremNew;
    }

    public static RequestParem getTakeoutWithdrawals(String api_call_token, long bindId, int provider, long amount, Integer userType) {
        JavaRequestParem paremNew = JavaRequestParem.post(UrlAddress.getTakeoutWithdrawals());
        // Same fields as getWalletWithdrawals, but for the takeout URL and without a remark.
        paremNew.putBody("account_bind_id", bindId)
                .putBody("provider", provider).putBody("amount", amount)
                .put("api_call_token", api_call_token)
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        if (userType!=null){
            paremNew.putBody("userType", userType);
        }
        return paremNew;
    }

    public static RequestParem getWalletWithdrawalsPrecheck(long bindId, long amount, int provider, Integer userType) {
        JavaRequestParem paremNew = JavaRequestParem.post(UrlAddress.getWalletWithdrawalsPrecheck());
        paremNew.putBody("account_bind_id", bindId).putBody("amount", amount).putBody("provider", provider)
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        // Unlike the withdrawal builders, the prechecks send userType through put rather than
        // putBody.
        if (userType != null){
            paremNew.put("userType",userType);
        }
        return paremNew;
    }

    public static RequestParem getTakeoutWithdrawalsPrecheck(long bindId, long amount, int provider, Integer userType) {
        JavaRequestParem paremNew = JavaRequestParem.post(UrlAddress.getTakeoutWithdrawalsPrecheck());
        paremNew.putBody("account_bind_id", bindId).putBody("amount", amount).putBody("provider", provider)
                .putHeader("Authorization", "tk=" + Constant.loginTokenForWallet);
        if (userType != null){
            paremNew.put("userType",userType);
        }
        return paremNew;
    }



    public static RequestParem getWalletTaxTypeCommit(int taxType) {
        SignNewRequestParem paremNew = SignNewRequestParem.post(UrlAddress.getWalletTaxTypeCommit());
        // Signed request with the general login token, not the wallet token used in the tk=
        // header.
        paremNew.put("token", Constant.loginToken);
        paremNew.put("taxType", taxType);
        return paremNew;
    }
    public static RequestParem getWalletTaxTypeStatus() {
        // Also sends Constant.userId alongside the login token.
        SignNewRequestParem paremNew = SignNewRequestParem.post(UrlAddress.getWalletTaxTypeStatus());
        paremNew.put("token", Constant.loginToken);
        paremNew.put("userId", Constant.userId);
        return paremNew;
    }
    public static RequestParem getWalletBuyPay(String orderId,String totalFee) {
        // orderId and totalFee are strings sent as order_id and total_fee on top of the base
        // fields.
        return PhpRequestParem.postWithAllBase(UrlAddress.getWalletBuyPay())
                .put("order_id", orderId)
                .put("total_fee", totalFee);
    }
    public static RequestParem getWalletMoonPay(String number,String amount) {
        // Same keys as getWalletBuyPay: number becomes order_id and amount becomes total_fee.
        return PhpRequestParem.postWithAllBase(UrlAddress.getWalletMoonPay())
                .put("order_id", number)
                .put("total_fee", amount);
    }

    public static RequestParem getWalletBankList() {
        SignNewRequestParem paremNew = SignNewRequestParem.get(UrlAddress.getWalletBankList());
        // Only the user id is added to this signed GET.
        paremNew.put("user_id", Constant.userId);
        return paremNew;
    }

    public static RequestParem getWalletBankBranchSearchList(String bankCode, String keyword) {
        SignNewRequestParem paremNew = SignNewRequestParem.get(UrlAddress.getWalletBankBranchSearchList());
        paremNew.put("user_id", Constant.userId);
        // bankCode is sent as bank_id and keyword as bank_branch_name.
        paremNew.put("bank_id", bankCode);
        paremNew.put("bank_branch_name", keyword);
        return paremNew;
    }
}
