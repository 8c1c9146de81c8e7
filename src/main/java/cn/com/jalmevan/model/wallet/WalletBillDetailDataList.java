package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

public class WalletBillDetailDataList implements Serializable {

}
