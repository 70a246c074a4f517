package com.priralio.usimsvcm.ui;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.ForType;

import java.util.Map;

/**
 * Host part (registered in robolectric.properties): an activity's managed dialogs as Android opens
 * them. showDialog(id, args) creates the dialog with onCreateDialog(id, args) and prepares it with
 * onPrepareDialog(id, dialog, args) each time it shows, where Robolectric's ShadowActivity calls
 * the one-argument onCreateDialog(id); dismissing and removing stay Robolectric's.
 */
@Implements(Activity.class)
public class ShadowManagedDialogs extends ShadowActivity {

    @RealObject
    private Activity activity;

    @Implementation
    @Override
    protected boolean showDialog(int id, Bundle args) {
        Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(this, "dialogForId");
        Dialog dialog = dialogs.get(id);
        if (dialog == null) {
            dialog = reflector(DialogCallbacks.class, activity).onCreateDialog(id, args);
            if (dialog == null) {
                return false;
            }
            dialogs.put(id, dialog);
        }
        reflector(DialogCallbacks.class, activity).onPrepareDialog(id, dialog, args);
        return super.showDialog(id, args);
    }

    @ForType(Activity.class)
    interface DialogCallbacks {
        Dialog onCreateDialog(int id, Bundle args);

        void onPrepareDialog(int id, Dialog dialog, Bundle args);
    }
}
