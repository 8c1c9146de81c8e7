/*
 * Groups the wallet's card list with one separate electricCard. Neither field has a
 * SerializedName, so the JSON keys match the field names, and both stay null until set.
 */
package cn.com.jalmevan.anlaiyewallet.model;

import cn.com.jalmevan.anlaiyepay.model.BankCardBean;

import java.util.ArrayList;

/**
 * 钱包里面的银行卡数据
 */
public class WalletBankCardData {

    private ArrayList<BankCardBean> cards;
    private BankCardBean electricCard;

    public BankCardBean getElectricCard() {
        return electricCard;
    }

    public void setElectricCard(BankCardBean electricCard) {
        this.electricCard = electricCard;
    }

    public ArrayList<BankCardBean> getCards() {
        return cards;
    }

    public void setCards(ArrayList<BankCardBean> cards) {
        this.cards = cards;
    }
}
