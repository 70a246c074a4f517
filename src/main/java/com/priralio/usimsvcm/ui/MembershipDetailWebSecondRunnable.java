/*
 * Opens the third membership web activity for a url passed in by page script, but only once the
 * url passes a host check against the activity's pageUrl. The title comes from one of three string
 * resources chosen by type. The intent also carries the activity's encrypt and token values.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;

import com.priralio.usimsvcm.R;

class MembershipDetailWebSecondRunnable implements Runnable {
    final MembershipDetailWebSecondJsBridge owner;
    private final String url;
    private final int type;

    MembershipDetailWebSecondRunnable(MembershipDetailWebSecondJsBridge owner, int type, String url) {
        this.owner = owner;
        this.type = type;
        this.url = url;
    }

    @Override
    public void run() {
        String title = "";
        // Types other than 0, 1 and 2 leave the title empty, but they do not stop the activity
        // from opening.
        if(type == 0) {
            title = owner.activity.getString(R.string.myl_point);
        } else if(type == 1) {
            title = owner.activity.getString(R.string.historyfilter_usedraffle);
        } else if(type == 2) {
            title = owner.activity.getString(R.string.historyfilter_usefirstcome);
        }
        // The url opens only if it is non-empty and its host matches the page this activity
        // shows (the url it received is a template of that page, with the domain left open).
        if(url != null && !url.isEmpty() && isSameSite(url, owner.activity.pageUrl)) {
            Intent subintent = new Intent(owner.activity.context, MembershipDetailWebThirdActivity.class);
            subintent.putExtra("title_name", title);
            subintent.putExtra("url", url);
            subintent.putExtra("encrypt", owner.activity.encrypt);
            subintent.putExtra("token", owner.activity.token);
            owner.activity.startActivity(subintent);
        }
    }

    private static boolean isSameSite(String target, String base) {
        if(target == null || base == null) {
            return false;
        }
        Uri targetUri = Uri.parse(target);
        Uri baseUri = Uri.parse(base);
        String targetScheme = targetUri.getScheme();
        String targetHost = targetUri.getHost();
        // A url without a scheme or host, such as a relative path, fails the check, and so does a
        // base without a host.
        if(targetScheme == null || targetHost == null || baseUri.getHost() == null) {
            return false;
        }
        if(!targetScheme.equalsIgnoreCase("https") && !targetScheme.equalsIgnoreCase(baseUri.getScheme())) {
            return false;
        }
        // Hosts are compared whole and ignoring case, so m.example.com does not match example.com.
        // Ports and paths are never compared.
        return targetHost.equalsIgnoreCase(baseUri.getHost());
    }
}
