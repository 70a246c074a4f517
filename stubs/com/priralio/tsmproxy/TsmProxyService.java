package com.priralio.tsmproxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.priralio.usimlib.TsmRequest;
import com.priralio.usimlib.TsmResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.Uicc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the TSM proxy app's service (package com.priralio.tsmproxy) and the TSM server
 * behind it, neither of which is available. It keeps a small service catalogue, manages applets
 * on the stand-in Uicc as a TSM does over the air, and answers each request on a thread of its
 * own through the client's listener, once the thread that sent the request has ended. Error codes: "0000" done, "CANC" stopped, "C101" unknown
 * service, "C201" applet already issued, "C202" applet not issued, "C900" bad request.
 */
public class TsmProxyService extends Service {

    /**
     * One service of the catalogue: {partnerCode, partnerName, serviceType, aid, name, kind, brand}.
     * A transport card's brand is its applet type, which a request may name instead of the AID.
     */
    static final String[][] CATALOGUE = {
            { "0001", "Visa Card", "01", "A0000000031010", "Visa contactless", Uicc.KIND_CREDIT, "VISA" },
            { "0002", "Master Card", "01", "A0000000041010", "Master contactless", Uicc.KIND_CREDIT, "MASTER" },
            { "0010", "Transport", "02", "D4100000030001", "Transport card", Uicc.KIND_TRANSPORT, "TMONEY" },
            { "0011", "Transport delivery", "02", "D4100000140001", "Transport delivery card", Uicc.KIND_TRANSPORT, "CASHBEE" },
            { "A404", "Hipass", "02", "A0000002450001", "Hipass", Uicc.KIND_HIPASS, "" },
            { "0030", "Deferred payment", "04", "A0000004520001", "Deferred payment", Uicc.KIND_CONFIG_DF, "" },
            { "0090", "Membership", "05", "D4100000114B54100001010001", "Membership wallet", Uicc.KIND_MEMBERSHIP, "" },
    };
    static final String INSTALLABLE_VERSION = "0100";
    /** Birth date and gender digit of the subscriber the card belongs to. */
    static final String SUBSCRIBER = "8001011";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final HashMap<Integer, ITsmClientServiceListener> clients = new HashMap<Integer, ITsmClientServiceListener>();
    private final HashMap<Integer, Integer> serverTypes = new HashMap<Integer, Integer>();
    private final HashSet<Integer> stopped = new HashSet<Integer>();
    private int nextRegId = 1;

    private final ITsmClientService.Stub binder = new ITsmClientService.Stub() {
        @Override
        public int registerClient(final ITsmClientServiceListener listener) {
            final int regId;
            synchronized (clients) {
                regId = nextRegId++;
                clients.put(regId, listener);
            }
            // The proxy reports its own secure element connection once registration is done.
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        listener.onSEServiceConnected();
                    } catch (RemoteException e) {
                        unregisterClient(regId);
                    }
                }
            });
            return regId;
        }

        @Override
        public void unregisterClient(int regId) {
            synchronized (clients) {
                clients.remove(regId);
            }
        }

        @Override
        public void setServerType(int regId, int serverType) {
            serverTypes.put(regId, serverType);
        }

        @Override
        public void request(final int regId, final TsmRequest request) {
            synchronized (clients) {
                stopped.remove(regId);
            }
            // A reply from the proxy's own process comes after the app's request thread has sent and
            // ended; TsmDownloader starts a thread for its next request only when that one has ended.
            // A caller on the main thread, which never ends, is answered at once.
            final Thread sender = Looper.getMainLooper().isCurrentThread() ? null : Thread.currentThread();
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (sender != null) {
                            sender.join();
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                    ITsmClientServiceListener listener;
                    TsmResponse response = answer(request);
                    synchronized (clients) {
                        listener = clients.get(regId);
                        if (stopped.remove(regId)) {
                            response = result("CANC", "request stopped");
                        }
                    }
                    if (listener != null) {
                        try {
                            listener.onRequestStopped(response);
                        } catch (RemoteException e) {
                            unregisterClient(regId);
                        }
                    }
                }
            });
        }

        @Override
        public void stopRequest(int regId) {
            synchronized (clients) {
                stopped.add(regId);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    TsmResponse answer(TsmRequest request) {
        try {
            String type = request.getType();
            String aid = aid(request.optString("aid"));
            Uicc card = Uicc.get();
            if (type.equals("issueApplet")) {
                String[] service = find(aid);
                if (service == null) {
                    return result("C101", "unknown service " + aid);
                }
                if (!card.install(aid, service[5], personalisation(service, card.getIccid()))) {
                    return result("C201", "applet already issued");
                }
                return result("0000", "");
            } else if (type.equals("deleteApplet")) {
                return card.delete(aid) ? result("0000", "") : result("C202", "applet not issued");
            } else if (type.equals("lockApplet")) {
                return card.setLocked(aid, true) ? result("0000", "") : result("C202", "applet not issued");
            } else if (type.equals("lockTransportCard")) {
                // The transport cards step aside for the named one, which need not be issued yet.
                stepAside(card, Uicc.KIND_TRANSPORT, aid);
                card.setLocked(aid, false);
                return result("0000", "");
            } else if (type.equals("unlockApplet")) {
                return card.setLocked(aid, false) ? result("0000", "") : result("C202", "applet not issued");
            } else if (type.equals("enableApplet")) {
                // Only one transport card answers the gates: enabling one locks the others.
                Uicc.Applet applet = card.getApplet(aid);
                String[] known = find(aid);
                if (applet == null && known != null && Uicc.KIND_TRANSPORT.equals(known[5])) {
                    // a transport card that is not on the USIM yet is issued first
                    card.install(aid, known[5], personalisation(known, card.getIccid()));
                    applet = card.getApplet(aid);
                }
                if (applet == null) {
                    return result("C202", "applet not issued");
                }
                stepAside(card, applet.kind, aid);
                card.setLocked(aid, false);
                return result("0000", "");
            } else if (type.equals("appletStatus")) {
                Uicc.Applet applet = card.getApplet(aid);
                return (TsmResponse) result("0000", "").put("lifecycle", applet == null ? "NONE" : applet.lifecycle);
            } else if (type.equals("appletVersion")) {
                Uicc.Applet applet = card.getApplet(aid);
                if (find(aid) == null) {
                    return result("C101", "unknown service " + aid);
                }
                return (TsmResponse) result("0000", "").put("installedVersion", applet == null ? "" : applet.version)
                        .put("installableVersion", INSTALLABLE_VERSION);
            } else if (type.equals("isMnoUser")) {
                String birth = request.optString("birthAndGender");
                return (TsmResponse) result("0000", "").put("userStatus", SUBSCRIBER.equals(birth) ? "Y" : "N");
            } else if (type.equals("serviceList")) {
                return serviceList(request, card);
            } else if (type.equals("creditCardList") || type.equals("transportCardList")) {
                boolean credit = type.equals("creditCardList");
                JSONArray cards = new JSONArray();
                for (String[] service : CATALOGUE) {
                    if (service[5].equals(credit ? Uicc.KIND_CREDIT : Uicc.KIND_TRANSPORT) && partnerMatches(request, service)) {
                        JSONObject item = partner(service).put("issueAid", service[3]).put("aid", service[3])
                                .put("name", service[4]).put("lifecycle", lifecycle(card, service[3]))
                                .put("imgUrlLarge", image(service, "L")).put("imgUrlSmall", image(service, "S"));
                        if (credit) {
                            item.put("brand", service[6]);
                        }
                        cards.put(item);
                    }
                }
                return (TsmResponse) result("0000", "").put("creditCards", cards);
            } else if (type.equals("banner")) {
                JSONArray banners = new JSONArray();
                for (String[] service : CATALOGUE) {
                    if (partnerMatches(request, service) && typeMatches(request, service)) {
                        banners.put(partner(service).put("serviceType", service[2]).put("url", image(service, "B")));
                    }
                }
                return (TsmResponse) result("0000", "").put("banners", banners);
            } else if (type.equals("spInfomation")) {
                String[] service = findPartner(request.optString("partnerCode"));
                if (service == null) {
                    return result("C101", "unknown partner");
                }
                return (TsmResponse) result("0000", "").put("partnerCode", service[0]).put("partnerName", service[1])
                        .put("serviceIcon", image(service, "I")).put("serviceMethod", "USIM")
                        .put("serviceCenter", "1500-" + service[0]).put("pkgName", packageName(service))
                        .put("pkgLocation", "A").put("pkgUrl", "market://details?id=" + packageName(service))
                        .put("printOrder", service[0]).put("serviceIntro", service[4]);
            } else if (type.equals("serviceImage")) {
                String[] service = find(aid);
                if (service == null) {
                    return result("C101", "unknown service " + aid);
                }
                return (TsmResponse) result("0000", "").put("url", image(service, request.optString("imageType")));
            } else if (type.equals("serviceAppInstallInfo")) {
                String[] service = find(aid);
                if (service == null) {
                    return result("C101", "unknown service " + aid);
                }
                return (TsmResponse) result("0000", "").put("pkgName", packageName(service)).put("pkgLocation", "A")
                        .put("pkgUrl", "market://details?id=" + packageName(service));
            }
            return result("C900", "unknown request " + type);
        } catch (JSONException e) {
            return result("C900", e.getMessage());
        }
    }

    private TsmResponse serviceList(TsmRequest request, Uicc card) throws JSONException {
        String status = request.optString("serviceStatus", "00");
        JSONArray services = new JSONArray();
        for (String[] service : CATALOGUE) {
            String serviceStatus = serviceStatus(card, service[3]);
            if (partnerMatches(request, service) && typeMatches(request, service)
                    && (status.equals("00") || status.equals(serviceStatus))) {
                services.put(partner(service).put("serviceType", service[2]).put("aid", service[3])
                        .put("name", service[4]).put("serviceStatus", serviceStatus).put("isTest", "false")
                        .put("imgUrlLarge", image(service, "L")).put("imgUrlSmall", image(service, "S"))
                        .put("serviceIntro", service[4]).put("pkgName", packageName(service))
                        .put("pkgLocation", "A").put("pkgUrl", "market://details?id=" + packageName(service)));
            }
        }
        return (TsmResponse) result("0000", "").put("services", services);
    }

    /**
     * 41 issued and usable, 21 issued but locked, 80 not issued. A transport card that another one
     * displaced (only one answers the gates) is 80 too: it is not the registered card, and so is
     * a hipass that is turned off.
     */
    static String serviceStatus(Uicc card, String aid) {
        Uicc.Applet applet = card.getApplet(aid);
        if (applet == null) {
            return "80";
        }
        if (Uicc.KIND_HIPASS.equals(applet.kind)) {
            return Uicc.LOCKED.equals(applet.lifecycle) ? "80" : "41";
        }
        if (Uicc.LOCKED.equals(applet.lifecycle)) {
            return Uicc.KIND_TRANSPORT.equals(applet.kind) ? "80" : "21";
        }
        return "41";
    }

    static String lifecycle(Uicc card, String aid) {
        Uicc.Applet applet = card.getApplet(aid);
        return applet == null ? "NONE" : applet.lifecycle;
    }

    /** Card numbers are made from the card's ICCID; the membership applet is not personalised. */
    static String personalisation(String[] service, String iccid) {
        String serial = iccid.substring(iccid.length() - 12);
        if (Uicc.KIND_CREDIT.equals(service[5])) {
            return (service[6].equals("VISA") ? "4" : "5") + "570" + serial;
        } else if (Uicc.KIND_TRANSPORT.equals(service[5]) || Uicc.KIND_HIPASS.equals(service[5])) {
            return service[0] + serial;
        }
        return null;
    }

    private static boolean partnerMatches(TsmRequest request, String[] service) {
        String partnerCode = request.optString("partnerCode", "0000");
        return partnerCode.isEmpty() || partnerCode.equals("0000") || partnerCode.equals(service[0]);
    }

    private static boolean typeMatches(TsmRequest request, String[] service) {
        String serviceType = request.optString("serviceType", "00");
        return serviceType.isEmpty() || serviceType.equals("00") || serviceType.equals(service[2]);
    }

    private static JSONObject partner(String[] service) throws JSONException {
        return new JSONObject().put("partnerCode", service[0]).put("partnerName", service[1]);
    }

    /** The card art, which the TSM server (tsm.device.example, hosts.TsmDeviceModel) serves. */
    private static String image(String[] service, String size) {
        return "http://tsm.device.example:5012/tsm/" + service[0] + "_" + size + ".png";
    }

    private static String packageName(String[] service) {
        return "com.example.partner" + service[0];
    }

    /** The other cards of a kind step aside: they are locked. */
    private static void stepAside(Uicc card, String kind, String aid) {
        for (String[] service : CATALOGUE) {
            if (service[5].equals(kind) && !service[3].equals(aid)) {
                card.setLocked(service[3], true);
            }
        }
    }

    /** The AID a request names, by itself or by its transport card's applet type. */
    static String aid(String name) {
        for (String[] service : CATALOGUE) {
            if (Uicc.KIND_TRANSPORT.equals(service[5]) && service[6].equalsIgnoreCase(name)) {
                return service[3];
            }
        }
        return name.toUpperCase(Locale.US);
    }

    static String[] find(String aid) {
        for (String[] service : CATALOGUE) {
            if (service[3].equalsIgnoreCase(aid)) {
                return service;
            }
        }
        return null;
    }

    private static String[] findPartner(String partnerCode) {
        for (String[] service : CATALOGUE) {
            if (service[0].equals(partnerCode)) {
                return service;
            }
        }
        return null;
    }

    static TsmResponse result(String errorCode, String errorMsg) {
        TsmResponse response = new TsmResponse();
        try {
            response.put("errorCode", errorCode);
            response.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response;
    }
}
