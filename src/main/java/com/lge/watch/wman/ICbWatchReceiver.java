/*
 * Callback contract WatchReceiver uses to hand off message, failure and success bundles.
 */
package com.lge.watch.wman;

import android.os.Bundle;

interface ICbWatchReceiver {

    public void receiveMessage(Bundle extraBundle);
    public void receiveFailMessage(Bundle extraBundle);
    public void receiveSuccessMessage(Bundle extraBundle);

}
