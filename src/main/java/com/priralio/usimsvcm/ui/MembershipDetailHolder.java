/*
 * Holds only a reference to the membership detail activity it is built with.
 */
package com.priralio.usimsvcm.ui;

final class MembershipDetailHolder {
    final MembershipDetailActivity activity;

    MembershipDetailHolder(MembershipDetailActivity activity) {
        this.activity = activity;
    }
}
