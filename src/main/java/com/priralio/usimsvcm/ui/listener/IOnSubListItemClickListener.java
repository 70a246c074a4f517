/*
 * Callbacks for sub-list item clicks, which carry a key and a Bundle, and for button clicks.
 */
package com.priralio.usimsvcm.ui.listener;

import android.os.Bundle;

public interface IOnSubListItemClickListener {
    public void onSubListItemClickListener(int key,Bundle bundle);

    public void onSubListButtonClickListener(int key);
}
