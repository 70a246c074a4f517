/*
 * A dialog row that exposes its radio button's checked state through Checkable, so a list in
 * choice mode can check and uncheck the whole row, while fillContent sets the row's title text.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

public class DialogSelectView extends RelativeLayout implements Checkable {
    private TextView mTxvItemName;
    private RadioButton mRdbItemCheck;
    
    public DialogSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        // Children are looked up once inflation finishes, so the other methods require the view to
        // have been inflated from XML containing txv_item and rdb_item.
        mTxvItemName = (TextView) findViewById(R.id.txv_item);
        mRdbItemCheck = (RadioButton) findViewById(R.id.rdb_item);
    }

    @Override
    public void setChecked(boolean checked) {
        // The checked state lives only in the radio button; this view keeps no flag of its own.
        mRdbItemCheck.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mRdbItemCheck.isChecked();
    }

    @Override
    public void toggle() {
        // Flips the current state, so calling it twice returns the button to where it started.
        mRdbItemCheck.setChecked(!mRdbItemCheck.isChecked());
    }
    
    public void fillContent(String title) {
        mTxvItemName.setText(title);
    }
}
