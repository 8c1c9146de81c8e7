// Stand-in for the app's backend: money (see StandInServer): pay orders and the cashier's channels,
// the courier's earnings wallet, the e-wallets, the pay code, the bank card pay and the student credit.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <b>Pay orders.</b> A part whose order is to be paid opens a pay order for it
 * ({@code MoneyPart.of(state).open(uid, orderId, amount, subject, onPaid)}); the cashier's channel
 * endpoints then answer for that order: the part's own pay endpoint hands
 * {@link MoneyState#charge} its answer for WeChat (3), Alipay (5), UnionPay (30), BestPay (40) or
 * the bank wallet (17), and the shared endpoints below pay it from the earnings wallet (8), a bound
 * bank card (15, 16) or the student credit (6, zero amount). A channel that runs outside (the pay
 * apps) gives a trade number; the order stays unpaid until the channel's notice
 * ({@link MoneyState#notifyPaid}) names that number, which only a test's own call sends, as the pay
 * app would after a payment that the test itself set paid. {@link PayOrder#paid} is the pay status
 * that the owning part's order answers read; onPaid lets it move the order on.
 * <p>
 * Endpoints: WalletToken, WalletAccountInfo, WalletSetPw, WalletAuthPw/&lt;type&gt;, WalletBuyPay,
 * WalletMoonPay (the earnings wallet as a pay way); WalletRmbBuy, WalletBillDetail, WalletMyAccount, WalletAddAccount,
 * WalletRule, WalletWithdrawalsPrecheck, WalletWithdrawals (the courier's earnings, taken in by
 * earn, and their withdrawal to a bound account; the kinds of account not bound yet offered with
 * bind id 0), WalletBankList, WalletBankBranchSearchList (banks and their branches),
 * WalletTaxTypeStatus, WalletTaxTypeCommit (how tax is paid back, locked by a withdrawal in the
 * month), WalletAuth, WalletAuthInfo (the identity sent for the check, whose outcome is a test's
 * review), WalletFindPw (the password set anew with the code sent to the phone);
 * SaasDeliveryIncome, ShopDeliveryFeeStatistics, SaasDeliveryBillList (送单收益 and its fee
 * statistics and bills: the delivery fees of the orders the courier delivered, WorkPart's, each
 * counted from when the income first found it delivered; the stand-in keeps no hourly work); PFBankCheck/&lt;uid&gt;,
 * PFBankVerifyingCode/&lt;uid&gt;, PFBankPayUrl, PFBankSignUrl/&lt;uid&gt; (bank cards; the SMS
 * code is read by tests through bankSmsCode); /myshop/payway, /myshop/aly/pay (the mall's cashier);
 * JalmevanPayBankCardList, JalmevanPayDelBankCard, JalmevanPayQrCodeApply, JalmevanPayQRRule, JalmevanPayOrderInfoPassive (the pay code: a card bound by
 * bindPayCard, a password by setPayPassword, a merchant's scan by merchantScan);
 * JalmevanPayAccountStatus, JalmevanPayPasswordSet, JalmevanPayPasswordEdit,
 * JalmevanPayPasswordFind (the pay password), JalmevanPayCertificateTypeList,
 * JalmevanPayAddBankCard (the bank's own page, where the card is bound: the bank's side);
 * JalmevanPayScanInfoV2, JalmevanPayScanInfo, JalmevanPayPreOderInfo, JalmevanPayConfirm (a
 * merchant's code, made by merchantCode, scanned and paid with the pay password; the payment
 * goes into the bills: payBills); JalmevanPayConfirmPassive (the user confirms a merchant's scan
 * of the pay code with the password), JalmevanPayRecordList, JalmevanPayRecordDetail (the bills);
 * ThirdPayFirstUrl/&lt;type&gt; (a web page's order, opened by the page's own backend, paid by
 * WeChat or Alipay; ThirdPayListUrl, its pay ways); IsOpenAyjPay, AyjAvailableCreditline,
 * IsPayPwdExist, AyjSetPayPassword, AyjAuthPassword, AyjPayUrl, AyjNotifateUrl (the student
 * credit, which only a test's own call opens: openCredit; its trade password, whose check allows
 * the one pay that follows, for the order's amount within the line left: creditLine). The
 * e-wallet (JalmevanWallet*: register, cards added and removed with the code sent to the
 * wallet's phone, closed when empty) and the partner bank's account (SRCBWallet*: its card
 * signed by the bank's code, SRCBWalletSignSMS and SRCBWalletSignConfrirm, before activation).
 */
public class MoneyPart implements Part {

    /** An order as the cashier sees it. */
    public static final class PayOrder {
        public final String orderId;
        public final String uid;
        public final BigDecimal amount;
        public final String subject;
        /** The pay way that paid it (0 while unpaid). */
        public int payType;
        public boolean paid;
        final Runnable onPaid;

        PayOrder(String orderId, String uid, BigDecimal amount, String subject, Runnable onPaid) {
            this.orderId = orderId;
            this.uid = uid;
            this.amount = amount;
            this.subject = subject;
            this.onPaid = onPaid;
        }
    }

    /** A card bound for the bank's card pay (provider 15 FutureCard, 16 credit card). */
    static final class BankCard {
        final long id;
        final int provider;
        final String cardNo;
        final String uid;
        final String mobile;

        BankCard(long id, int provider, String cardNo, String uid, String mobile) {
            this.id = id;
            this.provider = provider;
            this.cardNo = cardNo;
            this.uid = uid;
            this.mobile = mobile;
        }
    }

    /** A user's earnings wallet; amounts in fen. */
    static final class Wallet {
        final String uid;
        long withdrawable;
        /** 1 not verified, 2 in review, 3 refused, 7 verified. */
        int status = 1;
        String password;
        final List<JsonObject> bills = new ArrayList<>();
        /** Bound withdrawal accounts (UserAccountBindInfoGetBean). */
        final List<JsonObject> accounts = new ArrayList<>();
        /** The identity sent for the check (WalletAuth): name and ID number; null before. */
        String trueName;
        String certNo;
        /** How tax is paid back on withdrawals: 1 personal, 2 through the union. */
        int taxType = 1;

        Wallet(String uid) {
            this.uid = uid;
        }
    }

    /** A user's e-wallet (the bank's electronic account); amounts in yuan. */
    public static final class EWallet {
        /** 1 not opened, 7 opened. */
        public int status = 1;
        public String name;
        public String idNo;
        public String industryCode;
        public String address;
        /** The phone the wallet was opened with; its codes confirm card and account changes. */
        public String mobile;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        /** Bound bank cards (BankCardBean), each with its plain number. */
        public final List<JsonObject> cards = new ArrayList<>();
        /** Bills (WalletBillBean with its detail lines), newest first. */
        public final List<JsonObject> bills = new ArrayList<>();
    }

    /** A user's account at the partner bank; amounts in yuan. */
    public static final class SrcbAccount {
        /** 1 not opened, 5 applied, 6 face checked, 8 opened (not activated), 7 activated. */
        public int status = 1;
        public String bizCode;
        public String name;
        public String idNo;
        public String cardNo;
        public String bankName;
        public String phone;
        /** The bound card is signed for the account's transfers (SRCBWalletSignConfrirm), which activation needs. */
        public boolean signed;
        /** The code the bank sent to sign the card, while one is pending. */
        String signCode;
        /** The bound bank card (BankCardBean), the one the account withdraws to. */
        public JsonObject card;
        /** The electronic account's own number, given when the account is opened. */
        public String accountNo;
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        /** Bills (WalletBillBean with its detail lines), newest first. */
        public final List<JsonObject> bills = new ArrayList<>();
    }

    /** What the money part keeps for one server. */
    public static final class MoneyState {
        private final State state;
        final Map<String, PayOrder> orders = new LinkedHashMap<>();
        private final Map<String, String> trades = new LinkedHashMap<>();
        final Map<String, Wallet> wallets = new LinkedHashMap<>();
        final Map<String, String> walletCallTokens = new LinkedHashMap<>();
        final List<BankCard> bankCards = new ArrayList<>();
        final Map<String, String> bankSmsCodes = new LinkedHashMap<>();
        /** The pay code's bank cards (BankCardBean) and pay password, by user. */
        final Map<String, List<JsonObject>> payCards = new LinkedHashMap<>();
        final Map<String, String> payPasswords = new LinkedHashMap<>();
        /** Pay codes shown, by code number: [uid, card id, time issued, passive order or null]. */
        final Map<String, Object[]> payCodes = new LinkedHashMap<>();
        /**
         * Merchants' codes (payeeName, txnAmt when the code fixes it), by code text; the orders a
         * scan of one opens (the same, with orderCode and the payer's uid), by order code; the pay
         * code's bills (BillBean), newest first, by user.
         */
        final Map<String, JsonObject> merchantCodes = new LinkedHashMap<>();
        final Map<String, JsonObject> merchantOrders = new LinkedHashMap<>();
        final Map<String, List<JsonObject>> payBills = new LinkedHashMap<>();
        /** The e-wallets, the identity on each user's ID card and the codes sent for them, by user. */
        final Map<String, EWallet> ewallets = new LinkedHashMap<>();
        final Map<String, String[]> idCards = new LinkedHashMap<>();
        final Map<String, String[]> ewalletSmsCodes = new LinkedHashMap<>();
        /** The partner bank's accounts, by user: only users it is offered to have one. */
        final Map<String, SrcbAccount> srcbAccounts = new LinkedHashMap<>();
        /** The student credit (俺有金) lines, yuan, by user: only users whose credit is open have one. */
        final Map<String, BigDecimal> credits = new LinkedHashMap<>();
        /** The student credit's trade passwords (as the app sends them, hashed), by user. */
        final Map<String, String> creditPasswords = new LinkedHashMap<>();
        /** Users whose trade password was just confirmed (AyjAuthPassword): it allows their next credit pay. */
        final java.util.Set<String> creditAuthorized = new java.util.HashSet<>();
        /**
         * When the courier's income first counted each delivered order (WorkPart's, by order
         * code): the stand-in's delivery orders keep no time of delivery.
         */
        final Map<String, Long> deliveredAt = new LinkedHashMap<>();
        private long nextId = 1;

        MoneyState(State state) {
            this.state = state;
        }

        synchronized long nextId() {
            return nextId++;
        }

        /**
         * Opens (or finds) the pay order of an order; amount in yuan. onPaid (may be null) runs
         * once, when the order is paid.
         */
        public synchronized PayOrder open(String uid, String orderId, String amount, String subject, Runnable onPaid) {
            PayOrder o = orders.get(orderId);
            if (o == null) {
                o = new PayOrder(orderId, uid, new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP), subject, onPaid);
                orders.put(orderId, o);
            }
            return o;
        }

        public synchronized PayOrder order(String orderId) {
            return orders.get(orderId);
        }

        synchronized PayOrder payable(String orderId) throws Reply.ApiError {
            PayOrder o = orderId == null ? null : orders.get(orderId);
            if (o == null) throw Reply.fail("订单不存在");
            if (o.paid) throw Reply.fail("订单已支付");
            return o;
        }

        /**
         * The channel's answer for an unpaid order (WxPayBean, AliPayBean, UPPayBean, the bank
         * wallet's PFWalletPayBean; BestPay reads an AliPayBean's sign), under a new trade number.
         */
        public synchronized JsonObject charge(String orderId, int payType) throws Reply.ApiError {
            PayOrder o = payable(orderId);
            String tradeNo = "T" + System.currentTimeMillis() + nextId();
            trades.put(tradeNo, o.orderId + ":" + payType);
            JsonObject bean = new JsonObject();
            bean.addProperty("paySource", 0);
            String info = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + o.subject + "\"&total_fee=\"" + o.amount.toPlainString() + "\"";
            switch (payType) {
                case 3:
                    bean.addProperty("partnerId", "1900000109");
                    bean.addProperty("prepayId", tradeNo);
                    bean.addProperty("rndStr", state.newToken().substring(0, 16));
                    bean.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    bean.addProperty("xpackage", "Sign=WXPay");
                    bean.addProperty("sign", OldPart.md5(info));
                    break;
                case 30:
                    bean.addProperty("tn", tradeNo);
                    break;
                case 17:
                    bean.addProperty("plain", info);
                    bean.addProperty("signature", OldPart.md5(info));
                    bean.addProperty("launchSPDBBankAPP", "0");
                    break;
                default:
                    bean.addProperty("sign", info);
            }
            return bean;
        }

        /** The channel's notice that a trade was paid; false for an unknown trade. */
        public boolean notifyPaid(String tradeNo) {
            String trade;
            synchronized (this) {
                trade = trades.remove(tradeNo);
            }
            if (trade == null) return false;
            int cut = trade.lastIndexOf(':');
            markPaid(order(trade.substring(0, cut)), Integer.parseInt(trade.substring(cut + 1)));
            return true;
        }

        void markPaid(PayOrder o, int payType) {
            synchronized (this) {
                if (o.paid) return;
                o.paid = true;
                o.payType = payType;
            }
            if (o.onPaid != null) o.onPaid.run();
        }

        /**
         * A courier's earnings come in (fen), as a settled delivery pays them; once the identity
         * check passed (verified) and a password is set, the wallet is usable (state 7).
         */
        public synchronized void earn(String uid, long amount, String title) {
            Wallet w = wallet(uid);
            w.withdrawable += amount;
            bill(w, amount, 1, 1, "", title);
        }

        /** The identity check's outcome: 7 verified (4 while no password is set), 3 refused. */
        public synchronized void review(String uid, boolean passed) {
            Wallet w = wallet(uid);
            w.status = !passed ? 3 : w.password == null ? 4 : 7;
        }

        /** Binds a withdrawal account (provider 5 Alipay, 2 bank card); its bind id. */
        public synchronized long bindAccount(String uid, int provider, String accountId, String name, String bankName) {
            JsonObject o = new JsonObject();
            long id = nextId();
            o.addProperty("accountBindId", id);
            o.addProperty("provider", provider);
            o.addProperty("thirdAccountId", accountId);
            o.addProperty("name", name);
            o.addProperty("bankName", bankName);
            o.addProperty("status", 7);
            String tail = accountId.length() > 4 ? accountId.substring(accountId.length() - 4) : accountId;
            o.addProperty("title", (provider == 5 ? "支付宝" : bankName) + "(" + tail + ")");
            o.addProperty("logoUrl", "");
            wallet(uid).accounts.add(o);
            return id;
        }

        /** Binds a bank card for the pay code; its id. */
        public synchronized long bindPayCard(String uid, String bankShortName, String cardNo) {
            JsonObject c = new JsonObject();
            long id = nextId();
            c.addProperty("id", id);
            c.addProperty("bankShortName", bankShortName);
            c.addProperty("cardNo", cardNo);
            c.addProperty("suffix", cardNo.substring(cardNo.length() - 4));
            c.addProperty("cardNoDesc", "**** **** **** " + cardNo.substring(cardNo.length() - 4));
            c.addProperty("payCardType", "1");
            c.addProperty("payCardTypeDesc", "储蓄卡");
            c.addProperty("payable", true);
            c.addProperty("bankLogoUrl", "");
            List<JsonObject> cards = payCards.get(uid);
            if (cards == null) payCards.put(uid, cards = new ArrayList<>());
            cards.add(c);
            return id;
        }

        /** The titles of the courier's bound withdrawal accounts, e.g. "建设银行(9999)". */
        public synchronized List<String> accountTitles(String uid) {
            List<String> titles = new ArrayList<>();
            for (JsonObject a : wallet(uid).accounts) titles.add(a.get("title").getAsString());
            return titles;
        }

        public synchronized void setPayPassword(String uid, String password) {
            payPasswords.put(uid, password);
        }

        /**
         * A merchant's scanner reads the user's pay code for an amount (yuan): the code's passive
         * order, which the user's pay code page finds and confirms; its order code.
         */
        public synchronized String merchantScan(String qrNo, String amount, String payeeName) throws Reply.ApiError {
            Object[] code = payCodes.get(qrNo);
            if (code == null || System.currentTimeMillis() - (Long) code[2] > PAY_CODE_SECONDS * 1000L || code[3] != null) {
                throw Reply.fail("付款码已失效");
            }
            JsonObject order = new JsonObject();
            String orderCode = "P" + nextId();
            order.addProperty("orderCode", orderCode);
            order.addProperty("qrCode", qrNo);
            order.addProperty("action", 1);
            order.addProperty("txnAmt", new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            order.addProperty("currencyCode", "156");
            order.addProperty("currencyMark", "¥");
            order.addProperty("payeeName", payeeName);
            for (JsonObject c : payCards.get((String) code[0])) {
                if (c.get("id").getAsLong() == (Long) code[1]) order.add("currentCard", c);
            }
            code[3] = order;
            return orderCode;
        }

        /** A merchant's code for users to scan; its text. amount (yuan) null lets the user type it. */
        public synchronized String merchantCode(String payeeName, String amount) {
            JsonObject o = new JsonObject();
            o.addProperty("payeeName", payeeName);
            if (amount != null) o.addProperty("txnAmt", new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            String code = "M" + String.format("%015d", nextId());
            merchantCodes.put(code, o);
            return code;
        }

        /** The user's pay code bills (BillBean), newest first. */
        public synchronized List<JsonObject> payBills(String uid) {
            List<JsonObject> bills = payBills.get(uid);
            return bills == null ? Collections.<JsonObject>emptyList() : new ArrayList<>(bills);
        }

        /** The credit partner opens the user's student credit with a line (yuan), as its own page would. */
        public synchronized void openCredit(String uid, String line) {
            credits.put(uid, new BigDecimal(line).setScale(2, RoundingMode.HALF_UP));
        }

        /** The user's open student credit line left (yuan), or null while it is not open. */
        public synchronized BigDecimal creditLine(String uid) {
            return credits.get(uid);
        }

        /** The code the partner bank last sent to sign the user's card (tests read it, as the user reads the SMS). */
        public synchronized String srcbSignCode(String uid) {
            SrcbAccount b = srcbAccounts.get(uid);
            return b == null ? null : b.signCode;
        }

        /** The courier's identity as sent for the check (WalletAuth): {name, ID number}, or null. */
        public synchronized String[] walletIdentity(String uid) {
            Wallet w = wallets.get(uid);
            return w == null || w.trueName == null ? null : new String[]{w.trueName, w.certNo};
        }

        /** How the courier's tax is paid back: 1 personal, 2 through the union. */
        public synchronized int taxType(String uid) {
            return wallet(uid).taxType;
        }

        /** The pay password of the pay code and e-wallet, or null. */
        public synchronized String payPassword(String uid) {
            return payPasswords.get(uid);
        }

        /** What the bank reads off the user's ID card photos: {name, ID number}. */
        public synchronized void holdsIdCard(String uid, String name, String idNo) {
            idCards.put(uid, new String[]{name, idNo});
        }

        /** The code last sent for the user's e-wallet (tests read it, as the user reads the SMS). */
        public synchronized String ewalletSmsCode(String uid) {
            String[] sent = ewalletSmsCodes.get(uid);
            return sent == null ? null : sent[1];
        }

        /** Opens the user's e-wallet with a bank card and a balance (yuan); the card's id. */
        public synchronized long openEWallet(String uid, String name, String idNo, String bankName, String cardNo, String balance) throws Reply.ApiError {
            EWallet w = ewallet(uid);
            w.status = 7;
            w.name = name;
            w.idNo = idNo;
            w.balance = new BigDecimal(balance).setScale(2);
            State.Account a = state.account(uid);
            w.mobile = a == null ? null : a.phone;
            JsonObject card = ewalletCard(this, bankName, cardNo);
            w.cards.add(card);
            return card.get("id").getAsLong();
        }

        /** The user's partner-bank account is open and activated, with the bound card and the balance (yuan). */
        public synchronized SrcbAccount openSrcbAccount(String uid, String name, String idNo, String bankName, String cardNo, String balance) throws Reply.ApiError {
            SrcbAccount b = offerSrcbAccount(uid);
            b.status = 7;
            b.signed = true;
            b.name = name;
            b.idNo = idNo;
            b.bankName = bankName;
            b.cardNo = cardNo;
            b.card = ewalletCard(this, bankName, cardNo);
            b.accountNo = String.format("6231%015d", nextId());
            b.balance = new BigDecimal(balance).setScale(2);
            return b;
        }

        /** The partner bank offers its electronic account to the user (listed among the accounts). */
        public synchronized SrcbAccount offerSrcbAccount(String uid) {
            SrcbAccount b = srcbAccounts.get(uid);
            if (b == null) srcbAccounts.put(uid, b = new SrcbAccount());
            return b;
        }

        public synchronized EWallet ewallet(String uid) {
            EWallet w = ewallets.get(uid);
            if (w == null) ewallets.put(uid, w = new EWallet());
            return w;
        }

        synchronized Wallet wallet(String uid) {
            Wallet w = wallets.get(uid);
            if (w == null) {
                w = new Wallet(uid);
                wallets.put(uid, w);
            }
            return w;
        }

        /** A bill line of the wallet: amount in fen, flow 1 in, 0 out. */
        synchronized void bill(Wallet w, long amount, int flow, int bussType, String orderId, String title) {
            JsonObject b = new JsonObject();
            b.addProperty("id", nextId());
            b.addProperty("amount", amount);
            b.addProperty("flow", flow);
            b.addProperty("buss_type", bussType);
            b.addProperty("order_id", orderId);
            b.addProperty("subject", title);
            b.addProperty("amountChange", (flow == 1 ? "+" : "-") + BigDecimal.valueOf(amount, 2).toPlainString());
            b.addProperty("create_time", System.currentTimeMillis());
            b.addProperty("balance", w.withdrawable);
            w.bills.add(0, b);
        }
    }

    private static final Map<State, MoneyState> STATES = Collections.synchronizedMap(new WeakHashMap<State, MoneyState>());

    public static MoneyState of(State state) {
        synchronized (STATES) {
            MoneyState m = STATES.get(state);
            if (m == null) {
                m = new MoneyState(state);
                STATES.put(state, m);
            }
            return m;
        }
    }

    static long fen(BigDecimal yuan) {
        return yuan.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    @Override
    public void register(Routes routes) {
        registerWalletPay(routes);
        registerBankCards(routes);
        registerMallCashier(routes);
        registerEWallet(routes);
        registerSrcb(routes);
        registerCredit(routes);
        // the pay ways a web page's order may take (its onOpenAlyPay): those ThirdPayFirstUrl pays
        routes.on("/ThirdPayListUrl", call -> {
            JsonArray list = new JsonArray();
            list.add(payWay(5, "支付宝支付"));
            list.add(payWay(3, "微信支付"));
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("total", list.size());
            return o;
        });
        routes.on("/ThirdPayFirstUrl", call -> {
            // the page names its user in the body; the request carries no token
            String uid = call.need("userId");
            int payType = Integer.parseInt(call.arg(0));
            if (payType != 3 && payType != 5) throw Reply.fail("不支持的支付方式");
            MoneyState m = of(call.state());
            PayOrder o = m.payable(call.need("orderId"));
            if (!o.uid.equals(uid)) throw Reply.fail("订单不存在");
            return m.charge(o.orderId, payType);
        });
    }

    // ----- the earnings wallet as a pay way (8)

    private void registerWalletPay(Routes routes) {
        routes.on("/WalletToken", call -> {
            State.Account a = call.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("token", call.state().issueToken(a));
            return o;
        });
        routes.on("/WalletAccountInfo", call -> {
            Wallet w = of(call.state()).wallet(call.requireUser().uid);
            JsonObject o = new JsonObject();
            o.addProperty("status", w.status);
            o.addProperty("has_password", w.password != null ? 1 : 0);
            return o;
        });
        routes.on("/WalletSetPw", call -> {
            MoneyState m = of(call.state());
            Wallet w = m.wallet(call.requireUser().uid);
            synchronized (m) {
                if ("PUT".equals(call.method())) {
                    String old = Crypto.decryptData(call.need("old_password"));
                    if (w.password == null || !w.password.equals(old)) throw Reply.fail("原密码错误");
                    w.password = Crypto.decryptData(call.need("new_password"));
                } else {
                    w.password = call.need("password");
                    if (w.status == 4) w.status = 7;
                }
            }
            return null;
        });
        routes.on("/WalletAuthPw", call -> {
            MoneyState m = of(call.state());
            Wallet w = m.wallet(call.requireUser().uid);
            synchronized (m) {
                if (w.password == null) throw Reply.fail("请先设置俺来也密码");
                if (!w.password.equals(call.param("password"))) throw Reply.fail("密码错误");
                String token = call.state().newToken();
                m.walletCallTokens.put(token, w.uid);
                JsonObject o = new JsonObject();
                o.addProperty("token", token);
                return o;
            }
        });
        Routes.Handler walletPay = call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            useCallToken(m, call, a);
            PayOrder o = m.payable(call.need("order_id"));
            Wallet w = m.wallet(a.uid);
            long amount = fen(o.amount);
            synchronized (m) {
                if (w.withdrawable < amount) throw Reply.fail("钱包余额不足");
                w.withdrawable -= amount;
                m.bill(w, amount, 0, 4, o.orderId, "钱包支付 " + o.subject);
            }
            m.markPaid(o, 8);
            return null;
        };
        routes.on("/WalletBuyPay", walletPay);
        routes.on("/WalletMoonPay", walletPay);
        registerEarnings(routes);
        registerDeliveryIncome(routes);
        registerPayCode(routes);
        registerScanPay(routes);
    }

    // ----- the pay code (a code the merchant scans, from a bound bank card)

    static final int PAY_CODE_SECONDS = 120;

    private void registerPayCode(Routes routes) {
        routes.on("/JalmevanPayQrCodeApply", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            synchronized (m) {
                List<JsonObject> cards = m.payCards.get(a.uid);
                if (cards == null || cards.isEmpty()) throw Reply.fail(1001, "请先添加银行卡");
                if (!m.payPasswords.containsKey(a.uid)) throw Reply.fail(1002, "请先设置支付密码");
                JsonObject card = payCard(cards, call.param("accountId"));
                String qrNo;
                do {
                    qrNo = "28" + String.format("%016d", (long) (Math.random() * 1e16));
                } while (m.payCodes.containsKey(qrNo));
                m.payCodes.put(qrNo, new Object[]{a.uid, card.get("id").getAsLong(), System.currentTimeMillis(), null});
                JsonObject o = payCodeRule();
                o.addProperty("respCode", "00");
                o.addProperty("qrNo", qrNo);
                o.addProperty("indateSeconds", PAY_CODE_SECONDS);
                o.add("currentCard", card);
                JsonArray all = new JsonArray();
                for (JsonObject c : cards) all.add(c);
                o.add("allCardList", all);
                return o;
            }
        });
        routes.on("/JalmevanPayBankCardList", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            JsonArray list = new JsonArray();
            synchronized (m) {
                List<JsonObject> cards = m.payCards.get(a.uid);
                if (cards == null || cards.isEmpty()) throw Reply.fail(-10005, "未绑定银行卡");
                for (JsonObject c : cards) list.add(c);
            }
            return list;
        });
        routes.on("/JalmevanPayDelBankCard", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            String id = call.need("cardId");
            synchronized (m) {
                List<JsonObject> cards = m.payCards.get(a.uid);
                if (cards == null || !cards.removeIf(c -> c.get("id").getAsString().equals(id))) throw Reply.fail("银行卡不存在");
            }
            return null;
        });
        routes.on("/JalmevanPayAccountStatus", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            JsonObject o = new JsonObject();
            synchronized (m) {
                // 1 no card bound yet, 2 a card but no pay password, 3 both
                List<JsonObject> cards = m.payCards.get(a.uid);
                boolean card = cards != null && !cards.isEmpty() || m.ewallets.containsKey(a.uid) && m.ewallets.get(a.uid).status == 7;
                o.addProperty("code", !card ? 1 : m.payPasswords.containsKey(a.uid) ? 3 : 2);
            }
            return o;
        });
        routes.on("/JalmevanPayCertificateTypeList", call -> {
            JsonArray list = new JsonArray();
            for (String[] t : new String[][]{{"01", "身份证"}, {"03", "护照"}, {"06", "港澳居民来往内地通行证"}}) {
                JsonObject o = new JsonObject();
                o.addProperty("type", t[0]);
                o.addProperty("name", t[1]);
                list.add(o);
            }
            return list;
        });
        routes.on("/JalmevanPayAddBankCard", call -> {
            // the card itself is bound on the bank's own page, which this answer opens (the bank's
            // side: a test's bindPayCard)
            call.requireUser();
            String name = call.need("realName");
            String type = call.need("cardType");
            String certNo = call.need("cardNo");
            if ("01".equals(type) && !certNo.matches("\\d{17}[\\dXx]")) throw Reply.fail("证件号码格式错误");
            JsonObject o = new JsonObject();
            o.addProperty("autoJumpHtml", "<html><body><form method=\"post\" action=\"" + call.state().fileUrl("bank_bind_card.html")
                    + "\"><input type=\"hidden\" name=\"name\" value=\"" + name.replace("\"", "") + "\"/></form>"
                    + "<script>document.forms[0].submit();</script></body></html>");
            return o;
        });
        routes.on("/JalmevanPayPasswordSet", call -> {
            State.Account a = call.requireUser();
            String pwd = payPassword(call, "pwd");
            MoneyState m = of(call.state());
            synchronized (m) {
                if (m.payPasswords.containsKey(a.uid)) throw Reply.fail("支付密码已设置，请使用修改密码");
                m.payPasswords.put(a.uid, pwd);
            }
            return "";
        });
        routes.on("/JalmevanPayPasswordEdit", call -> {
            State.Account a = call.requireUser();
            String pwd = payPassword(call, "pwd");
            MoneyState m = of(call.state());
            synchronized (m) {
                String old = m.payPasswords.get(a.uid);
                if (old == null) throw Reply.fail(1002, "请先设置支付密码");
                if (!old.equals(call.need("oldPwd"))) throw Reply.fail("旧支付密码错误");
                m.payPasswords.put(a.uid, pwd);
            }
            return "";
        });
        routes.on("/JalmevanPayPasswordFind", call -> {
            State.Account a = call.requireUser();
            String pwd = payPassword(call, "pwd");
            String mobile = call.need("mobile");
            if (!mobile.equals(a.phone)) throw Reply.fail("请使用账号绑定的手机号");
            if (!call.state().useSmsCode(mobile, call.need("smsCode"))) throw Reply.fail("验证码错误");
            MoneyState m = of(call.state());
            synchronized (m) {
                m.payPasswords.put(a.uid, pwd);
            }
            return "";
        });
        routes.on("/JalmevanPayQRRule", call -> {
            call.requireUser();
            return payCodeRule();
        });
        routes.on("/JalmevanPayOrderInfoPassive", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            JsonArray list = new JsonArray();
            synchronized (m) {
                for (String qrNo : call.need("qrCode").split(",")) {
                    Object[] code = m.payCodes.get(qrNo);
                    if (code == null || !a.uid.equals(code[0])) continue;
                    JsonObject o = code[3] != null ? (JsonObject) code[3] : new JsonObject();
                    if (code[3] == null) {
                        o.addProperty("qrCode", qrNo);
                        o.addProperty("action", 0);
                    }
                    list.add(o);
                }
            }
            return list;
        });
    }

    /** The card of that id, else the first. */
    /** A new pay password: six digits, typed twice alike (confirmPwd). */
    private static String payPassword(Call call, String field) throws Reply.ApiError {
        String pwd = call.need(field);
        if (!pwd.matches("\\d{6}")) throw Reply.fail("支付密码须为6位数字");
        if (!pwd.equals(call.param("confirmPwd"))) throw Reply.fail("两次输入密码不一致");
        return pwd;
    }

    private static JsonObject payCard(List<JsonObject> cards, String accountId) {
        JsonObject card = cards.get(0);
        for (JsonObject c : cards) {
            if (c.get("id").getAsString().equals(accountId)) card = c;
        }
        return card;
    }

    // ----- a merchant's code the user scans: the order it opens, the amount, the password

    private void registerScanPay(Routes routes) {
        routes.on("/JalmevanPayScanInfoV2", call -> {
            call.requireUser();
            String qr = call.need("qrCode");
            MoneyState m = of(call.state());
            synchronized (m) {
                if (!m.merchantCodes.containsKey(qr)) throw Reply.fail("该二维码对应业务暂不支持");
            }
            JsonObject target = new JsonObject();
            target.addProperty("key", qr);
            JsonObject o = new JsonObject();
            o.addProperty("linkType", "500081");
            o.addProperty("linkTarget", target.toString());
            return o;
        });
        routes.on("/JalmevanPayScanInfo", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            synchronized (m) {
                JsonObject merchant = m.merchantCodes.get(call.need("qrCode"));
                if (merchant == null) throw Reply.fail("该二维码对应业务暂不支持");
                JsonObject o = merchant.deepCopy();
                o.addProperty("orderCode", "S" + m.nextId());
                o.addProperty("currencyCode", "156");
                JsonObject order = o.deepCopy();
                order.addProperty("uid", a.uid);
                m.merchantOrders.put(o.get("orderCode").getAsString(), order);
                return o;
            }
        });
        routes.on("/JalmevanPayPreOderInfo", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            synchronized (m) {
                JsonObject order = merchantOrder(m, a, call);
                List<JsonObject> cards = m.payCards.get(a.uid);
                if (cards == null || cards.isEmpty()) throw Reply.fail(1001, "请先添加银行卡");
                if (!m.payPasswords.containsKey(a.uid)) throw Reply.fail(1002, "请先设置支付密码");
                JsonObject o = new JsonObject();
                o.addProperty("orderCode", order.get("orderCode").getAsString());
                o.addProperty("currencyCode", "156");
                o.addProperty("currencyMark", "¥");
                o.addProperty("txnAmt", scanAmount(order, call));
                o.addProperty("payeeName", order.get("payeeName").getAsString());
                o.add("currentCard", payCard(cards, call.param("accountId")));
                JsonArray all = new JsonArray();
                for (JsonObject c : cards) all.add(c);
                o.add("allCardList", all);
                o.add("couponInfoList", new JsonArray());
                return o;
            }
        });
        routes.on("/JalmevanPayConfirm", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            synchronized (m) {
                JsonObject order = merchantOrder(m, a, call);
                String amount = scanAmount(order, call);
                JsonObject card = null;
                for (JsonObject c : m.payCards.getOrDefault(a.uid, Collections.<JsonObject>emptyList())) {
                    if (c.get("id").getAsString().equals(call.param("accountId"))) card = c;
                }
                if (card == null) throw Reply.fail(1001, "请先添加银行卡");
                if (!call.need("password").equals(m.payPasswords.get(a.uid))) throw Reply.fail("支付密码错误");
                bill(m, a.uid, order, amount, card, "扫码付款");
                order.addProperty("paid", true);
                return order.get("orderCode").getAsString();
            }
        });
        routes.on("/JalmevanPayConfirmPassive", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            synchronized (m) {
                Object[] code = m.payCodes.get(call.need("qrCode"));
                JsonObject order = code == null || !a.uid.equals(code[0]) ? null : (JsonObject) code[3];
                if (order == null || order.get("action").getAsInt() != 1) throw Reply.fail("订单不存在");
                if (!call.need("password").equals(m.payPasswords.get(a.uid))) throw Reply.fail("支付密码错误");
                bill(m, a.uid, order, order.get("txnAmt").getAsString(), order.getAsJsonObject("currentCard"), "付款码支付");
                order.addProperty("action", 2);
                return order.get("orderCode").getAsString();
            }
        });
        routes.on("/JalmevanPayRecordList", call -> ProfilePart.page(call, of(call.state()).payBills(call.requireUser().uid)));
        routes.on("/JalmevanPayRecordDetail", call -> {
            String orderCode = call.need("orderCode");
            for (JsonObject b : of(call.state()).payBills(call.requireUser().uid)) {
                if (!b.get("orderCode").getAsString().equals(orderCode)) continue;
                JsonObject o = b.deepCopy();
                JsonArray rows = new JsonArray();
                for (String[] row : new String[][]{{"付款方式", "cardInfo"}, {"交易类型", "orderType"}, {"交易时间", "orderTime"}, {"交易单号", "txnNo"}}) {
                    JsonObject r = new JsonObject();
                    r.addProperty("keyName", row[0]);
                    r.addProperty("keyValue", b.get(row[1]).getAsString());
                    rows.add(r);
                }
                o.add("orderDetailList", rows);
                return o;
            }
            throw Reply.fail("订单不存在");
        });
    }

    /** A paid bill of the pay code (BillBean), newest first in the user's bills. */
    private static void bill(MoneyState m, String uid, JsonObject order, String amount, JsonObject card, String type) {
        Date now = new Date();
        JsonObject b = new JsonObject();
        b.addProperty("orderCode", order.get("orderCode").getAsString());
        b.addProperty("txnNo", "T" + new SimpleDateFormat("yyyyMMdd").format(now) + m.nextId());
        b.addProperty("orderType", type);
        b.addProperty("realPayStr", "-" + amount);
        b.addProperty("txnAmtStr", amount);
        b.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        b.addProperty("tradeDate", new SimpleDateFormat("yyyy年MM月").format(now));
        b.addProperty("orderStatus", 1);
        b.addProperty("orderStatusStr", "支付成功");
        b.addProperty("payeeName", order.get("payeeName").getAsString());
        b.addProperty("cardInfo", card.get("bankShortName").getAsString() + "(" + card.get("suffix").getAsString() + ")");
        List<JsonObject> bills = m.payBills.get(uid);
        if (bills == null) m.payBills.put(uid, bills = new ArrayList<>());
        bills.add(0, b);
    }

    /** The user's unpaid order of a merchant's code (orderCode). */
    private static JsonObject merchantOrder(MoneyState m, State.Account a, Call call) throws Reply.ApiError {
        JsonObject order = m.merchantOrders.get(call.need("orderCode"));
        if (order == null || !a.uid.equals(order.get("uid").getAsString())) throw Reply.fail("订单不存在");
        if (order.has("paid")) throw Reply.fail("订单已支付");
        return order;
    }

    /** The amount (yuan) the merchant's code fixes, else the one typed (txnAmt), above zero. */
    private static String scanAmount(JsonObject order, Call call) throws Reply.ApiError {
        try {
            BigDecimal amount = new BigDecimal(order.has("txnAmt") ? order.get("txnAmt").getAsString() : call.need("txnAmt").trim());
            if (amount.signum() > 0) return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw Reply.fail("请输入正确的金额");
    }

    private static JsonObject payCodeRule() {
        JsonObject o = new JsonObject();
        o.addProperty("headRemark", "向商家出示付款码，每" + PAY_CODE_SECONDS / 60 + "分钟自动更新");
        o.addProperty("footRemark", "付款码仅用于向商家付款，请勿发送给他人");
        o.addProperty("helpPageUrl", "");
        return o;
    }

    // ----- the courier's earnings wallet: balance, accounts, withdrawal

    static final long MIN_WITHDRAW = 100, MAX_WITHDRAW = 500000;

    private void registerEarnings(Routes routes) {
        routes.on("/WalletRmbBuy", call -> {
            if (TakeoutPart.isCashBackWallet(call)) return TakeoutPart.cashWallet(call);
            Wallet w = of(call.state()).wallet(call.requireUser().uid);
            JsonObject o = new JsonObject();
            o.addProperty("wallet_type", 1);
            o.addProperty("status", w.status);
            o.addProperty("withdrawable", w.withdrawable);
            o.addProperty("receiving", 0);
            o.addProperty("payable", 0);
            o.add("withdrawFailList", new JsonArray());
            return o;
        });
        routes.on("/WalletBillDetail", call -> {
            MoneyState m = of(call.state());
            Wallet w = m.wallet(call.requireUser().uid);
            int type = Integer.parseInt(call.param("billType", "0"));
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            long from, to;
            try {
                from = day.parse(call.need("startTime")).getTime();
                to = day.parse(call.need("endTime")).getTime() + 24 * 3600 * 1000L;
            } catch (java.text.ParseException e) {
                throw Reply.fail("日期格式错误");
            }
            JsonArray list = new JsonArray();
            synchronized (m) {
                for (JsonObject b : w.bills) {
                    long t = b.get("create_time").getAsLong();
                    int flow = b.get("flow").getAsInt();
                    boolean kind = type == 0 || type == 1 && flow == 1 || type == 2 && b.get("buss_type").getAsInt() == 2;
                    if (kind && t >= from && t < to) list.add(b);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("total", list.size());
            page.addProperty("pageNo", 1);
            page.addProperty("pageSize", list.size());
            return page;
        });
        routes.on("/WalletMyAccount", call -> {
            if (TakeoutPart.isCashBackWallet(call)) return TakeoutPart.cashAccounts(call);
            MoneyState m = of(call.state());
            Wallet w = m.wallet(call.requireUser().uid);
            JsonArray list = new JsonArray();
            synchronized (m) {
                for (JsonObject a : w.accounts) list.add(a);
                // a kind of account not bound yet is offered to bind (bind id 0): Alipay (5), a bank card (2)
                for (int provider : new int[]{5, 2}) {
                    boolean bound = false;
                    for (JsonObject a : w.accounts) bound |= a.get("provider").getAsInt() == provider;
                    if (bound) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("provider", provider);
                    row.addProperty("accountBindId", 0);
                    row.addProperty("status", 1);
                    row.addProperty("title", provider == 5 ? "支付宝" : "银行卡");
                    row.addProperty("logoUrl", "");
                    list.add(row);
                }
                SrcbAccount b = m.srcbAccounts.get(w.uid);
                if (b != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("provider", 36);
                    row.addProperty("status", b.status == 7 || b.status == 8 ? b.status : 1);
                    row.addProperty("title", "上海农商银行电子账户");
                    row.addProperty("logoUrl", "");
                    list.add(row);
                }
            }
            return list;
        });
        routes.on("/WalletAddAccount", call -> {
            if (TakeoutPart.isCashBackWallet(call)) return TakeoutPart.addCashAccount(call);
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            useCallToken(m, call, a);
            m.bindAccount(a.uid, Integer.parseInt(call.need("provider")), call.need("third_account_id"),
                    call.need("name"), call.param("bankName", ""));
            return null;
        });
        routes.on("/WalletRule", call -> {
            call.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("minAmount", MIN_WITHDRAW);
            o.addProperty("maxAmount", MAX_WITHDRAW);
            o.addProperty("tip", "单笔提现" + MIN_WITHDRAW / 100 + "元起");
            o.addProperty("taxRemarkUrl", call.state().fileUrl("wallet_tax.html"));
            return o;
        });
        routes.on("/WalletTaxTypeStatus", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            synchronized (m) {
                Wallet w = m.wallet(a.uid);
                return taxMethod(call.state(), w, withdrawnThisMonth(w));
            }
        });
        routes.on("/WalletTaxTypeCommit", call -> {
            State.Account a = call.requireUser();
            int type = Integer.parseInt(call.need("taxType"));
            if (type != 1 && type != 2) throw Reply.fail("请选择类型");
            MoneyState m = of(call.state());
            synchronized (m) {
                Wallet w = m.wallet(a.uid);
                if (type != w.taxType && withdrawnThisMonth(w)) throw Reply.fail("本月已提现过，无法修改");
                w.taxType = type;
            }
            return "";
        });
        routes.on("/WalletAuth", call -> {
            State.Account a = call.requireUser();
            String name = call.need("truename");
            String certNo = call.need("cert_no");
            if (!certNo.matches("\\d{17}[\\dXx]")) throw Reply.fail("身份证号码格式错误");
            for (String photo : new String[]{"cert_img_front", "cert_img_back", "cert_img_body"}) {
                if (call.param(photo) == null) throw Reply.fail("请上传身份证照片");
            }
            MoneyState m = of(call.state());
            synchronized (m) {
                Wallet w = m.wallet(a.uid);
                if (w.status == 7 || w.status == 4) throw Reply.fail("您已通过身份验证");
                if (w.status == 2) throw Reply.fail("身份信息审核中，请耐心等待");
                // the check itself is the platform's (a test's review)
                w.trueName = name;
                w.certNo = certNo.toUpperCase();
                w.status = 2;
            }
            return "";
        });
        routes.on("/WalletAuthInfo", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            JsonObject o = new JsonObject();
            synchronized (m) {
                Wallet w = m.wallet(a.uid);
                o.addProperty("truename", w.trueName == null ? "" : w.trueName);
                o.addProperty("certNo", w.certNo == null ? "" : w.certNo);
            }
            return o;
        });
        routes.on("/WalletBankList", call -> {
            JsonArray list = new JsonArray();
            for (String[] b : BANKS) {
                JsonObject o = new JsonObject();
                o.addProperty("bankName", b[1]);
                list.add(o);
            }
            return list;
        });
        routes.on("/WalletBankBranchSearchList", call -> {
            String bank = call.need("bank_id");
            String key = call.param("bank_branch_name", "");
            JsonArray list = new JsonArray();
            for (String[] b : BANKS) {
                if (!b[0].equals(bank) && !b[1].equals(bank)) continue;
                for (int i = 0; i < BRANCHES.length; i++) {
                    String name = b[1] + BRANCHES[i];
                    if (!name.contains(key)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("bank_branch_no", b[0] + "0" + (i + 1));
                    o.addProperty("bank_branch_name", name);
                    list.add(o);
                }
            }
            return list;
        });
        routes.on("/WalletFindPw", call -> {
            State.Account a = call.requireUser();
            String mobile = Crypto.decryptData(call.need("mobile"));
            String pw = Crypto.decryptData(call.need("password"));
            if (pw == null || !pw.matches("\\d{6}")) throw Reply.fail("请输入6位数字密码");
            if (!a.phone.equals(mobile)) throw Reply.fail("请使用账号绑定的手机号");
            if (!call.state().useSmsCode(mobile, call.need("sms_code"))) throw Reply.fail("验证码错误");
            MoneyState m = of(call.state());
            synchronized (m) {
                Wallet w = m.wallet(a.uid);
                w.password = pw;
                if (w.status == 4) w.status = 7;
            }
            return null;
        });
        routes.on("/WalletWithdrawalsPrecheck", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            JsonObject account = withdrawal(m, call, a);
            JsonArray items = new JsonArray();
            items.add(item("提现金额", "¥" + BigDecimal.valueOf(Long.parseLong(call.need("amount")), 2).toPlainString()));
            items.add(item("到账账户", account.get("title").getAsString()));
            JsonObject o = new JsonObject();
            o.add("items", items);
            o.addProperty("isShowTax", 0);
            return o;
        });
        routes.on("/WalletWithdrawals", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            synchronized (m) {
                JsonObject account = withdrawal(m, call, a);
                useCallToken(m, call, a);
                Wallet w = m.wallet(a.uid);
                long amount = Long.parseLong(call.need("amount"));
                w.withdrawable -= amount;
                m.bill(w, amount, 0, 2, "", "提现到" + account.get("title").getAsString());
            }
            return null;
        });
    }

    // ----- the courier's delivery income (送单收益) and its fee statistics: the delivery fees of
    // the orders the courier delivered (WorkPart); the stand-in keeps no hourly work

    /**
     * The caller's delivered orders, each as {order code, time it counts from, fee}, newest first;
     * an order counts from the time the income first found it delivered.
     */
    static List<Object[]> deliveries(Call call, String uid) {
        MoneyState m = of(call.state());
        WorkPart.WorkState work = WorkPart.of(call.state());
        List<Object[]> list = new ArrayList<>();
        synchronized (work) {
            synchronized (m) {
                for (WorkPart.Order o : work.orders) {
                    if (o.status != 4 || !uid.equals(o.courier)) continue;
                    Long at = m.deliveredAt.get(o.orderCode);
                    if (at == null) m.deliveredAt.put(o.orderCode, at = System.currentTimeMillis());
                    list.add(new Object[]{o, at, WorkPart.Refund.DELIVER_FEE});
                }
            }
        }
        list.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        return list;
    }

    /** The sum of the deliveries' fees from a time on (ms), as text. */
    private static String feesSince(List<Object[]> deliveries, long from) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object[] d : deliveries) {
            if ((Long) d[1] >= from) sum = sum.add((BigDecimal) d[2]);
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The deliveries within the request's startTime..endTime (days, both included); the caller's own only. */
    private static List<Object[]> deliveriesIn(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        String deliveryId = call.need("deliveryId");
        if (!deliveryId.equals(a.uid)) throw Reply.fail("无权查看该配送员的账单");
        java.time.LocalDate start, end;
        try {
            start = java.time.LocalDate.parse(call.need("startTime"));
            end = java.time.LocalDate.parse(call.need("endTime"));
        } catch (java.time.format.DateTimeParseException e) {
            throw Reply.fail("日期格式错误");
        }
        if (start.isAfter(end)) throw Reply.fail("开始时间不能大于结束时间");
        java.time.ZoneId zone = java.time.ZoneId.systemDefault();
        long from = start.atStartOfDay(zone).toInstant().toEpochMilli();
        long to = end.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        List<Object[]> list = new ArrayList<>();
        for (Object[] d : deliveries(call, a.uid)) {
            if ((Long) d[1] >= from && (Long) d[1] < to) list.add(d);
        }
        return list;
    }

    private void registerDeliveryIncome(Routes routes) {
        routes.on("/SaasDeliveryIncome", call -> {
            List<Object[]> list = deliveries(call, call.requireUser().uid);
            java.time.ZoneId zone = java.time.ZoneId.systemDefault();
            java.time.LocalDate today = java.time.LocalDate.now(zone);
            JsonObject o = new JsonObject();
            o.addProperty("todayIncome", feesSince(list, today.atStartOfDay(zone).toInstant().toEpochMilli()));
            o.addProperty("weekIncome", feesSince(list, today.with(java.time.DayOfWeek.MONDAY).atStartOfDay(zone).toInstant().toEpochMilli()));
            o.addProperty("monthIncome", feesSince(list, today.withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli()));
            o.addProperty("yearIncome", feesSince(list, today.withDayOfYear(1).atStartOfDay(zone).toInstant().toEpochMilli()));
            return o;
        });
        routes.on("/ShopDeliveryFeeStatistics", call -> {
            List<Object[]> list = deliveriesIn(call);
            String fees = feesSince(list, 0);
            JsonObject o = new JsonObject();
            o.addProperty("deliveryCount", String.valueOf(list.size()));
            o.addProperty("totalDeliveryNumFee", fees);
            o.addProperty("totalWorkingHours", "0");
            o.addProperty("totalHourFee", "0.00");
            o.addProperty("originHourFee", 0);
            o.addProperty("totalDeliveryFee", fees);
            o.add("calculateList", new JsonArray());
            return o;
        });
        routes.on("/SaasDeliveryBillList", call -> {
            // calculateType 0: a line per delivered order; 1 (hourly work, by day): none kept
            List<Object[]> list = deliveriesIn(call);
            List<JsonObject> rows = new ArrayList<>();
            if ("0".equals(call.param("calculateType", "0"))) {
                SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (Object[] d : list) {
                    WorkPart.Order order = (WorkPart.Order) d[0];
                    JsonObject row = new JsonObject();
                    row.addProperty("orderId", order.orderCode);
                    row.addProperty("description", "配送费");
                    row.addProperty("time", time.format(new Date((Long) d[1])));
                    row.addProperty("deliveryFee", "+" + ((BigDecimal) d[2]).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    row.addProperty("flow", 1);
                    rows.add(row);
                }
            }
            return ProfilePart.page(call, rows);
        });
    }

    static final String[] BRANCHES = {"上海徐汇支行", "上海杨浦支行", "上海闵行支行", "南京玄武支行"};

    /** Whether the wallet had a withdrawal (bill of type 2) this month. */
    static boolean withdrawnThisMonth(Wallet w) {
        SimpleDateFormat month = new SimpleDateFormat("yyyyMM");
        String now = month.format(new Date());
        for (JsonObject b : w.bills) {
            if (b.get("buss_type").getAsInt() == 2 && month.format(new Date(b.get("create_time").getAsLong())).equals(now)) return true;
        }
        return false;
    }

    /** The tax options as TaxMethodBean reads them; isModifyTaxType 1 locks the choice (a withdrawal this month). */
    static JsonObject taxMethod(State state, Wallet w, boolean locked) {
        JsonObject o = new JsonObject();
        o.addProperty("taxTitle", "返税方式");
        o.addProperty("taxDesc", "提现所得按所选方式代缴个税，每月可修改一次");
        JsonArray options = new JsonArray();
        String[][] rows = {{"1", "个人模式", "按劳务报酬代扣个税", "", ""}, {"2", "工会模式", "由工会统一申报，", "查看工会规则", "wallet_tax_union.html"}};
        for (String[] r : rows) {
            JsonObject t = new JsonObject();
            t.addProperty("taxOptionValue", Integer.parseInt(r[0]));
            t.addProperty("taxOptionTitle", r[1]);
            t.addProperty("taxRule", r[2]);
            t.addProperty("taxRuleDetail", r[3]);
            t.addProperty("taxRuleH5Url", r[4].isEmpty() ? "" : state.fileUrl(r[4]));
            options.add(t);
        }
        o.add("taxOptions", options);
        o.addProperty("currentTaxType", w.taxType);
        o.addProperty("isModifyTaxType", locked ? 1 : 2);
        return o;
    }

    /** The account a withdrawal names, after the amount is checked against the rule and balance. */
    static JsonObject withdrawal(MoneyState m, Call call, State.Account a) throws Reply.ApiError {
        long amount = Long.parseLong(call.need("amount"));
        long bindId = Long.parseLong(call.need("account_bind_id"));
        synchronized (m) {
            Wallet w = m.wallet(a.uid);
            if (w.status != 7) throw Reply.fail("账户未通过身份验证");
            if (amount < MIN_WITHDRAW || amount > MAX_WITHDRAW) throw Reply.fail("提现金额超出范围");
            if (amount > w.withdrawable) throw Reply.fail("可提现余额不足");
            for (JsonObject o : w.accounts) {
                if (o.get("accountBindId").getAsLong() == bindId) return o;
            }
        }
        throw Reply.fail("提现账户不存在");
    }

    private static JsonObject item(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        o.addProperty("colorType", 1);
        return o;
    }

    /** The one-time call token that WalletAuthPw gave for the password just checked. */
    static void useCallToken(MoneyState m, Call call, State.Account a) throws Reply.ApiError {
        synchronized (m) {
            String uid = m.walletCallTokens.remove(call.param("api_call_token", ""));
            if (uid == null || !uid.equals(a.uid)) throw Reply.fail("密码验证已失效，请重新输入");
        }
    }

    // ----- the student credit (俺有金): the partner's calls name the user by openId, signed with msgKey

    private void registerCredit(Routes routes) {
        routes.on("/IsOpenAyjPay", call -> {
            credit(call);
            return null;
        });
        routes.on("/IsPayPwdExist", call -> {
            String uid = creditUser(call);
            MoneyState m = of(call.state());
            synchronized (m) {
                if (!m.creditPasswords.containsKey(uid)) throw Reply.fail("还没有设置俺有金交易密码");
            }
            return null;
        });
        routes.on("/AyjSetPayPassword", call -> {
            String password = signedPassword(call);
            String uid = call.need("openId");
            MoneyState m = of(call.state());
            synchronized (m) {
                if (m.creditPasswords.containsKey(uid)) throw Reply.fail("交易密码已设置");
                m.creditPasswords.put(uid, password);
            }
            return null;
        });
        routes.on("/AyjAuthPassword", call -> {
            String password = signedPassword(call);
            String uid = call.need("openId");
            MoneyState m = of(call.state());
            synchronized (m) {
                String set = m.creditPasswords.get(uid);
                if (set == null) throw Reply.fail("还没有设置俺有金交易密码");
                if (!set.equals(password)) {
                    m.creditAuthorized.remove(uid);
                    throw Reply.fail("交易密码错误");
                }
                m.creditAuthorized.add(uid);
            }
            return null;
        });
        routes.on("/AyjPayUrl", call -> {
            String openId = call.need("openId");
            String orderNo = call.need("orderNo");
            String amount = call.need("amount");
            if (!OldPart.md5(openId + call.need("merchant") + orderNo + amount + call.need("type")).equals(call.need("msgKey"))) {
                throw Reply.fail("签名错误");
            }
            MoneyState m = of(call.state());
            PayOrder o = m.payable(orderNo);
            synchronized (m) {
                BigDecimal line = m.credits.get(openId);
                if (line == null) throw Reply.fail("未开通俺有金");
                if (!o.uid.equals(openId)) throw Reply.fail("订单不存在");
                if (!amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).compareTo(o.amount) != 0) {
                    throw Reply.fail("支付金额与订单不符");
                }
                // the pay itself carries no password: it is allowed once by the password just confirmed
                if (!m.creditAuthorized.remove(openId)) throw Reply.fail("请先验证交易密码");
                if (line.compareTo(o.amount) < 0) throw Reply.fail("信用额度不够");
                m.credits.put(openId, line.subtract(o.amount));
            }
            m.markPaid(o, 6);
            return null;
        });
        // the app's notice after a credit payment: nothing reads its answer
        routes.on("/AyjNotifateUrl", call -> null);
        routes.on("/AyjAvailableCreditline", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("availableCreditLine", credit(call).toPlainString());
            return o;
        });
    }

    /** The user (openId) of a call signed with md5(openId + merchant) whose credit is open. */
    private static String creditUser(Call call) throws Reply.ApiError {
        credit(call);
        return call.need("openId");
    }

    /** The hashed password of a call whose msgKey is md5(openId + merchant + password), for open credit. */
    private static String signedPassword(Call call) throws Reply.ApiError {
        String password = call.need("password");
        if (!OldPart.md5(call.need("openId") + call.need("merchant") + password).equals(call.need("msgKey"))) throw Reply.fail("签名错误");
        MoneyState m = of(call.state());
        synchronized (m) {
            if (!m.credits.containsKey(call.need("openId"))) throw Reply.fail("未开通俺有金");
        }
        return password;
    }

    /** The open credit line of the user the call names; refused for a wrong msgKey or no open credit. */
    private static BigDecimal credit(Call call) throws Reply.ApiError {
        String openId = call.need("openId");
        if (!OldPart.md5(openId + call.need("merchant")).equals(call.need("msgKey"))) throw Reply.fail("签名错误");
        MoneyState m = of(call.state());
        synchronized (m) {
            BigDecimal line = m.credits.get(openId);
            if (line == null) throw Reply.fail("未开通俺有金");
            return line;
        }
    }

    // ----- bank card pay (15 FutureCard, 16 credit card)

    private void registerBankCards(Routes routes) {
        routes.on("/PFBankCheck", call -> {
            State.Account a = payer(call);
            int provider = Integer.parseInt(call.need("provider"));
            JsonArray list = new JsonArray();
            MoneyState m = of(call.state());
            synchronized (m) {
                for (BankCard c : m.bankCards) {
                    if (c.provider == provider && c.uid.equals(a.uid)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", String.valueOf(c.id));
                        o.addProperty("mobile", c.mobile.substring(0, 3) + "****" + c.mobile.substring(7));
                        list.add(o);
                    }
                }
            }
            return list;
        });
        routes.on("/PFBankVerifyingCode", call -> {
            State.Account a = payer(call);
            MoneyState m = of(call.state());
            String cardId = call.param("userBankCardId");
            if (cardId != null) {
                card(m, a, Long.parseLong(cardId));
            }
            synchronized (m) {
                m.bankSmsCodes.put(a.uid, String.format("%06d", (int) (Math.random() * 1000000)));
            }
            return null;
        });
        routes.on("/PFBankSignUrl", call -> {
            State.Account a = payer(call);
            MoneyState m = of(call.state());
            checkBankCode(m, a, call.need("verifyCode"));
            String mobile = call.need("mobile");
            if (mobile.length() != 11) throw Reply.fail("手机号格式错误");
            BankCard c = new BankCard(m.nextId(), Integer.parseInt(call.need("provider")), call.need("cardNo"), a.uid, mobile);
            synchronized (m) {
                m.bankCards.add(c);
            }
            return null;
        });
        routes.on("/PFBankPayUrl", call -> {
            State.Account a = payer(call);
            MoneyState m = of(call.state());
            BankCard c = card(m, a, Long.parseLong(call.need("userBankCardId")));
            checkBankCode(m, a, call.need("verifyCode"));
            PayOrder o = m.payable(call.need("orderCode"));
            m.markPaid(o, c.provider);
            return null;
        });
    }

    /** The user a bank request names: its token, else the user id in the path or the body. */
    static State.Account payer(Call call) throws Reply.ApiError {
        State.Account a = call.user();
        String uid = call.arg(0) != null ? call.arg(0) : call.param("userId");
        if (a == null && uid != null) a = call.state().account(uid);
        if (a == null) throw Reply.fail(Reply.LOGIN_INVALID, "登录已失效，请重新登录");
        return a;
    }

    static BankCard card(MoneyState m, State.Account a, long id) throws Reply.ApiError {
        synchronized (m) {
            for (BankCard c : m.bankCards) {
                if (c.id == id && c.uid.equals(a.uid)) return c;
            }
        }
        throw Reply.fail("银行卡不存在");
    }

    static void checkBankCode(MoneyState m, State.Account a, String code) throws Reply.ApiError {
        synchronized (m) {
            if (!code.equals(m.bankSmsCodes.get(a.uid))) throw Reply.fail("验证码错误");
            m.bankSmsCodes.remove(a.uid);
        }
    }

    /** The code last sent for the user's bank card (tests read it, as the user reads the SMS). */
    public static String bankSmsCode(State state, String uid) {
        MoneyState m = of(state);
        synchronized (m) {
            return m.bankSmsCodes.get(uid);
        }
    }

    // ----- the mall's cashier

    private void registerMallCashier(Routes routes) {
        routes.on("/myshop/payway", call -> {
            call.requireUser();
            JsonArray list = new JsonArray();
            list.add(payWay(3, "微信支付"));
            list.add(payWay(5, "支付宝支付"));
            list.add(payWay(30, "银联支付"));
            return list;
        });
        routes.on("/myshop/aly/pay", call -> {
            call.requireUser();
            int payType = Integer.parseInt(call.need("payType"));
            if (payType != 3 && payType != 5 && payType != 30) throw Reply.fail("不支持的支付方式");
            return of(call.state()).charge(call.need("orderId"), payType);
        });
    }

    private static JsonObject payWay(int provider, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("provider", provider);
        o.addProperty("icon_url", "");
        o.addProperty("name", name);
        o.addProperty("iconUrl", "");
        return o;
    }

    // ----- the e-wallet: open it with ID card and bank card, top up from the card, withdraw to it

    static final String[][] BANKS = {{"ICBC", "工商银行"}, {"CCB", "建设银行"}, {"ABC", "农业银行"}};
    static final String[][] JOBS = {{"01", "学生"}, {"02", "教师"}, {"03", "其他"}};
    /** Regions: code, name; a province's cities and a city's districts have its code as prefix. */
    static final String[][] REGIONS = {{"31", "上海市"}, {"3101", "上海市"}, {"310104", "徐汇区"},
            {"310115", "浦东新区"}, {"32", "江苏省"}, {"3201", "南京市"}, {"320102", "玄武区"}};
    static final BigDecimal MAX_TOPUP = new BigDecimal("50000");

    private void registerEWallet(Routes routes) {
        routes.on("/JalmevanWalletDetail", call -> {
            EWallet w = of(call.state()).ewallet(call.requireUser().uid);
            JsonObject o = new JsonObject();
            synchronized (of(call.state())) {
                o.addProperty("status", w.status);
                o.addProperty("switchFlag", 1);
                o.addProperty("amount", w.balance.toPlainString());
                o.addProperty("balance", w.balance.toPlainString());
                o.addProperty("closeMsg", "钱包暂未开放");
            }
            return o;
        });
        routes.on("/JalmevanWalletRuleData", call -> {
            call.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("subtitle", "开通钱包需上传本人身份证，并绑定一张本人的银行储蓄卡");
            JsonArray rules = new JsonArray();
            JsonObject rule = new JsonObject();
            rule.addProperty("key", "钱包服务协议");
            rule.addProperty("value", call.state().fileUrl("wallet_rule.html"));
            rules.add(rule);
            o.add("resultList", rules);
            o.add("optionsList", new JsonArray());
            return o;
        });
        routes.on("/JalmevanWalletProtocol", call -> {
            call.requireUser();
            JsonObject p = new JsonObject();
            p.addProperty("protocolName", "电子账户服务协议");
            p.addProperty("protocolUrl", call.state().fileUrl("wallet_protocol.html"));
            JsonArray list = new JsonArray();
            list.add(p);
            JsonObject o = new JsonObject();
            o.add("protocolList", list);
            return o;
        });
        routes.on("/JalmevanWalletUploadIDCard", call -> {
            State.Account a = call.requireUser();
            call.need("humanFaceUrl");
            call.need("nationalEmblemUrl");
            MoneyState m = of(call.state());
            String[] id;
            synchronized (m) {
                id = m.idCards.get(a.uid);
            }
            if (id == null) throw Reply.fail("未识别到身份证信息，请重新拍摄");
            JsonObject o = new JsonObject();
            o.addProperty("idName_encryption", encryptData(id[0]));
            o.addProperty("idNo_encryption", encryptData(id[1]));
            o.addProperty("idType", 0);
            o.addProperty("sex", id[1].charAt(16) % 2 == 1 ? 1 : 2);
            return o;
        });
        routes.on("/JalmevanWalletJobTypeList", call -> {
            call.requireUser();
            JsonArray list = new JsonArray();
            for (String[] j : JOBS) {
                JsonObject o = new JsonObject();
                o.addProperty("industryCode", j[0]);
                o.addProperty("industryName", j[1]);
                list.add(o);
            }
            return list;
        });
        routes.on("/JalmevanWalletDistrictList", call -> {
            String parent = call.param("code", "0");
            JsonArray list = new JsonArray();
            for (String[] r : REGIONS) {
                boolean child = parent.equals("0") ? r[0].length() == 2
                        : r[0].startsWith(parent) && r[0].length() == parent.length() + 2;
                if (child) {
                    JsonObject o = new JsonObject();
                    o.addProperty("label", r[1]);
                    o.addProperty("value", Integer.parseInt(r[0]));
                    list.add(o);
                }
            }
            return list;
        });
        routes.on("/JalmevanWalletBankSimpleList", call -> {
            call.requireUser();
            JsonArray list = new JsonArray();
            for (String[] b : BANKS) {
                JsonObject o = new JsonObject();
                o.addProperty("bankCode", b[0]);
                o.addProperty("bankName", b[1]);
                o.addProperty("icon", "");
                list.add(o);
            }
            return list;
        });
        routes.on("/JalmevanWalletGetSMSCode", call -> {
            State.Account a = call.requireUser();
            String mobile = Crypto.decryptData(call.need("mobile"));
            if (mobile == null || !mobile.matches("1\\d{10}")) throw Reply.fail("手机号格式错误");
            MoneyState m = of(call.state());
            synchronized (m) {
                m.ewalletSmsCodes.put(a.uid, new String[]{mobile, String.format("%06d", (int) (Math.random() * 1000000))});
            }
            return new JsonObject();
        });
        routes.on("/JalmevanWalletRegister", call -> {
            State.Account a = call.requireUser();
            MoneyState m = of(call.state());
            String name = Crypto.decryptData(call.need("idName"));
            String cardNo = Crypto.decryptData(call.need("cardNo"));
            String mobile = Crypto.decryptData(call.need("mobile"));
            String bankName = bankName(call.need("bankCode"));
            synchronized (m) {
                EWallet w = m.ewallet(a.uid);
                if (w.status == 7) throw Reply.fail("钱包已开通");
                String[] id = m.idCards.get(a.uid);
                if (id == null) throw Reply.fail("请先上传身份证");
                if (!id[0].equals(name)) throw Reply.fail("姓名与身份证不一致");
                checkEWalletCode(m, a, mobile, call.need("authCode"));
                w.name = name;
                w.idNo = id[1];
                w.industryCode = call.need("industryCode");
                w.address = call.param("provCode") + "/" + call.param("cityCd") + "/" + call.param("cntyCode") + " " + call.need("contactAdr");
                w.cards.add(ewalletCard(m, bankName, cardNo));
                w.mobile = mobile;
                w.status = 7;
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", 7);
            o.addProperty("msg", "开户成功");
            return o;
        });
        routes.on("/JalmevanWalletMyBankCardList", call -> {
            EWallet w = openEWallet(call);
            JsonArray cards = new JsonArray();
            synchronized (of(call.state())) {
                for (JsonObject c : w.cards) cards.add(c);
            }
            JsonObject o = new JsonObject();
            o.add("cards", cards);
            return o;
        });
        routes.on("/JalmevanWalletTopup", call -> {
            EWallet w = openEWallet(call);
            MoneyState m = of(call.state());
            BigDecimal amount = ewalletAmount(call.need("amount"));
            if (amount.compareTo(MAX_TOPUP) > 0) throw Reply.fail("单笔充值不能超过" + MAX_TOPUP + "元");
            synchronized (m) {
                JsonObject card = ewalletCardOf(w, call.need("cardId"));
                w.balance = w.balance.add(amount);
                w.bills.add(0, bill(m, "充值", card.get("bankShortName").getAsString(), card.get("suffix").getAsString(), "+" + amount.toPlainString(), "成功"));
            }
            return "";
        });
        routes.on("/JalmevanWalletWithdrawal", call -> {
            EWallet w = openEWallet(call);
            MoneyState m = of(call.state());
            BigDecimal amount = ewalletAmount(call.need("amount"));
            JsonObject o = new JsonObject();
            synchronized (m) {
                JsonObject card = ewalletCardOf(w, call.need("cardId"));
                if (amount.compareTo(w.balance) > 0) throw Reply.fail("可提现余额不足");
                w.balance = w.balance.subtract(amount);
                w.bills.add(0, bill(m, "提现", card.get("bankShortName").getAsString(), card.get("suffix").getAsString(), "-" + amount.toPlainString(), "银行处理中"));
            }
            o.addProperty("amount", amount.toPlainString());
            JsonArray steps = new JsonArray();
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
            for (String step : new String[]{"发起提现", "银行处理中"}) {
                JsonObject s = new JsonObject();
                s.addProperty("tradeDesc", step);
                s.addProperty("tradeTime", now);
                steps.add(s);
            }
            o.add("processList", steps);
            return o;
        });
        routes.on("/JalmevanWalletAddCard", call -> {
            State.Account a = call.requireUser();
            EWallet w = openEWallet(call);
            MoneyState m = of(call.state());
            // the card list's add page names no one (its name field is empty): the wallet's owner
            String name = call.param("idName") == null ? null : Crypto.decryptData(call.param("idName"));
            String cardNo = Crypto.decryptData(call.need("cardNo"));
            String mobile = Crypto.decryptData(call.need("mobile"));
            String bankName = bankName(call.need("bankCode"));
            synchronized (m) {
                if (name != null && !name.isEmpty() && !name.equals(w.name)) throw Reply.fail("持卡人须为钱包开户本人");
                for (JsonObject c : w.cards) {
                    if (c.get("cardNo").getAsString().equals(cardNo)) throw Reply.fail("该银行卡已绑定");
                }
                JsonObject card = ewalletCard(m, bankName, cardNo);
                checkEWalletCode(m, a, mobile, call.need("authCode"));
                w.cards.add(card);
            }
            return "";
        });
        routes.on("/JalmevanWalletRemoveCard", call -> {
            State.Account a = call.requireUser();
            EWallet w = openEWallet(call);
            MoneyState m = of(call.state());
            String mobile = Crypto.decryptData(call.need("mobile"));
            synchronized (m) {
                // the list sends the card's id as cardNo
                JsonObject card = ewalletCardOf(w, call.need("cardNo"));
                if (w.cards.size() == 1 && w.balance.signum() > 0) throw Reply.fail("钱包还有余额，请保留一张银行卡用于提现");
                if (w.mobile != null && !w.mobile.equals(mobile)) throw Reply.fail("请输入钱包绑定的手机号");
                checkEWalletCode(m, a, mobile, call.need("authCode"));
                w.cards.remove(card);
            }
            return "";
        });
        routes.on("/JalmevanWalletUnregister", call -> {
            State.Account a = call.requireUser();
            EWallet w = openEWallet(call);
            MoneyState m = of(call.state());
            String mobile = Crypto.decryptData(call.need("mobile"));
            synchronized (m) {
                if (w.balance.signum() > 0) throw Reply.fail("为保障您的财产安全，请先将余额全部提现再进行注销");
                if (w.mobile != null && !w.mobile.equals(mobile)) throw Reply.fail("请输入钱包绑定的手机号");
                checkEWalletCode(m, a, mobile, call.need("authCode"));
                m.ewallets.remove(a.uid);
            }
            return "";
        });
        routes.on("/JalmevanWalletBillList", call -> billPage(call, openEWallet(call).bills));
        routes.on("/JalmevanWalletBillDetail", call -> billOf(call, openEWallet(call).bills));
    }

    /**
     * A bill line of a wallet: a top-up or withdrawal of the signed amount (yuan) through the bank
     * card, dated now; the list groups bills by their month (tradeDate).
     */
    static JsonObject bill(MoneyState m, String type, String bankName, String cardTail, String amount, String status) {
        java.util.Date now = new java.util.Date();
        JsonObject b = new JsonObject();
        b.addProperty("transNo", "T" + new java.text.SimpleDateFormat("yyyyMMdd").format(now) + m.nextId());
        b.addProperty("tradeType", type.equals("充值") ? "1" : "2");
        b.addProperty("tradeTypeStr", type);
        b.addProperty("tradeTypePic", "");
        b.addProperty("tradeDesc", type + "-" + bankName);
        b.addProperty("txnAmtStr", amount);
        b.addProperty("txnAmtColor", amount.startsWith("+") ? "#FF6A00" : "#4C4C4C");
        b.addProperty("tradeDate", new java.text.SimpleDateFormat("yyyy年MM月").format(now));
        b.addProperty("tradeDateStr", new java.text.SimpleDateFormat("MM-dd HH:mm").format(now));
        b.addProperty("orderStatusStr", status);
        b.addProperty("status", 1);
        JsonArray lines = new JsonArray();
        String[][] rows = {{"交易类型", type}, {"银行卡", bankName + "(" + cardTail + ")"}, {"交易状态", status},
                {"交易时间", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)}, {"交易单号", b.get("transNo").getAsString()}};
        for (String[] r : rows) {
            JsonObject line = new JsonObject();
            line.addProperty("keyName", r[0]);
            line.addProperty("keyValue", r[1]);
            lines.add(line);
        }
        b.add("orderDetailList", lines);
        return b;
    }

    /** A page of bills: all of them on the first page (bills are few). */
    static JsonObject billPage(Call call, List<JsonObject> bills) {
        JsonArray list = new JsonArray();
        int pageNo = Integer.parseInt(call.param("pageNo", "1"));
        synchronized (of(call.state())) {
            if (pageNo <= 1) {
                for (JsonObject b : bills) {
                    JsonObject row = b.deepCopy();
                    row.remove("orderDetailList");
                    list.add(row);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("total", bills.size());
            page.addProperty("pageNo", pageNo);
            page.addProperty("pageSize", 20);
            return page;
        }
    }

    static JsonObject billOf(Call call, List<JsonObject> bills) throws Reply.ApiError {
        String transNo = call.need("transNo");
        synchronized (of(call.state())) {
            for (JsonObject b : bills) {
                if (b.get("transNo").getAsString().equals(transNo)) return b;
            }
        }
        throw Reply.fail("账单不存在");
    }

    static String bankName(String bankCode) throws Reply.ApiError {
        for (String[] b : BANKS) {
            if (b[0].equals(bankCode)) return b[1];
        }
        throw Reply.fail("不支持该银行");
    }

    static void checkEWalletCode(MoneyState m, State.Account a, String mobile, String code) throws Reply.ApiError {
        String[] sent = m.ewalletSmsCodes.get(a.uid);
        if (sent == null || !sent[0].equals(mobile) || !sent[1].equals(code)) throw Reply.fail("验证码错误");
        m.ewalletSmsCodes.remove(a.uid);
    }

    static JsonObject ewalletCard(MoneyState m, String bankName, String cardNo) throws Reply.ApiError {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) throw Reply.fail("银行卡号格式错误");
        String tail = cardNo.substring(cardNo.length() - 4);
        JsonObject c = new JsonObject();
        c.addProperty("id", m.nextId());
        c.addProperty("bankShortName", bankName);
        c.addProperty("cardNo", cardNo);
        c.addProperty("suffix", tail);
        c.addProperty("cardNoDesc", "**** **** **** " + tail);
        c.addProperty("payCardType", "1");
        c.addProperty("payCardTypeDesc", "储蓄卡");
        c.addProperty("payable", true);
        c.addProperty("bankLogoUrl", "");
        return c;
    }

    static EWallet openEWallet(Call call) throws Reply.ApiError {
        EWallet w = of(call.state()).ewallet(call.requireUser().uid);
        if (w.status != 7) throw Reply.fail("您还没有开通钱包");
        return w;
    }

    static JsonObject ewalletCardOf(EWallet w, String cardId) throws Reply.ApiError {
        for (JsonObject c : w.cards) {
            if (c.get("id").getAsString().equals(cardId)) return c;
        }
        throw Reply.fail("请选择银行卡");
    }

    static BigDecimal ewalletAmount(String text) throws Reply.ApiError {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw Reply.fail("金额格式错误");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw Reply.fail("金额格式错误");
        return amount.setScale(2);
    }

    /** A field as the app's AES-128 encrypts it (upper-case hex of AES/ECB with Crypto.DATA_KEY). */
    static String encryptData(String text) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    Crypto.DATA_KEY.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----- the partner bank's electronic account: apply with the ID card, face check, bank card, activate

    private void registerSrcb(Routes routes) {
        routes.on("/SRCBWalletDetail", call -> {
            SrcbAccount b = srcb(call);
            JsonObject o = new JsonObject();
            o.addProperty("status", b.status == 7 || b.status == 8 ? b.status : 1);
            o.addProperty("amount", b.balance.toPlainString());
            o.addProperty("balance", b.balance.toPlainString());
            return o;
        });
        routes.on("/SRCBWalletBillList", call -> billPage(call, srcbApplied(call, 7).bills));
        routes.on("/SRCBWalletBillDetail", call -> billOf(call, srcbApplied(call, 7).bills));
        routes.on("/SRCBWalletMyBankCardList", call -> {
            SrcbAccount b = srcbApplied(call, 7);
            JsonArray cards = new JsonArray();
            cards.add(b.card);
            JsonObject o = new JsonObject();
            o.add("cards", cards);
            JsonObject own = ewalletCard(of(call.state()), "上海农商银行", b.accountNo);
            own.addProperty("backgroundUrl", "");
            o.add("electricCard", own);
            return o;
        });
        routes.on("/SRCBWalletWithdrawal", call -> {
            SrcbAccount b = srcbApplied(call, 7);
            MoneyState m = of(call.state());
            BigDecimal amount = ewalletAmount(call.need("amount"));
            synchronized (m) {
                if (!b.card.get("id").getAsString().equals(call.need("cardId"))) throw Reply.fail("请选择银行卡");
                if (amount.compareTo(b.balance) > 0) throw Reply.fail("可提现余额不足");
                b.balance = b.balance.subtract(amount);
                b.bills.add(0, bill(m, "提现", b.bankName, b.card.get("suffix").getAsString(), "-" + amount.toPlainString(), "银行处理中"));
            }
            return "";
        });
        routes.on("/SRCBWalletRuleData", call -> {
            srcb(call);
            JsonObject o = new JsonObject();
            o.addProperty("subtitle", "开通上海农商银行三类电子账户，需上传身份证、通过人脸验证并绑定一张本人银行卡");
            JsonArray rules = new JsonArray();
            JsonObject rule = new JsonObject();
            rule.addProperty("key", "电子账户服务协议");
            rule.addProperty("value", call.state().fileUrl("srcb_rule.html"));
            rules.add(rule);
            o.add("resultList", rules);
            return o;
        });
        routes.on("/SRCBWalletLocationAvailable", call -> {
            srcb(call);
            double lat = Double.parseDouble(call.need("lat")), lng = Double.parseDouble(call.need("lng"));
            if (lat < 18 || lat > 54 || lng < 73 || lng > 135) throw Reply.fail("当前位置暂不支持开户");
            return "310000";
        });
        routes.on("/SRCBWalletJobTypeList", call -> {
            srcb(call);
            JsonArray list = new JsonArray();
            for (String[] j : JOBS) {
                JsonObject o = new JsonObject();
                o.addProperty("industryCode", j[0]);
                o.addProperty("industryName", j[1]);
                list.add(o);
            }
            return list;
        });
        routes.on("/SRCBWalletUploadIDCard", call -> {
            State.Account a = call.requireUser();
            srcb(call);
            call.need("id_front");
            call.need("id_back");
            String[] id = idCard(call, a);
            JsonObject o = new JsonObject();
            o.addProperty("name", id[0]);
            o.addProperty("idNumber", id[1]);
            o.addProperty("idType", "00");
            o.addProperty("sex", id[1].charAt(16) % 2 == 1 ? 1 : 2);
            o.addProperty("address", "上海市徐汇区");
            o.addProperty("validity", "20200101-20400101");
            return o;
        });
        routes.on("/SRCBWalletOpenApply", call -> {
            State.Account a = call.requireUser();
            SrcbAccount b = srcb(call);
            String[] id = idCard(call, a);
            if (!id[1].equals(Crypto.decryptData(call.need("id_no")))) throw Reply.fail("证件号码与身份证不一致");
            String name = Crypto.decryptData(call.need("custom_name"));
            synchronized (of(call.state())) {
                if (b.status == 7 || b.status == 8) throw Reply.fail("您已开通电子账户");
                b.name = name;
                b.idNo = id[1];
                b.bizCode = "B" + of(call.state()).nextId();
                b.status = 5;
            }
            JsonObject o = new JsonObject();
            o.addProperty("bizCode", b.bizCode);
            return o;
        });
        Routes.Handler step = call -> {
            srcbApplied(call, 5);
            return "";
        };
        routes.on("/SRCBWalletOpenIdentityAuth", step);
        routes.on("/SRCBWalletOpenCustomAddInfoSubmit", step);
        routes.on("/SRCBWalletAuthenticationApply", call -> {
            srcb(call);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", call.state().newToken());
            o.addProperty("work_flow", "[{'code':'fld','attr':''}]");
            o.addProperty("random", call.state().newToken());
            o.addProperty("stream", call.state().newToken().substring(0, 12));
            o.addProperty("code", "0");
            return o;
        });
        routes.on("/SRCBWalletAuthenticationSubmit", call -> {
            SrcbAccount b = srcbApplied(call, 5);
            String data = call.need("data");
            String[] card;
            try {
                String hash = java.util.Base64.getEncoder().encodeToString(
                        java.security.MessageDigest.getInstance("SHA-1").digest(data.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                if (!hash.equals(call.need("hash"))) throw Reply.fail("认证数据校验失败");
                com.google.gson.JsonArray values = com.google.gson.JsonParser.parseString(
                        new String(java.util.Base64.getDecoder().decode(data), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
                card = new String[]{values.get(3).getAsString(), values.get(4).getAsString()};
            } catch (java.security.GeneralSecurityException | RuntimeException e) {
                throw Reply.fail("人脸验证未通过");
            }
            if (!card[0].equals(b.name) || !card[1].equals(b.idNo)) throw Reply.fail("人脸验证未通过");
            synchronized (of(call.state())) {
                b.status = 6;
            }
            JsonObject o = new JsonObject();
            o.addProperty("auth_code", "10000");
            o.addProperty("face_code", "10000");
            o.addProperty("face_info", "人像比对结果: 证件本人");
            o.addProperty("idc_code", "10000");
            o.addProperty("idc_info", "证件查询结果: 有效");
            o.addProperty("trans_id", call.need("uuid"));
            return o;
        });
        routes.on("/SRCBWalletOpenSubmit", call -> {
            SrcbAccount b = srcbApplied(call, 6);
            String cardNo = call.need("card_no");
            if (!cardNo.matches("\\d{16,19}")) throw Reply.fail("银行卡号格式错误");
            String phone = call.need("phone_no");
            if (!phone.matches("1\\d{10}")) throw Reply.fail("手机号格式错误");
            synchronized (of(call.state())) {
                b.cardNo = cardNo;
                b.bankName = call.need("bank_name");
                b.phone = phone;
                b.card = ewalletCard(of(call.state()), b.bankName, cardNo);
                b.accountNo = String.format("6231%015d", of(call.state()).nextId());
                b.status = 8;
            }
            JsonObject o = new JsonObject();
            o.addProperty("customId", b.bizCode);
            return o;
        });
        routes.on("/SRCBWalletActivatePrecheck", call -> {
            SrcbAccount b = srcbApplied(call, 8);
            JsonObject o = new JsonObject();
            // 1: the bound card is signed for transfers, activation goes on; else it is signed first by a code
            o.addProperty("status", b.signed ? 1 : 0);
            o.addProperty("cardNo", b.cardNo);
            o.addProperty("phoneNo", b.phone);
            o.addProperty("customId", b.bizCode);
            return o;
        });
        routes.on("/SRCBWalletSignSMS", call -> {
            SrcbAccount b = srcbApplied(call, 8);
            synchronized (of(call.state())) {
                if (!b.cardNo.equals(call.need("card_no")) || !b.phone.equals(call.need("phone_no"))
                        || !b.bizCode.equals(call.need("custom_id"))) {
                    throw Reply.fail("银行卡信息与开户信息不一致");
                }
                b.signCode = String.format("%06d", (int) (Math.random() * 1000000));
            }
            JsonObject o = new JsonObject();
            o.addProperty("sign_pay_flag", "1");
            return o;
        });
        routes.on("/SRCBWalletSignConfrirm", call -> {
            SrcbAccount b = srcbApplied(call, 8);
            synchronized (of(call.state())) {
                if (!b.cardNo.equals(call.need("card_no")) || !b.bizCode.equals(call.need("custom_id"))) {
                    throw Reply.fail("银行卡信息与开户信息不一致");
                }
                if (b.signCode == null || !"1".equals(call.param("sign_pay_flag"))) throw Reply.fail("请先获取验证码");
                if (!b.signCode.equals(call.need("phone_token"))) throw Reply.fail("验证码错误");
                b.signCode = null;
                b.signed = true;
            }
            JsonObject o = new JsonObject();
            o.addProperty("sign_pay_flag", "1");
            return o;
        });
        routes.on("/SRCBWalletActivate", call -> {
            SrcbAccount b = srcbApplied(call, 8);
            synchronized (of(call.state())) {
                if (!b.signed) throw Reply.fail("请先完成银行卡签约");
                // the bank moves one cent from the bound card into the account
                b.balance = b.balance.add(new BigDecimal("0.01"));
                b.bills.add(0, bill(of(call.state()), "充值", b.bankName, b.cardNo.substring(b.cardNo.length() - 4), "+0.01", "成功"));
                b.status = 7;
            }
            return "";
        });
    }

    /** The user's account at the partner bank, which must be offered to the user. */
    static SrcbAccount srcb(Call call) throws Reply.ApiError {
        State.Account a = call.requireUser();
        MoneyState m = of(call.state());
        synchronized (m) {
            SrcbAccount b = m.srcbAccounts.get(a.uid);
            if (b == null) throw Reply.fail("您所在的学校暂未开通该服务");
            return b;
        }
    }

    /** The account in the given step of its opening, named by its biz code where the call names one. */
    static SrcbAccount srcbApplied(Call call, int status) throws Reply.ApiError {
        SrcbAccount b = srcb(call);
        String bizCode = call.param("biz_code");
        synchronized (of(call.state())) {
            if (b.status != status || bizCode != null && !bizCode.equals(b.bizCode)) throw Reply.fail("开户申请已失效，请重新申请");
        }
        return b;
    }

    /** What the bank reads off the user's ID card photos. */
    static String[] idCard(Call call, State.Account a) throws Reply.ApiError {
        MoneyState m = of(call.state());
        synchronized (m) {
            String[] id = m.idCards.get(a.uid);
            if (id == null) throw Reply.fail("未识别到身份证信息，请重新拍摄");
            return id;
        }
    }
}
