/*
 * Runs, via the activity's handler, the membership creation request sent from the web page's
 * JavaScript. It parses a "&"-separated string of key=value pieces into the activity's fields,
 * then picks the next step: the address input dialog, the extra input view, or a direct
 * registration submit.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.util.DebugMsg;

class CreateMembershipRunnable implements Runnable {
    private final String data;
    CreateMembershipRunnable(MembershipProvisionJsBridge jsBridge, String data) {
        this.jsBridge = jsBridge;
        this.data = data;
    }

    @Override
    public void run() {

        String data = this.data;

        DebugMsg.d( "CHECKS", "[CHECKS] JavaScriptExtention / CreatMembership = " + this.data );

        // String.split never returns null, so the block always runs; an empty string yields a
        // single empty piece that matches no key.
        String splitData[] = data.split( "&" );

        if( splitData != null )
        {
            // These two are cleared first, so a key absent from this request leaves them empty
            // rather than holding a value from an earlier call; needEtc306 is not cleared here.
            jsBridge.activity.needAddress = "";
            jsBridge.activity.needEtcType = "";

            for(int i = 0 ; i < splitData.length ; i++)
            {

                // Each fixed offset is the length of its key: "CardId=" has 7 characters, so
                // "CardId=123" gives "123". The offset counts from the start of the piece, not
                // from where indexOf found the key.
                if( splitData[i].indexOf( "CardId=" ) > -1 )
                {
                    jsBridge.activity.membershipId = splitData[i].substring( 7 );
                }
                else if( splitData[i].indexOf( "YackId=" ) > -1 )
                {
                    jsBridge.activity.yackId = splitData[i].substring( 7 );
                }
                else if( splitData[i].indexOf( "YackYn=" ) > -1 )
                {
                    jsBridge.activity.yackYn = splitData[i].substring( 7 );
                }
                else if( splitData[i].indexOf( "NeedAddr=" ) > -1 )
                {
                    jsBridge.activity.needAddress = splitData[i].substring( "NeedAddr=".length() );
                }
                else if( splitData[i].indexOf( "NeedEtc=" ) > -1 )
                {
                    jsBridge.activity.needEtcType = splitData[i].substring( 8 );

                }
                else if( splitData[i].indexOf( "NeedEtc306=" ) > -1 )
                {
                    // "NeedEtc306=" does not contain "NeedEtc=", so the earlier branch never
                    // catches it.
                    jsBridge.activity.needEtc306 = splitData[i].substring( 11 );

                }
            }

            // The address comes first: with NeedAddr=Y the dialog is shown even when NeedEtc is
            // set. Otherwise a non-empty NeedEtc switches to view 2, and only when neither is
            // asked for is the registration submitted.
            if(jsBridge.activity.needAddress.equals( "Y" ) ) {
                jsBridge.activity.showDialogByTag( "address_email_input_noti", null );
            }
            else if(jsBridge.activity.needEtcType != null && !jsBridge.activity.needEtcType.isEmpty() ) {
                jsBridge.activity.switchView( 2 );
            }
            else {
                jsBridge.activity.submitMembershipRegistration();
            }

            DebugMsg.d( "CHECKS", "[CHECKS] JavaScriptExtention / CreatMembership = " + this.data );
        }
    }

    final MembershipProvisionJsBridge jsBridge;
}
