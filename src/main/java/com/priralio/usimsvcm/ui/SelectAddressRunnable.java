/*
 * Applies an address chosen in the web page's address picker to the membership form, then closes
 * dialog 0. The data is split at the first "&" into a zip code part and an address part. The zip
 * code is stored without hyphens, and the address fills one of two input pairs chosen by
 * pickerTarget.
 */
package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.R;

class SelectAddressRunnable implements Runnable {
    SelectAddressRunnable(MembershipProvisionJsBridge jsBridge, String addressData) {
        this.jsBridge = jsBridge;
        this.addressData = addressData;
    }

    @Override
    public void run() {
        String data = this.addressData;

        // Expects "zipCode=...&address=...". Data without "&" fills nothing and only dismisses the
        // dialog.
        if( data == null || data.indexOf( "&" ) < 0 )
        {
            jsBridge.activity.dismissDialog( 0 );
            return;
        }
        String addrData = data.substring( 0, data.indexOf( "&" ) );
        String address2Data = data.substring( data.indexOf( "&" ) + 1, data.length() );

        // "zipCode=" is 8 characters long, so "zipCode=123-45" gives "123-45", and the next line
        // turns that into "12345".
        String zipCode = addrData.substring( addrData.indexOf( "zipCode=" ) + 8, addrData.length() );
        zipCode = zipCode.replace( "-", "" );
        jsBridge.activity.zipCode = zipCode;

        // The same 8-character offset fits "address=", taking everything after it up to the end of
        // the string.
        String address2 = address2Data.substring( address2Data.indexOf( "address=" ) + 8, address2Data.length() );

        if( data != null && !data.equals( "" ) )
        {
            // A pickerTarget of 0 fills cardInputs and any other value fills numberInputs. The
            // first field gets the address text and keeps the raw zip code part as its tag, while
            // the second field is enabled with an address hint and takes focus.
            if( jsBridge.activity.pickerTarget == 0 )
            {
                jsBridge.activity.cardInputs[ 1 ].setEnabled( true );
                jsBridge.activity.cardInputs[ 1 ].setHint( jsBridge.activity.getString(R.string.membership_input_address2) );
                jsBridge.activity.cardInputs[ 0 ].setText( address2 );
                jsBridge.activity.cardInputs[ 0 ].setTag( addrData );
                jsBridge.activity.cardInputs[ 1 ].requestFocus();
            }
            else
            {
                jsBridge.activity.numberInputs[ 1 ].setEnabled( true );
                jsBridge.activity.numberInputs[ 1 ].setHint( jsBridge.activity.getString(R.string.membership_input_address2) );
                jsBridge.activity.numberInputs[ 0 ].setText( address2 );
                jsBridge.activity.numberInputs[ 0 ].setTag( addrData );
                jsBridge.activity.numberInputs[ 1 ].requestFocus();
            }
        }
        jsBridge.activity.dismissDialog( 0 );
    }
    final MembershipProvisionJsBridge jsBridge;
    private final String addressData;
}
