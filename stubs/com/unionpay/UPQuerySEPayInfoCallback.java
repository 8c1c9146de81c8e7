// Stand-in for the UnionPay SDK: the answer to a query for a phone-maker wallet (Samsung Pay ...).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
