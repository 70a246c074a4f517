package com.bccard.mcardapp;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.bccard.mobilecard.aidl.IMobileCardService;
import com.bccard.mobilecard.aidl.IServiceCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.Uicc;

import java.util.ArrayList;

/**
 * Stand-in for the BC card app's mobile card service (package com.bccard.mcardapp), which is not
 * available. It keeps the BC cards registered in the BC card app, whose mobile card applet sits on
 * the stand-in USIM, and answers the KS messages: KS01 session start, KS03 sync, KS04 card list,
 * KS02 main card change (reqClss 1 sets the card in cardUniqKey, 2 clears it), KS05 end. Each reply
 * is {"header":{"apiId","resCd","resMsg"},"body":{...}} and reaches the registered callbacks on the
 * main thread under "responseData", once the thread that sent the request has ended. Result codes:
 * "00000" done, "E0100" no session, "E0200" unknown card, "E0300" applet missing from the USIM,
 * "E0900" bad request.
 */
public class MobileCardService extends Service {

    static final String APPLET_AID = "D41000000140103000";

    /** The cards: {cardUniqKey, cardGdsNm, cardStat, brndClss, cardTp}; 20 in use, 41 registered, 90 lost. */
    static final String[][] CARDS = {
            { "BC0001", "BC Green card", "20", "VISA", "1" },
            { "BC0002", "BC Blue card", "20", "MASTER", "1" },
            { "BC0003", "BC Gold check card", "41", "BC", "2" },
            { "BC0004", "BC Red card", "90", "BC", "1" },
    };

    private static String mainCard = "BC0001";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayList<IServiceCallback> callbacks = new ArrayList<IServiceCallback>();
    private boolean sessionOpen;

    private final IMobileCardService.Stub binder = new IMobileCardService.Stub() {
        @Override
        public void requestMobileCardService(String json) {
            final String reply = answer(json);
            // A reply from the BC card app's own process comes after the app's request thread has
            // sent and ended; KsDownloader sends its next request only when that thread has ended.
            final Thread sender = Thread.currentThread();
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        sender.join();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    deliver(reply);
                }
            });
        }

        @Override
        public void registerCB(IServiceCallback callback) {
            synchronized (callbacks) {
                callbacks.add(callback);
            }
        }

        @Override
        public void unregisterCB(IServiceCallback callback) {
            synchronized (callbacks) {
                callbacks.remove(callback);
            }
        }

        @Override
        public void releaseNMInstance() {
            sessionOpen = false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void deliver(String reply) {
        ArrayList<IServiceCallback> targets;
        synchronized (callbacks) {
            targets = new ArrayList<IServiceCallback>(callbacks);
        }
        Bundle data = new Bundle();
        data.putString("responseData", reply);
        for (IServiceCallback callback : targets) {
            try {
                callback.callback(data);
            } catch (RemoteException e) {
                synchronized (callbacks) {
                    callbacks.remove(callback);
                }
            }
        }
    }

    String answer(String json) {
        String apiId = "";
        try {
            JSONObject request = new JSONObject(json);
            JSONObject header = request.getJSONObject("header");
            JSONObject body = request.optJSONObject("body");
            apiId = header.optString("apiId");
            if (header.optString("authKey").isEmpty()) {
                return reply(apiId, "E0900", "no auth key", null);
            }
            if (apiId.equals("KS01")) {
                sessionOpen = true;
                return reply(apiId, "00000", "", null);
            }
            if (!sessionOpen) {
                return reply(apiId, "E0100", "session not started", null);
            }
            if (apiId.equals("KS03")) {
                return reply(apiId, "00000", "", new JSONObject().put("syncType", "4"));
            } else if (apiId.equals("KS05")) {
                sessionOpen = false;
                return reply(apiId, "00000", "", null);
            } else if (Uicc.get().getApplet(APPLET_AID) == null) {
                return reply(apiId, "E0300", "no mobile card on the USIM", null);
            } else if (apiId.equals("KS04")) {
                return reply(apiId, "00000", "", new JSONObject().put("cardList", cardList()));
            } else if (apiId.equals("KS02")) {
                String key = body == null ? "" : body.optString("cardUniqKey");
                String reqClss = body == null ? "" : body.optString("reqClss");
                if (find(key) == null) {
                    return reply(apiId, "E0200", "unknown card " + key, null);
                }
                if (reqClss.equals("1")) {
                    mainCard = key;
                } else if (reqClss.equals("2") && key.equals(mainCard)) {
                    mainCard = "";
                } else if (!reqClss.equals("2")) {
                    return reply(apiId, "E0900", "bad reqClss " + reqClss, null);
                }
                return reply(apiId, "00000", "", null);
            }
            return reply(apiId, "E0900", "unknown apiId " + apiId, null);
        } catch (JSONException e) {
            return reply(apiId, "E0900", String.valueOf(e.getMessage()), null);
        }
    }

    private static JSONArray cardList() throws JSONException {
        String number = Uicc.get().getApplet(APPLET_AID).number;
        JSONArray list = new JSONArray();
        for (int i = 0; i < CARDS.length; i++) {
            String[] card = CARDS[i];
            list.put(new JSONObject()
                    .put("cardNo", String.valueOf(i + 1))
                    .put("membsCardNo", number.substring(0, 6) + "******" + card[0].substring(2))
                    .put("cardUniqKey", card[0])
                    .put("listOrder", String.valueOf(i + 1))
                    .put("cardImgClss", "1")
                    .put("cardTp", card[4])
                    .put("cardGdsNm", card[1])
                    .put("brndClss", card[3])
                    .put("barCodeTp", "0")
                    .put("lPinFlag", "N")
                    .put("mainSlotYn", card[0].equals(mainCard) ? "Y" : "N")
                    .put("losYn", card[2].equals("90") ? "Y" : "N")
                    .put("cardStat", card[2])
                    .put("usrImgPath", "")
                    .put("imgUrl", "http://127.0.0.1/bccard/" + card[0] + ".png"));
        }
        return list;
    }

    private static String[] find(String key) {
        for (String[] card : CARDS) {
            if (card[0].equals(key)) {
                return card;
            }
        }
        return null;
    }

    private static String reply(String apiId, String resCd, String resMsg, JSONObject body) {
        try {
            return new JSONObject()
                    .put("header", new JSONObject().put("apiId", apiId).put("resCd", resCd).put("resMsg", resMsg))
                    .put("body", body == null ? new JSONObject() : body).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the BC card app back as installed: the first card is the main one. */
    public static void reset() {
        mainCard = "BC0001";
    }

    /** The card the app's main slot holds now. */
    public static String mainCard() {
        return mainCard;
    }
}
