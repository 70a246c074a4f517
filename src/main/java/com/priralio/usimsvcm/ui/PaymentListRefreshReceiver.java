/*
 * Switches which payment item counts as main when ACTION_CONTENTS_REFRESH arrives with a
 * main-switch request. It reads service type, item id and OrderItemType from "refreshData". Within
 * that type, it sets MainState "1" on the item with the given id and "0" on every other item;
 * items of other types are untouched. Transport items ("T") then trigger requestChipData, while
 * other types only notify the adapter.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

class PaymentListRefreshReceiver extends BroadcastReceiver {
    /**
     * 외부 인스턴스 참조
     */
    final PaymentListActivity paymentListActivity;

    PaymentListRefreshReceiver(final PaymentListActivity paymentListActivity) {
        this.paymentListActivity = paymentListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            /* Target(Main) 전환 대상 아이템 조회 */
            ArrayList<String> param = intent.getStringArrayListExtra("refreshData");

            // Expects at least three entries in this order: service type, item id and
            // OrderItemType.
            String serviceType = param.get(0);  // "main_transportcard", "main_creditcard"
            String reqId = param.get(1);  // 아이템 id
            String reqType = param.get(2); // OrderItemType

            // Main 전환 대상만 처리
            if(!(serviceType.equals("main_transportcard") || serviceType.equals("main_creditcard")) ||                  
            		TextUtils.isEmpty(reqId) || TextUtils.isEmpty(reqType)) {
                // Stops here for any other service type or an empty id or type, leaving every
                // MainState unchanged.
                return;
            }

            // 화면 새로고침 (Data 캐쉬 업데이트)
            for (int setIndex = 0; setIndex < paymentListActivity.itemList.size(); setIndex++) {

                // 타입이 동일한 경우
                if ( ((String) ((HashMap) paymentListActivity.itemList.get(setIndex)).get("OrderItemType")).equals(reqType) ) {

                    // 동일한 id의 아이템
                    if ( ((String) ((HashMap) paymentListActivity.itemList.get(setIndex)).get("ItemId")).equals(reqId) ) {
                        ((HashMap) paymentListActivity.itemList.get(setIndex)).put("MainState", "1"); // Main 전환 한다.
                    }
                    else {
                        ((HashMap) paymentListActivity.itemList.get(setIndex)).put("MainState", "0");// 아니면 Main 해제 한다.
                    }
                }
            }

            // For type "T" the adapter is not notified here; the refresh goes through
            // requestChipData instead.
            if(reqType.equals("T")) {
            	// The id is upper-cased first, so "d4100000030001" also selects 104; every other
            	// id selects 108.
            	if(reqId.toUpperCase().equals("D4100000030001")){ // id는 대문자로 변환하여 비교
            		paymentListActivity.requestChipData(104, null);
            	}
            	else {
            		paymentListActivity.requestChipData(108, null);
            	}
            	             
            } else {
            	
            	// The adapter may not exist yet, in which case only the cached MainState values
            	// change.
            	if(paymentListActivity.paymentAdapter != null){
               	 paymentListActivity.paymentAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
