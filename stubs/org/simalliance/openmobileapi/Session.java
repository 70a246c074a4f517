package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * Stand-in for the Open Mobile API's Session with the stand-in Uicc. Opening a channel selects
 * the applet: a missing or locked applet throws NoSuchElementException, as the real API does.
 */
public class Session {
    private final Reader reader;
    private final Uicc card;
    private final ArrayList<Channel> channels = new ArrayList<Channel>();
    private boolean closed;

    Session(Reader reader, Uicc card) {
        this.reader = reader;
        this.card = card;
    }

    public Reader getReader() {
        return reader;
    }

    public byte[] getATR() {
        return Uicc.hex("3B9F96801FC78031E073FE211B63F100");
    }

    public Channel openBasicChannel(byte[] aid) throws IOException {
        return open(aid, true);
    }

    public Channel openLogicalChannel(byte[] aid) throws IOException {
        return open(aid, false);
    }

    private synchronized Channel open(byte[] aid, boolean basic) throws IOException {
        if (closed) {
            throw new IllegalStateException("session is closed");
        }
        if (aid == null || aid.length < 5 || aid.length > 16) {
            throw new IllegalArgumentException("AID out of range");
        }
        String key = Uicc.toHex(aid);
        byte[] fci = card.select(key);
        if (fci == null) {
            throw new NoSuchElementException("applet " + key + " not found");
        }
        Channel channel = new Channel(this, card, key, fci, basic);
        channels.add(channel);
        return channel;
    }

    public synchronized void closeChannels() {
        for (Channel channel : new ArrayList<Channel>(channels)) {
            channel.close();
        }
        channels.clear();
    }

    public synchronized void close() {
        closeChannels();
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
