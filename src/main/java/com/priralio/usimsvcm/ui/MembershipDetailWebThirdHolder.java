/*
 * Holds only the third web activity passed to its constructor, with no behaviour of its own.
 */
package com.priralio.usimsvcm.ui;

final class MembershipDetailWebThirdHolder {
    final MembershipDetailWebThirdActivity activity;

    MembershipDetailWebThirdHolder(MembershipDetailWebThirdActivity activity) {
        this.activity = activity;
    }
}
