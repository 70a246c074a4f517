package com.lge.watch;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the watch manager's side-notification AIDL (service
 * "com.lge.wmanClients.notification.SideNotificationService" in com.lge.wman): shows a phone
 * notification on the watch too, or takes it back.
 */
public interface ISideNotification extends IInterface {
    void sendSideNotification(String tag, int id, Notification notification) throws RemoteException;

    void cancel(String tag, int id) throws RemoteException;

    void cancelAll() throws RemoteException;
}
