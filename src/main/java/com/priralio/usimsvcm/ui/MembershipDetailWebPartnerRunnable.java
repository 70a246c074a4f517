/*
 * Runs on the activity's handler once page script asks for a partner page. It picks a partner url
 * string resource by type and opens the web sub activity with that url, a title and the activity's
 * encrypt and token values.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;

import com.priralio.usimsvcm.R;

class MembershipDetailWebPartnerRunnable implements Runnable {
    final MembershipDetailWebJsBridge owner;
    private final int type;

    MembershipDetailWebPartnerRunnable(MembershipDetailWebJsBridge owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        String url = "";
        // Types outside 0 to 2 keep url empty, so no activity starts.
        if(type == 0) {
            url = owner.activity.getString(R.string.membershipdetail_uplusxcoupon_url);
        } else if(type == 1) {
            url = owner.activity.getString(R.string.membershipdetail_uplusbox_url);
        } else if(type == 2) {
            url = owner.activity.getString(R.string.membershipdetail_maplebiz_url);
        }
        if(!url.isEmpty()) {
            // Unlike the first web screen's runnable, no wallet parameter or extra is passed.
            Intent subintent = new Intent(owner.activity.context, MembershipDetailWebSubActivity.class);
            subintent.putExtra("title_name", owner.activity.getString(R.string.membershipdetail_title) + " " + owner.activity.getString(R.string.membership_partner));
            subintent.putExtra("url", url);
            subintent.putExtra("encrypt", owner.activity.encrypt);
            subintent.putExtra("token", owner.activity.token);
            owner.activity.startActivity(subintent);
        }
    }
}
