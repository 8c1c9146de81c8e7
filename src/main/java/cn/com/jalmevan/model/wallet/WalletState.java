package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

public class WalletState implements Serializable {

}
