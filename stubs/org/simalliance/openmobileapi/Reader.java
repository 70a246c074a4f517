package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for the Open Mobile API's Reader: the phone's SIM slot holding the stand-in Uicc.
 */
public class Reader {
    private final SEService service;
    private final String name;
    private final Uicc card;
    private final ArrayList<Session> sessions = new ArrayList<Session>();

    Reader(SEService service, String name, Uicc card) {
        this.service = service;
        this.name = name;
        this.card = card;
    }

    public String getName() {
        return name;
    }

    public SEService getSEService() {
        return service;
    }

    public boolean isSecureElementPresent() {
        return card != null;
    }

    public synchronized Session openSession() throws IOException {
        if (!service.isConnected()) {
            throw new IllegalStateException("service not connected to system");
        }
        if (card == null) {
            throw new IOException("no secure element in " + name);
        }
        Session session = new Session(this, card);
        sessions.add(session);
        return session;
    }

    public synchronized void closeSessions() {
        for (Session session : new ArrayList<Session>(sessions)) {
            session.close();
        }
        sessions.clear();
    }
}
