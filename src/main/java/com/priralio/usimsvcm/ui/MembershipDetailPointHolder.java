/*
 * Holds only the point detail activity given to its constructor, with no behaviour.
 */
package com.priralio.usimsvcm.ui;

final class MembershipDetailPointHolder {
    final MembershipDetailPointActivity activity;

    MembershipDetailPointHolder(MembershipDetailPointActivity activity) {
        this.activity = activity;
    }
}
