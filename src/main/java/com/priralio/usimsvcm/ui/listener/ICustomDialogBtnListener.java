/*
 * Button callback for a CustomDialog, passing the button index, a checked flag, and the single and
 * multiple selections.
 */
package com.priralio.usimsvcm.ui.listener;

import com.priralio.usimsvcm.ui.custom.CustomDialog;

import java.util.ArrayList;

public interface ICustomDialogBtnListener {
    public void onDialogBtnClick(CustomDialog dialog, int which, boolean checked, int selected, ArrayList<Integer> selecteds);
}
