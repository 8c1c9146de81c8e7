// Stand-in for the Kuaiqian fused pay SDK: starts payments and reads their outcome.
package com.kuaiqian.fusedpay.sdk;

import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;

public interface IFusedPayApi {
    void pay(FusedPayRequest request);

    boolean handleIntent(Intent intent, IFusedPayEventHandler handler);
}
