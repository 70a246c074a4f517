/*
 * Runs on the activity's handler after page script asks for a partner page. It maps the requested
 * type to a partner url string resource. It then starts the second web activity with that url, the
 * activity's encrypt and token values, a wallet parameter string and the extra "wallet".
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

import com.priralio.usimsvcm.R;

class MembershipDetailWebFirstPartnerRunnable implements Runnable {
    final MembershipDetailWebFirstJsBridge owner;
    private final int type;

    MembershipDetailWebFirstPartnerRunnable(MembershipDetailWebFirstJsBridge owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        String url = "";
        String para = owner.activity.getString(R.string.membershipdetail_walet_parameter);
        // Types 0, 1 and 2 each pick one url; any other value leaves url empty and nothing is
        // started.
        if(type == 0) {
            url = owner.activity.getString(R.string.membershipdetail_uplusxcoupon_url);
        } else if(type == 1) {
            url = owner.activity.getString(R.string.membershipdetail_uplusbox_url);
        } else if(type == 2) {
            url = owner.activity.getString(R.string.membershipdetail_maplebiz_url);
        }
        if(!url.isEmpty()) {
            Intent subintent = new Intent(owner.activity.context, MembershipDetailWebSecondActivity.class);
            // The title joins the detail title and the partner label with a single space.
            subintent.putExtra("title_name", owner.activity.getString(R.string.membershipdetail_title) + " " + owner.activity.getString(R.string.membership_partner));
            subintent.putExtra("url", url);
            subintent.putExtra("encrypt", owner.activity.encrypt);
            subintent.putExtra("token", owner.activity.token);
            subintent.putExtra("parameter", para);
            subintent.putExtra("extra", "wallet");
            owner.activity.startActivity(subintent);
        }
    }
}
