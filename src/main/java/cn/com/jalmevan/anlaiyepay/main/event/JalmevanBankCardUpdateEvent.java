package cn.com.jalmevan.anlaiyepay.main.event;

//银行卡数据更新
public class JalmevanBankCardUpdateEvent {
}
