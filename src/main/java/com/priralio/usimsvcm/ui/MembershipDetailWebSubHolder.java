/*
 * Holds only the web sub activity passed to its constructor, with no behaviour.
 */
package com.priralio.usimsvcm.ui;

final class MembershipDetailWebSubHolder {
    final MembershipDetailWebSubActivity activity;

    MembershipDetailWebSubHolder(MembershipDetailWebSubActivity activity) {
        this.activity = activity;
    }
}
