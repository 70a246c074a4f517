/*
 * Keeps the recommend list screen's ownership marks in step with local storage by reacting to
 * three broadcast actions. On sync success it reads the stored membership, stamp and coupon rows
 * through the activity's databaseManager. Each list entry that matches a stored row gets Owner set
 * to "10", and then the adapter bound to that list is notified. On a contents refresh carrying an
 * "issue" event, it looks up only the one id it was given and updates matching entries the same
 * way. On GO_OTHER_ACTIVITY it finishes the activity. All lists, adapters and storage access
 * belong to the activity; the receiver keeps no state of its own.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVCQ23Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ18Entry;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 동기화 완료, 컨텐츠 갱신, 화면 이동 이벤트 수신 처리<br>
 * 로컬 저장 정보에 따라 멤버십/쿠폰 목록의 보유 상태 갱신
 *
 */
class ContentsRefreshReceiver extends BroadcastReceiver {
    /**
     * 외부 인스턴스 참조
     */
    final RecommendCountentListActivity recommendContentListActivity;

    /**
     * Keeps the activity whose membershipList, coupon lists, adapters and databaseManager every
     * branch below reads and changes.
     */
    ContentsRefreshReceiver(final RecommendCountentListActivity recommendContentListActivity) {
        this.recommendContentListActivity = recommendContentListActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared with three literal actions; any other action falls through with
        // nothing changed.
        String action = intent.getAction();

        // Sync success runs three independent passes: membership, then stamp, then coupon. Each
        // pass only ever sets Owner and never clears it, so a mark from an earlier pass survives a
        // later one.
        if (action.equals("com.priralio.usimsvcm.ACTION_SYNC_SUCCESS")) {
            // Check Sync Status
            ArrayList<HashMap<String, Object>> storedHolding;
            ArrayList<HashMap<String, Object>> storedCard;

            String holdingId;
            String cardId;
            String couponId;
            String couponKey;

            // Check local storage of Membership
            storedHolding = recommendContentListActivity.databaseManager.requestDataBase(RequestTypeDb.readMembership, null);

            // With no stored membership rows the whole pass is skipped, adapter notification
            // included; the same holds when the list itself is null or empty.
            if ((storedHolding != null) && (!storedHolding.isEmpty())) {
                if ((recommendContentListActivity.membershipList != null) && (!recommendContentListActivity.membershipList.isEmpty())) {
                    // Each list entry scans all stored rows, so the cost is list size times row
                    // count. For example, with stored CardId values "A" and "B", an entry whose Id
                    // is "B" is compared with "A", then marked on "B".
                    for (int listIndex = 0; listIndex < recommendContentListActivity.membershipList.size(); listIndex++) {
                        for (int dbIndex = 0; dbIndex < storedHolding.size(); dbIndex++) {
                            // Stored rows key the id as "CardId", while list entries key it as
                            // "Id".
                            holdingId = (String) storedHolding.get(dbIndex).get("CardId");

                            // If a stored row has no CardId, holdingId is null, equals returns
                            // false and the scan moves on.
                            if (recommendContentListActivity.membershipList.get(listIndex).getValue("Id").equals(holdingId)) {
                                // Exist in local storage
                                recommendContentListActivity.membershipList.get(listIndex).setValue("Owner", "10");
                                // Stops at the first matching row, because one match is enough to
                                // mark the entry.
                                break;
                            }
                        }
                    }

                    // Notified once after the whole loop rather than per entry, so the list view
                    // rebinds a single time.
                    recommendContentListActivity.membershipAdapter.notifyDataSetChanged();
                }
            }
            // Check local storage of Membership

            // Check local storage of Card
            storedCard = recommendContentListActivity.databaseManager.requestDataBase(RequestTypeDb.readStamp, null);

            // Stamp rows are applied to membershipList as well, but only to entries whose
            // ContentType is "S" and whose Id equals the stored StampId.
            if ((storedCard != null) && (!storedCard.isEmpty())) {
                if ((recommendContentListActivity.membershipList != null) && (!recommendContentListActivity.membershipList.isEmpty())) {
                    for (int listIndex = 0; listIndex < recommendContentListActivity.membershipList.size(); listIndex++) {
                        for (int dbIndex = 0; dbIndex < storedCard.size(); dbIndex++) {
                            cardId = (String) storedCard.get(dbIndex).get("StampId");

                            if (recommendContentListActivity.membershipList.get(listIndex).getValue("Id").equals(cardId)
                                    && "S".equals(recommendContentListActivity.membershipList.get(listIndex).getValue("ContentType"))) {
                                // Exist in local storage
                                recommendContentListActivity.membershipList.get(listIndex).setValue("Owner", "10");
                                break;
                            }
                        }
                    }

                    // Notifies the same membership adapter again, so it can be refreshed twice in
                    // one sync.
                    recommendContentListActivity.membershipAdapter.notifyDataSetChanged();
                }
            }
            // Check local storage of Card

            // Check local storage of Coupon
            storedCard = recommendContentListActivity.databaseManager.requestDataBase(RequestTypeDb.readCoupon, null);

            // The coupon rows reuse the storedCard variable and are applied to both coupon lists
            // in turn.
            if ((storedCard != null) && (!storedCard.isEmpty())) {
                if ((recommendContentListActivity.secondaryCouponList != null) && (!recommendContentListActivity.secondaryCouponList.isEmpty())) {
                    for (int listIndex = 0; listIndex < recommendContentListActivity.secondaryCouponList.size(); listIndex++) {
                        for (int dbIndex = 0; dbIndex < storedCard.size(); dbIndex++) {
                            couponId = (String) storedCard.get(dbIndex).get("CouponId");
                            // Matching below compares CouponId alone; the key read here plays no
                            // part in it.
                            couponKey = (String) storedCard.get(dbIndex).get("CouponKey");

                            if (recommendContentListActivity.secondaryCouponList.get(listIndex).getValue("CouponId").equals(couponId)) {
                                // Exist in local storage
                                recommendContentListActivity.secondaryCouponList.get(listIndex).setValue("Owner", "10");
                                break;
                            }
                        }
                    }

                    // The secondary list is bound to recommendCouponAdapter.
                    recommendContentListActivity.recommendCouponAdapter.notifyDataSetChanged();
                }

                // Checked independently of the secondary list, so either list may be empty while
                // the other is still updated.
                if ((recommendContentListActivity.primaryCouponList != null) && (!recommendContentListActivity.primaryCouponList.isEmpty())) {
                    for (int listIndex = 0; listIndex < recommendContentListActivity.primaryCouponList.size(); listIndex++) {
                        for (int dbIndex = 0; dbIndex < storedCard.size(); dbIndex++) {
                            couponId = (String) storedCard.get(dbIndex).get("CouponId");
                            couponKey = (String) storedCard.get(dbIndex).get("CouponKey");

                            if (recommendContentListActivity.primaryCouponList.get(listIndex).getValue("CouponId").equals(couponId)) {
                                // Exist in local storage
                                recommendContentListActivity.primaryCouponList.get(listIndex).setValue("Owner", "10");
                                break;
                            }
                        }
                    }

                    // The primary list is bound to locationCouponAdapter.
                    recommendContentListActivity.locationCouponAdapter.notifyDataSetChanged();
                }
            }
            // Check local storage of Coupon

        } else if (action.equals("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH")) {
            // ACTION_CONTENTS_REFRESH
            ArrayList<String> param = intent.getStringArrayListExtra("refreshData");

            // A non-empty list is expected to hold type, id and content type at positions 0, 1 and
            // 2. A null or empty list leaves the screen unchanged.
            if (param != null && param.size() > 0) {
                String type = param.get(0);
                String id = param.get(1);
                String contentsType = param.get(2);

                // Only "issue" events are handled; any other type is ignored.
                if (type.equals("issue")) {
                    // 내부 데이터 갱신
                    if (contentsType.equals("M")) {
                        // Membership
                        ArrayList<HashMap<String, Object>> storedRows = null;
                        // Passing the id narrows the read to that one membership. Only whether a
                        // row comes back matters; its contents are not inspected.
                        storedRows = recommendContentListActivity.databaseManager.requestDataBase(RequestTypeDb.readMembership, id);

                        // If storage has no such row, the list is left as it is.
                        if ((storedRows != null) && (!storedRows.isEmpty())) {
                            if ((recommendContentListActivity.membershipList != null) && (!recommendContentListActivity.membershipList.isEmpty())) {
                                String membershipId = "";
                                String membershipType = "";

                                // No break here, so every entry with the same Id and ContentType
                                // is marked, not just the first.
                                for (int listIndex = 0; listIndex < recommendContentListActivity.membershipList.size(); listIndex++) {
                                    membershipId = recommendContentListActivity.membershipList.get(listIndex).getValue("Id");
                                    membershipType = recommendContentListActivity.membershipList.get(listIndex).getValue("ContentType");

                                    if (membershipId.equals(id) && membershipType.equals(contentsType)) {
                                        // id와 type이 일치함
                                        if (recommendContentListActivity.membershipList.get(listIndex).getValue("Owner").equals("20")) {
                                            Utility.showToast(recommendContentListActivity.context, recommendContentListActivity.getString(R.string.recommend_toast_membership), Toast.LENGTH_SHORT);
                                        }

                                        recommendContentListActivity.membershipList.get(listIndex).setValue("Owner", "10");
                                    }
                                }

                                recommendContentListActivity.membershipAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (contentsType.equals("S")) {
                        // Stamp Card
                        ArrayList<HashMap<String, Object>> storedRows = null;
                        // Stamp lookups use the id in the same way, but a match here shows no
                        // toast.
                        storedRows = recommendContentListActivity.databaseManager.requestDataBase(RequestTypeDb.readStamp, id);

                        if ((storedRows != null) && (!storedRows.isEmpty())) {
                            if ((recommendContentListActivity.membershipList != null) && (!recommendContentListActivity.membershipList.isEmpty())) {
                                String membershipId = "";
                                String membershipType = "";

                                for (int listIndex = 0; listIndex < recommendContentListActivity.membershipList.size(); listIndex++) {
                                    membershipId = recommendContentListActivity.membershipList.get(listIndex).getValue("Id");
                                    membershipType = recommendContentListActivity.membershipList.get(listIndex).getValue("ContentType");

                                    if (membershipId.equals(id) && membershipType.equals(contentsType)) {
                                        // id와 type이 일치함
                                        recommendContentListActivity.membershipList.get(listIndex).setValue("Owner", "10");
                                    }
                                }

                                recommendContentListActivity.membershipAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (contentsType.equals("C")) {
                        // Coupon

                        String couponId = "";
                        String couponKey = "";

                        // The id may carry a key after an underscore. For example, "C123_K9" gives
                        // couponId "C123" and couponKey "K9", while plain "C123" gives key "".
                        if (param.get(1).contains("_")) {
                            String[] storeArray = param.get(1).split("_");

                            couponId = storeArray[0];
                            couponKey = storeArray[1];

                        } else {
                            couponId = param.get(1);
                            couponKey = "";
                        }

                        ArrayList<HashMap<String, Object>> storedRows = null;
                        // The lookup receives the id and key as a two-element list, in that order.
                        ArrayList<String> lookupParams = new ArrayList<>();
                        lookupParams.add(couponId);
                        lookupParams.add(couponKey);

                        // Member status "10" selects the readSimpleCoupon query; any other status
                        // uses readCoupon with the same parameters.
                        if (recommendContentListActivity.databaseManager.getMemberStatus().equals("10")) {
                            storedRows = recommendContentListActivity.databaseManager.requestDataBase(RequestTypeDb.readSimpleCoupon, lookupParams);
                        } else {
                            storedRows = recommendContentListActivity.databaseManager.requestDataBase(RequestTypeDb.readCoupon, lookupParams);
                        }

                        // Any stored row marks matching entries in both coupon lists. Matching is
                        // by couponId alone, and every matching entry is marked.
                        if ((storedRows != null) && (!storedRows.isEmpty())) {
                            String tempId = "";

                            if ((recommendContentListActivity.primaryCouponList != null) && (!recommendContentListActivity.primaryCouponList.isEmpty())) {
                                for (int listIndex = 0; listIndex < recommendContentListActivity.primaryCouponList.size(); listIndex++) {
                                    tempId = recommendContentListActivity.primaryCouponList.get(listIndex).getValue("CouponId");

                                    if (tempId.equals(couponId)) {
                                        recommendContentListActivity.primaryCouponList.get(listIndex).setValue("Owner", "10");
                                    }
                                }

                                // The primary coupon list refreshes through locationCouponAdapter,
                                // the same pairing the sync pass uses.
                                recommendContentListActivity.locationCouponAdapter.notifyDataSetChanged();
                            }

                            if ((recommendContentListActivity.secondaryCouponList != null) && (!recommendContentListActivity.secondaryCouponList.isEmpty())) {
                                for (int listIndex = 0; listIndex < recommendContentListActivity.secondaryCouponList.size(); listIndex++) {
                                    tempId = recommendContentListActivity.secondaryCouponList.get(listIndex).getValue("CouponId");

                                    if (tempId.equals(couponId)) {
                                        recommendContentListActivity.secondaryCouponList.get(listIndex).setValue("Owner", "10");
                                    }
                                }

                                // The secondary coupon list refreshes through
                                // recommendCouponAdapter.
                                recommendContentListActivity.recommendCouponAdapter.notifyDataSetChanged();
                            }
                        }
                        // Coupon

                    }
                }
            }
        }else if(action.equals("com.priralio.usimsvcm.GO_OTHER_ACTIVITY")){
            // Closes this screen whenever another screen is being opened.
            recommendContentListActivity.finish();
        }
    }
}
