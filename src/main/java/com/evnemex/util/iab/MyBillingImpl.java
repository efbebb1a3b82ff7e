/*
 * Wraps a BillingClient for one activity. initialize must run before billingClient is used, since
 * it builds the client with this object as the purchase listener and starts the asynchronous
 * connection.
 */
package com.evnemex.util.iab;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class MyBillingImpl implements PurchasesUpdatedListener, ConsumeResponseListener {
    /**
     * Null until initialize runs; it is public so callers can use the client directly.
     */
    public BillingClient billingClient;
    Activity activity;


    public MyBillingImpl(Activity activity) {
        this.activity = activity;
    }

    public void initialize(){
        // setListener(this) routes purchase results to onPurchasesUpdated in this object.
        billingClient = BillingClient.newBuilder(this.activity)
                .setListener(this)
                .build();
        // startConnection returns at once; setup and disconnect are reported later through these
        // listener callbacks.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String s) {

    }
    public void consumePurchase(String purchaseToken){
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
    }

}
