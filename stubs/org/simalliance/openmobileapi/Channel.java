package org.simalliance.openmobileapi;

import java.io.IOException;

/**
 * Stand-in for the Open Mobile API's Channel to one selected applet of the stand-in Uicc.
 */
public class Channel {
    private final Session session;
    private final Uicc card;
    private final String aid;
    private final byte[] selectResponse;
    private final boolean basic;
    private boolean closed;

    Channel(Session session, Uicc card, String aid, byte[] fci, boolean basic) {
        this.session = session;
        this.card = card;
        this.aid = aid;
        this.basic = basic;
        byte[] response = new byte[fci.length + 2];
        System.arraycopy(fci, 0, response, 0, fci.length);
        response[fci.length] = (byte) 0x90;
        this.selectResponse = response;
    }

    public byte[] transmit(byte[] command) throws IOException {
        if (closed) {
            throw new IllegalStateException("channel is closed");
        }
        if (command == null || command.length < 4) {
            throw new IllegalArgumentException("command must be at least 4 bytes");
        }
        return card.transmit(aid, command);
    }

    public byte[] getSelectResponse() {
        return selectResponse;
    }

    public Session getSession() {
        return session;
    }

    public boolean isBasicChannel() {
        return basic;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
