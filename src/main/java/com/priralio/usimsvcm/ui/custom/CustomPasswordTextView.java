package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * TextView that takes soft-keyboard input through its own input connection. Committed text goes to
 * that connection's private buffer, not to this view's text.
 */
public class CustomPasswordTextView extends TextView
{
    private CustomPasswordTextView$EditableInputConnection inputConnection;
    Context context;
        
    public CustomPasswordTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
       
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    
    @Override
    public boolean onCheckIsTextEditor() 
    {
        return super.onCheckIsTextEditor();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        outAttrs.actionLabel = null;
        outAttrs.label = "Composer Test";
        // 2 is InputType.TYPE_CLASS_NUMBER, so the keyboard opens in number mode.
        outAttrs.inputType = 2;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        // The connection is made once and reused every time the keyboard reconnects.
        if (inputConnection == null) {
        	inputConnection = new CustomPasswordTextView$EditableInputConnection(this, this);
        }

        return inputConnection;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {     
        super.onTouchEvent(event);
        
        // Opens the keyboard when the finger lifts. Returning true consumes every touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
        return true;
    }
    
    public void resumeCallSet()
    {      
        setFocusable(true);
        setFocusableInTouchMode(true);

        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }
}
