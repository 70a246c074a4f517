package com.lge.wman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lge.qpair.api.r2.IPeerContext;
import com.lge.qpair.api.r2.IPeerIntent;
import com.lge.watch.wman.PeerForWman;
import com.lge.watch.wman.WmanContants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the LG watch manager app (com.lge.wman) and the watch behind it; the app binds it
 * through PeerForWman (action PeerForWman.ACTION_PEER_CONTEXT). Each intent the app sends to the
 * watch is recorded in sent(), and the watch takes it: the success callback intent is broadcast
 * back to the app. deliver(request) is the watch sending a request: like the watch manager, it
 * starts the app's listener service with WATCH_COMMON_ACTION and the request as extras.
 * It runs in the app's process, so the peer intents are its own WatchPeerIntent objects.
 */
public class WatchManager extends IPeerContext.Stub {
    private final Context context;
    private final List<Intent> sent = new CopyOnWriteArrayList<>();

    public WatchManager(Context context) {
        this.context = context;
    }

    /** The intents the app sent to the watch, oldest first. */
    public List<Intent> sent() {
        return sent;
    }

    public void deliver(Bundle request) {
        Intent intent = new Intent(WmanContants.WATCH_COMMON_ACTION).setPackage(context.getPackageName());
        context.startService(intent.putExtras(request));
    }

    @Override
    public IPeerIntent newPeerIntent() {
        return new WatchPeerIntent();
    }

    @Override
    public void startActivityOnPeer(IPeerIntent intent, IPeerIntent success, IPeerIntent failure) {
        toWatch(intent, null, success);
    }

    @Override
    public void sendBroadcastOnPeer(IPeerIntent intent, IPeerIntent success, IPeerIntent failure) {
        toWatch(intent, null, success);
    }

    @Override
    public void startServiceOnPeer(IPeerIntent intent, IPeerIntent success, IPeerIntent failure) {
        toWatch(intent, null, success);
    }

    @Override
    public void startServiceOnPeerWithFile(IPeerIntent intent, String filePath, IPeerIntent success, IPeerIntent failure) {
        toWatch(intent, filePath, success);
    }

    private void toWatch(IPeerIntent intent, String filePath, IPeerIntent success) {
        Intent received = new Intent(((WatchPeerIntent) intent).intent);
        if (filePath != null) {
            received.putExtra(PeerForWman.KEY_FILE_PATH, filePath);
        }
        sent.add(received);
        if (success != null) {
            context.sendBroadcast(((WatchPeerIntent) success).intent);
        }
    }
}
