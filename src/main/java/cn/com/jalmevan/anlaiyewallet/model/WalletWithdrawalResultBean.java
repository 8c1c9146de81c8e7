package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * The result of a wallet withdrawal handed to its progress page (the wallet's callers add its members).
 */
public class WalletWithdrawalResultBean implements Serializable {
}
