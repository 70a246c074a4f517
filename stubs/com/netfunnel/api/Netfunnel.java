/*
 * Stand-in for the NetFUNNEL traffic-queue client (com.netfunnel.api), which is not served.
 * There is no queue server: BEGIN lets the request through at once with Success, handed to the
 * listeners on the main thread. The other codes are those the app tells apart.
 */
package com.netfunnel.api;

import android.os.Handler;
import android.os.Looper;

public class Netfunnel {

    public interface Listener {
        void netfunnelMessage(Netfunnel netfunnel, EvnetCode code);
    }

    public enum EvnetCode {
        Success(200), Bypass(201), ErrorBypass(202), NotUsed(203), ExpressNumber(204),
        ContinueInterval(205), Block(301), IpBlock(302), ErrorService(401), ErrorSystem(500);

        private final int value;

        EvnetCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static EvnetCode toEnum(int value) {
            for (EvnetCode code : values()) {
                if (code.value == value) {
                    return code;
                }
            }
            return null;
        }

        public boolean isSuccess() {
            return value >= 200 && value < 205;
        }

        public boolean isContinue() {
            return this == ContinueInterval;
        }

        public boolean isBlocking() {
            return this == Block || this == IpBlock;
        }

        public boolean isStop() {
            return this == ErrorService;
        }

        public boolean isError() {
            return this == ErrorSystem;
        }
    }

    /** The server's answer: with no queue, code 200, no wait (TTL 0) and no measured TPS. */
    public static class Response {
        private final int code;

        Response(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public int getTTL() {
            return 0;
        }

        public int getTPS() {
            return 0;
        }
    }

    private final Listener uiListener;
    private final Listener listener;
    private final ContinueData continueData = new ContinueData();
    private final Property property = Property.getDefaultInstance();
    private Response response = new Response(0);

    private Netfunnel(Listener uiListener, Listener listener) {
        this.uiListener = uiListener;
        this.listener = listener;
    }

    public static Netfunnel BEGIN(String serviceCode, String actionCode, Listener uiListener, Listener listener) {
        final Netfunnel netfunnel = new Netfunnel(uiListener, listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                netfunnel.deliver(EvnetCode.Success);
            }
        });
        return netfunnel;
    }

    /** Releases the slot BEGIN took; with no queue there is none to give back. */
    public static void END() {
    }

    private void deliver(EvnetCode code) {
        response = new Response(code.value());
        if (uiListener != null) {
            uiListener.netfunnelMessage(this, code);
        }
        if (listener != null) {
            listener.netfunnelMessage(this, code);
        }
    }

    /** Stops waiting in the queue; with no queue nobody waits. */
    public void StopContinue() {
    }

    public ContinueData getContinueData() {
        return continueData;
    }

    public Property getProperty() {
        return property;
    }

    public Response getResponse() {
        return response;
    }
}
