/*
 * A focusable TextView that acts as the numeric soft-keyboard target for a password screen, and
 * never changes its own text here. onCreateInputConnection hands the input method one reused
 * EditableInputConnection. Digits arriving as committed text or as key-up events go to onKeyInput
 * on the hosting activity, which is read from the context field; the delete key goes to
 * onKeyDelete. Lifting a touch, or calling resumeCallSet, forces the keyboard open, and committed
 * text collects only in the connection's private buffer.
 */
package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.priralio.usimsvcm.ui.SettingLockPasswordCheckActivity;
import com.priralio.usimsvcm.ui.SettingLockPasswordInputActivity;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

public class CustomPasswordTextView extends TextView
{
    /**
     * Created on the first onCreateInputConnection and returned on every later call, so its buffer
     * survives keyboard restarts.
     */
    private EditableInputConnection inputConnection;
    /**
     * Package-private so the nested connection can read it; its runtime type decides which
     * activity receives the keys.
     */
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
        // The keyboard opens in number mode.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        if (inputConnection == null) {
        	inputConnection = new EditableInputConnection(this, this);
        }

        return inputConnection;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {     
        // The super result is ignored and true is always returned, so this view consumes every
        // touch gesture; the keyboard is forced open only when the finger lifts.
        super.onTouchEvent(event);
        
        if (event.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        }
        return true;
    }
    
    /**
     * Re-enables both focus flags and forces the soft keyboard open, the same request onTouchEvent
     * makes on a touch release.
     */
    public void resumeCallSet()
    {      
        setFocusable(true);
        setFocusableInTouchMode(true);

        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Passes digit and delete keys to the hosting screen. textView's context must be a
     * SettingLockPasswordInputActivity or a SettingLockPasswordCheckActivity, or the casts below throw
     * ClassCastException.
     */
    public static class EditableInputConnection extends BaseInputConnection 
    {
        final CustomPasswordTextView textView;
        private final View targetView;
    
        private String manufacturer = "";
        private SpannableStringBuilder editable;
    
        public EditableInputConnection(CustomPasswordTextView textView, View targetView)
        {
            // Passing true makes this a full editor, so BaseInputConnection's editing calls work
            // on the buffer returned by getEditable.
            super(targetView, true);
            this.textView = textView;
            this.targetView = targetView;
            this.manufacturer = Utility.getManufacture().toUpperCase();
            DebugMsg.v("", "TextView ID : " + targetView.getId());
            // Private buffer seeded with the word composer; committed text lands here, not in the
            // TextView.
            editable = (SpannableStringBuilder) Editable.Factory.getInstance().newEditable("composer");
        }
    
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) 
        {       
            // Only a commit of exactly one digit is forwarded; a multi-character commit such as 12
            // is not split and reaches only the buffer.
            String key = text.toString();
            if (key.equals("0") || key.equals("1") || key.equals("2") || 
                key.equals("3") || key.equals("4") || key.equals("5") ||
                key.equals("6") || key.equals("7") || key.equals("8") || 
                key.equals("9")) {
                DebugMsg.v("CHECKS", "[CHECKS] AIRMH CALL");
                keyInput(key);
            }
        
            // Whether or not a digit was forwarded, the text is still written into the private
            // buffer.
            return super.commitText(text, newCursorPosition);
        }
    
        @Override
        public Editable getEditable() 
        {
            return editable;
        }
    
        @Override
        public boolean sendKeyEvent(KeyEvent event)
        {
            int keyCode = event.getKeyCode();

            // Only key-up events are handled, so each press is forwarded once; key-down events
            // return false at once.
            if (event.getAction() != KeyEvent.ACTION_UP)
                return false;

            // Delete is forwarded with the activity's current password position; the check screen
            // is tested first, and any other context is cast to the input screen.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                DebugMsg.v("CHECKS", "[CHECKS] AIRMH DEL CALL");
                if (textView.context instanceof SettingLockPasswordCheckActivity) {
                    SettingLockPasswordCheckActivity activity = (SettingLockPasswordCheckActivity) textView.context;
                    activity.onKeyDelete(activity.getPasswordPosition());
                } else {
                    ((SettingLockPasswordInputActivity)textView.context).onKeyDelete(((SettingLockPasswordInputActivity)textView.context).getPasswordPosition());
                }
            }

            // An empty key means the code was not a digit, as with delete, so nothing more is
            // forwarded.
            String key = "";

            if(keyCode == KeyEvent.KEYCODE_0) key = "0";
            else if(keyCode == KeyEvent.KEYCODE_1) key = "1";
            else if(keyCode == KeyEvent.KEYCODE_2) key = "2";
            else if(keyCode == KeyEvent.KEYCODE_3) key = "3";
            else if(keyCode == KeyEvent.KEYCODE_4) key = "4";
            else if(keyCode == KeyEvent.KEYCODE_5) key = "5";
            else if(keyCode == KeyEvent.KEYCODE_6) key = "6";
            else if(keyCode == KeyEvent.KEYCODE_7) key = "7";
            else if(keyCode == KeyEvent.KEYCODE_8) key = "8";
            else if(keyCode == KeyEvent.KEYCODE_9) key = "9";

            if (!key.equals(""))
                keyInput(key);

            // The result is false for every event, handled or not.
            return false;
        }

        /**
         * Shared by commitText and sendKeyEvent, so digits from either route reach the same
         * onKeyInput.
         */
        private void keyInput(String key)
        {
            if (textView.context instanceof SettingLockPasswordCheckActivity)
                ((SettingLockPasswordCheckActivity)textView.context).onKeyInput(key);
            else
                ((SettingLockPasswordInputActivity)textView.context).onKeyInput(key);
        }
    }
}
