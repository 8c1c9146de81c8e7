// Stand-in for the Kuaiqian fused pay SDK: the app's receiver of payment outcomes.
package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
