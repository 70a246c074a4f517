/*
 * Runs queued network requests for Downloader on a low-priority thread and reports each outcome
 * through the request's listener. The send methods share the connection, stream and socket fields
 * with closeStreams and closeConnections. The terminal notify methods call closeConnections before
 * the listener, so the connection is already released when the listener runs. cancel and pause
 * write the cancelled flag from other threads, and the send paths poll it between blocking steps
 * through isCancelled and the read loops. run keeps taking requests until Downloader returns null,
 * then detaches itself from Downloader and ends.
 */
package com.priralio.usimsvcm.model.downloader;

import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.EntryBase;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.util.ByteUtil;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.LogicCrypto;
import com.priralio.usimsvcm.util.NetworkStater;
import com.priralio.usimsvcm.util.TimeUtility;
import com.priralio.usimsvcm.util.Utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;


/**
 * Worker that drains Downloader's queue. http, http_thumbnail and http_tsm requests are sent over
 * HTTP, socket requests (PMS messages) over a socket; any other protocol gets requestStarted and
 * nothing more.
 */
class DownloadThread extends Thread {

    private static final String TAG = "DownloadThread";

    /**
     * 30 s read timeout, applied to requests that get the full header set and to socket reads.
     */
    private static final int READ_TIMEOUT_MS = 1000 * 30;

    private static int shortTimeoutMs = 1000 * 15;
    private static int longTimeoutMs = 1000 * 50;
    /**
     * Connect timeout shared by HTTP connections and the PMS socket connect.
     */
    private static int connectTimeoutMs = 1000 * 10;

    private Downloader downloader;
    private DownloadRequest currentRequest;
    private DatabaseManager databaseManager;

    private URLConnection urlConnection;
    private HttpURLConnection httpConnection = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private volatile boolean cancelled = false;
    private BufferedOutputStream bufferedOutput = null;
    private BufferedInputStream bufferedInput = null;

    private Socket socket = null;
    int lastResult = -1;
    private boolean closed = false;
    private InetAddress inetAddress = null;

    private SendMessageGenerate messageGenerator = null;
    private static ConnectivityManager connectivityManager = null;
    private NetworkStater networkStater = null;

    /**
     * Code value in a parsed header entry that ends a request with requestSessionExpired instead
     * of requestProcessed.
     */
    private final String sessionExpiredCode = "307";

    DownloadThread(Downloader downloader) {
        this.downloader = downloader;
        this.networkStater = NetworkStater.getInstance(UsimsvcmApplication.getContext());
    }

    private int parseIpAddress(String ipAddress) {
        int result = -1;

        if (ipAddress == null) {
            return result;
        }

        int begin = 0;
        int end = 0;

        int[] octets = new int[4];

        end = ipAddress.indexOf(".", begin);
        octets[0] = Integer.parseInt(ipAddress.substring(begin, end));

        begin = end+1;
        end = ipAddress.indexOf(".", begin);
        octets[1] = Integer.parseInt(ipAddress.substring(begin, end));

        begin = end+1;
        end = ipAddress.indexOf(".", begin);
        octets[2] = Integer.parseInt(ipAddress.substring(begin, end));

        begin = end+1;
        octets[3] = Integer.parseInt(ipAddress.substring(begin));

        result = (octets[0]) + (octets[1]<<8) + (octets[2]<<16) + (octets[3]<<24);

        return result;
    }

    /**
     * notifyException, like notifyProcessed, notifyFailed, notifyNetworkFailed, notifyNetworkBlock
     * and notifySessionExpired, calls closeConnections first, so the connection is closed before
     * the listener is called.
     */
    private void notifyException(DownloadRequest request) {
        closeConnections();

        request.listener.requestException(request);
    }

    // Reads one message whose first four bytes hold its total length.
    private byte[] readResponseBytes(InputStream is) throws IOException {
        int receiveLen = 4;
        byte[] receiveLength = new byte[receiveLen];
        int readLength = 0;
        byte[] receiveData = null;
        int totalLen = 0;

        // The wrapper lives in a field so closeConnections can close it. It stays bound to the
        // first stream it wrapped until closeConnections sets it back to null.
        if (bufferedInput == null) {
            bufferedInput = new BufferedInputStream(is);
        }

        if (!cancelled) {
            int readTotalLen = 0;

            // read may return fewer bytes than asked for, so the offset advances until all four
            // prefix bytes have arrived.
            while (receiveLen > 0) {
                readLength = bufferedInput.read(receiveLength, readTotalLen, receiveLen);

                // At end of stream the read is retried only while bytes are still reported as
                // available; otherwise the partial prefix is dropped and null is returned.
                if (readLength < 0) {
                    if (!cancelled && bufferedInput.available() > 0) {
                        continue;
                    }

                    return null;
                }

                receiveLen -= readLength;
                readTotalLen += readLength;
            }
        } else {
            return null;
        }

        if (!cancelled) {
            // ByteUtil.getInt decodes the four prefix bytes into the total length; a negative
            // value returns null.
            totalLen = ByteUtil.getInt(receiveLength, 0);

            DebugMsg.d("CHECKS", "[CHECKS] total length = " + totalLen);

            int readTotalLen = 0;

            // The prefix counts itself, so totalLen - 4 body bytes follow. Example: a prefix value
            // of 16 reads 12 more bytes, and the result is 16 bytes with the prefix copied in
            // front. An early end of stream returns null.
            if (totalLen >= 0) {
                receiveData = new byte[totalLen];
                receiveLen = totalLen - 4;

                while (receiveLen > 0) {
                    // Body bytes fill receiveData from offset 0. After the loop its first totalLen
                    // - 4 slots hold the body and the last four are still unfilled.
                    readLength = bufferedInput.read(receiveData, readTotalLen, receiveLen);

                    DebugMsg.d("CHECKS", "[CHECKS] readData length = " + readLength);

                    if (readLength < 0) {
                        if (bufferedInput.available() > 0) {
                            continue;
                        } else {
                            return null;
                        }
                    }

                    readTotalLen += readLength;
                    receiveLen -= readLength;

                }

                DebugMsg.d("CHECKS", "[CHECKS] no receive length = " + receiveLen);

            } else {
                return null;
            }
        } else {
            // A cancel seen after the prefix has been read also ends with null.
            receiveData = null;
        }

        byte[] result = null;

        // The result is the prefix followed by the body. Only receiveData.length - 4 bytes are
        // copied, because that is all the body loop filled.
        if (receiveData != null) {
            result = new byte[receiveData.length];

            System.arraycopy(receiveLength, 0, result, 0, 4);
            System.arraycopy(receiveData, 0, result, 4, receiveData.length - 4);
            DebugMsg.d("CHECKS", "[CHECKS] receiveData total length = " + result.length);
        }

        return result;
    }

    /**
     * Reads the whole response into memory so sendHttpRequest can close the network stream before
     * the listener parses. Returns null when ByteUtil yields no bytes.
     */
    private ByteArrayInputStream toByteArrayStream(final InputStream is) {
        byte[] bytes = ByteUtil.convertInputStreamToByteArray(is);

        if (bytes == null) {
            return null;
        }

        return new ByteArrayInputStream(bytes);
    }

    private void notifyStarted(DownloadRequest request) {
        request.listener.requestStarted(request);
    }

    private void notifyProcessed(DownloadRequest request) {
        closeConnections();
        request.listener.requestProcessed(request);
    }

    private void notifyFailed(DownloadRequest request) {
        closeConnections();
        request.listener.requestFailed(request);
    }

    /**
     * Unlike closeConnections, it leaves every field set and does not disconnect. It only closes
     * the input stream, and does so under this object's lock, which pause already holds when it
     * calls this.
     */
    private void closeStreams() {
        if (urlConnection != null) {
            // A 1 ms connect timeout only affects a connection that has not connected yet.
            urlConnection.setConnectTimeout(1);
        }

        if (httpConnection != null) {
            httpConnection.setConnectTimeout(1);
        }

        if (inputStream != null) {
            try {
                synchronized (this) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void notifyNetworkFailed(DownloadRequest request) {
        closeConnections();
        request.listener.requestNetworkFailed(request);
    }

    /**
     * Installs a process-wide default TLS socket factory built with the platform's default key and
     * trust managers. It runs again before every https request. A failure is only printed, so the
     * previous default factory stays in place.
     */
    private void initSsl() {
        try {
            SSLContext sc =
                SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyNetworkBlock(DownloadRequest request) {
        closeConnections();
        request.listener.requestNetworkBlock(request);
    }

    private void notifySessionExpired(DownloadRequest request) {
        closeConnections();
        request.listener.requestSessionExpired(request);
    }

    /**
     * Sends currentRequest over HTTP or HTTPS, passes the fully buffered body to the listener's
     * handleStream, and turns the outcome into exactly one listener call. Returns true only after
     * requestProcessed. Every false return has already called the listener, either through
     * isCancelled or through a notify method.
     */
    private boolean sendHttpRequest() {
        int receiveLen = 0;

        try {
            if (isCancelled()) {

                return false;
            }

            // The subscriber number comes from the application, with Utility.getCTN as the
            // fallback. If both are empty, the request fails as a network failure before any
            // connection is opened.
            String ctn = UsimsvcmApplication.getNum();
            if (TextUtils.isEmpty(ctn)) {
                ctn = Utility.getCTN();
                if (TextUtils.isEmpty(ctn)) {
                    notifyNetworkFailed(currentRequest);
                    return false;
                }
            }
            String dataOverWifi;
            // Y is sent only when Wi-Fi is connected and mobile data is not.
            if (Utility.isMobileConnected()) dataOverWifi = "N";
            else if (Utility.isWifiConnected()) dataOverWifi = "Y";
            else dataOverWifi = "N";


            // NfcSgw.do requests go to the membership server with their query string sent as the body.
            StringBuffer params = new StringBuffer();
            String[] parse_url = currentRequest.url.toString().split("NfcSgw.do[?]");
            // Example: a URL ending in NfcSgw.do?a=1&b=2 splits into two parts. The URL becomes
            // the formatted membership server URL, and a=1&b=2 is kept as the body.
            if (parse_url != null && parse_url.length > 1) {
                String urlFormat = UsimsvcmApplication.getContext().getResources().getString(R.string.url_domain);
                currentRequest.url = new URL(String.format(urlFormat, RequestHelper.getMembershipServerURL()));
                params.append(parse_url[1]);
            }


            // For any scheme other than http or https, the cast to HttpURLConnection throws. The
            // outer catch then reports it as a network failure.
            if (currentRequest.url.getProtocol().toLowerCase().equals("https")) {
                initSsl();
                HttpsURLConnection httpsConnection = (HttpsURLConnection)currentRequest.url.openConnection();
                httpConnection = httpsConnection;
            } else {
                httpConnection = (HttpURLConnection)currentRequest.url.openConnection();
            }

            if (httpConnection != null && httpConnection instanceof HttpURLConnection) {
                if (isCancelled()) {

                    return false;
                }

                // Every HTTP protocol gets the connect timeout. The method, headers, read timeout
                // and body are set only inside the block below.
                httpConnection.setConnectTimeout(connectTimeoutMs);

                // http_thumbnail and http_tsm requests skip this block. They go out with the
                // connection's default GET, no custom headers, no read timeout and no body.
                if (!currentRequest.getProtocol().equals("http_thumbnail") && !currentRequest.getProtocol().equals("http_tsm")) {
                    HashMap property = currentRequest.getHeaderProperty();

                    // A requestMethod entry in the request's header map overrides the default
                    // POST.
                    if (property != null && !TextUtils.isEmpty((CharSequence)property.get("requestMethod"))) {
                        httpConnection.setRequestMethod((String)property.get("requestMethod"));

                    } else {
                        httpConnection.setRequestMethod("POST");

                    }

                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_uicc_Id), databaseManager.getUiccId());
                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_mobileos), Utility.getOSVersion());

                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_mobiletype), "android");

                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_appversion), databaseManager.getCurrentAppVersion());

                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_appletversion), databaseManager.getAppletVersion());

                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_lte3g), databaseManager.getLTE3G());

                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_dataOverWifi), dataOverWifi);

                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_carrier), databaseManager.getCarrier());

                    // The stored time token is sent as is, even when empty. Whether it is empty
                    // decides which token supplies the encryption key below.
                    httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_TimeToken), databaseManager.getTokenKey());
                    // The key is the last 16 characters of the chosen token; for example, a
                    // 40-character token gives substring(24, 40). Without a stored token, the
                    // current-time token from the database fills both the time header and the key.
                    // A token shorter than 16 characters makes substring throw, and the catch
                    // reports that as a network failure.
                    if (databaseManager.getTokenKey() != null && !databaseManager.getTokenKey().isEmpty()) {
                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_cur_Time), TimeUtility.getCurrentTime());
                        String token = databaseManager.getTokenKey();
                        String key = token.substring(token.length() - 16 , token.length());

                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_Ctn), LogicCrypto.encrypt(key, ctn));
                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_systemType), LogicCrypto.encrypt(key, Utility.getModelName()));
                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_userID), LogicCrypto.encrypt(key, databaseManager.getUserId()));
                    } else {
                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_cur_Time), databaseManager.getCurrentTimeTokenKey());
                        String token = databaseManager.getCurrentTimeTokenKey();
                        String key = token.substring(token.length() - 16 , token.length());

                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_Ctn), LogicCrypto.encrypt(key, ctn));
                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_systemType), LogicCrypto.encrypt(key, Utility.getModelName()));
                        httpConnection.setRequestProperty(UsimsvcmApplication.getContext().getString(R.string.label_userID), LogicCrypto.encrypt(key, databaseManager.getUserId()));
                    }
                    httpConnection.setReadTimeout(READ_TIMEOUT_MS);
                    httpConnection.setDoOutput(true);
                    // getOutputStream connects the request, so every header must already be set at
                    // this point. Only NfcSgw.do requests write a body.
                    if (parse_url != null && parse_url.length > 1) {
                        OutputStreamWriter wr= new OutputStreamWriter(httpConnection.getOutputStream(), "UTF-8");
                        PrintWriter writer = new PrintWriter(wr);
                        writer.write(params.toString());
                        writer.flush();

                    }
                }

                // getResponseCode sends the request if it has not been sent yet and blocks for the
                // status line. Any status other than 200 is reported as a network failure.
                if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                } else {
                    DebugMsg.d("CHECKS", "httpCon.getResponseCode()  : " + httpConnection.getResponseCode());
                    notifyNetworkFailed(currentRequest);
                    return false;
                }

                if (isCancelled()) {

                    return false;
                }

                // Plain http replies carry LTE/3G and carrier header values, which are stored back
                // into the database. Each value is null when its header is absent.
                if (!currentRequest.getProtocol().equals("http_thumbnail") && !currentRequest.getProtocol().equals("http_tsm")) {
                    String lte3g = httpConnection.getHeaderField(UsimsvcmApplication.getContext().getString(R.string.label_lte3g));
                    String carrier = httpConnection.getHeaderField(UsimsvcmApplication.getContext().getString(R.string.label_carrier));

                    databaseManager.setLTE3G(lte3g);
                    databaseManager.setCarrier(carrier);

                }

                if (isCancelled()) {

                    return false;
                }

                // Kept in the field so pause, through closeStreams, can close it from another
                // thread while the body is being read.
                inputStream = httpConnection.getInputStream();

                ByteArrayInputStream byteStream = toByteArrayStream(inputStream);


                try {
                    // Closed as soon as the body is buffered. The listener parses the in-memory
                    // copy, which is null if buffering produced nothing.
                    inputStream.close();
                } catch (IOException e) {
                    DebugMsg.e(TAG, "IOException:" + e.getLocalizedMessage());
                }

                if (isCancelled()) {

                    return false;
                }

                // receiveLen is never changed from 0, so handleStream always receives 0 as its
                // length argument.
                boolean parseResult = currentRequest.listener.handleStream(receiveLen, byteStream, currentRequest);


                if (isCancelled()) {

                    return false;
                }

                closeStreams();

                // For parsed replies other than thumbnails, the header entries are checked in
                // order. The first entry whose Code equals sessionExpiredCode ends the request
                // with requestSessionExpired.
                if (parseResult && !currentRequest.getProtocol().equals("http_thumbnail")) {
                    ArrayList<EntryBase> entrys = (ArrayList<EntryBase>)currentRequest.getHeaderInfo();

                    if (entrys.size() > 0) {
                        for (int i=0; i  < entrys.size(); i++) {
                            DebugMsg.d("[KCCHO]", "[KCCHO] header : " + entrys.get(i).getValue("Code"));

                            if (entrys.get(i).getValue("Code").equals(sessionExpiredCode)) {
                                DebugMsg.d("CHECKS", "[CHECKS] session expired...");
                                notifySessionExpired(currentRequest);

                                return false;

                            }
                        }
                    }
                }


                // STATE_SUCCESS marks completion, 100 a cancel seen after parsing and 4 a parse
                // failure; isCancelled uses STATE_CANCELED.
                if (parseResult && !cancelled) {
                    currentRequest.state = DownloadRequest.STATE_SUCCESS;
                    notifyProcessed(currentRequest);

                } else if (cancelled) {
                    currentRequest.state = 100;
                    notifyFailed(currentRequest);
                    return false;

                } else {
                    currentRequest.state = 4;
                    notifyException(currentRequest);
                    return false;

                }

            } else {
                DebugMsg.d("CHECKS", "[CHECKS] httpCon null");
                notifyNetworkFailed(currentRequest);
                return false;
            }

        } catch (Exception e) {
            // Any exception reaches this point, including timeouts and exceptions thrown by the
            // listener while parsing, and each is reported as a network failure.
            e.printStackTrace();

            notifyNetworkFailed(currentRequest);
            closeStreams();

            return false;

        }

        // Reached only through the success branch, after notifyProcessed.
        return true;
    }

    /**
     * Sends the request's PMS message to the PMS server of the settings (prefs mServerIPAdd,
     * mServerPort) and hands the length-prefixed reply to the worker. Returns true only after
     * requestProcessed; every false path has already called a listener method.
     */
    private boolean sendSocketRequest() {
        try {
            if (isCancelled()) {
                return false;
            }

            messageGenerator = new SendMessageGenerate();
            // The cast means a socket request must be a ContentListRequest. Anything else throws
            // and is reported as a network failure.
            byte[] message = messageGenerator.makeSendMessage(((ContentListRequest) currentRequest).getMessage());

            // The host is resolved again for each request from the stored PMS address. A fresh
            // socket is opened with the 10 s connect timeout and the 30 s read timeout.
            inetAddress = InetAddress.getByName(databaseManager.getPmsServerIpAdd());
            socket = new Socket();
            socket.connect(new InetSocketAddress(inetAddress, databaseManager.getPmsServerPort()), connectTimeoutMs);
            socket.setSoTimeout(READ_TIMEOUT_MS);

            bufferedOutput = new BufferedOutputStream(socket.getOutputStream());
            bufferedOutput.write(message);
            bufferedOutput.flush();

            inputStream = socket.getInputStream();
            byte[] received = readResponseBytes(inputStream);

            // The cancel check comes before the null test, so a read cut short by a cancel ends
            // with requestFailed rather than requestNetworkFailed.
            if (isCancelled()) {
                return false;
            }

            if (received == null) {
                notifyNetworkFailed(currentRequest);
                return false;
            }

            // handleByteArray receives the whole message, prefix included, together with its total
            // length.
            boolean parseResult = currentRequest.listener.handleByteArray(received.length, received, currentRequest);

            if (isCancelled()) {
                return false;
            }

            if (parseResult) {
                currentRequest.state = DownloadRequest.STATE_SUCCESS;
                notifyProcessed(currentRequest);
                return true;
            }

            currentRequest.state = 4;
            notifyException(currentRequest);
            return false;

        } catch (Exception e) {
            e.printStackTrace();

            notifyNetworkFailed(currentRequest);

            return false;
        }
    }

    /**
     * Has a side effect: when true it has already marked STATE_CANCELED and called requestFailed,
     * so callers must return at once.
     */
    private boolean isCancelled() {
        if (cancelled) {
            currentRequest.state = DownloadRequest.STATE_CANCELED;
            notifyFailed(currentRequest);

            return true;
        }

        return false;
    }

    /**
     * Callable from any thread. request.cancel runs at once, while the send path only stops at its
     * next isCancelled check or read-loop test.
     */
    public void cancel() {
        synchronized (this) {
            cancelled = true;
        }

        // Copied to a local because run may replace the field at any time.
        DownloadRequest request = currentRequest;
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Unlike cancel, it closes the current input stream before setting the flag and also calls
     * pause on the request. It holds the lock that closeStreams takes.
     */
    public synchronized void pause() {
        closeStreams();
        cancelled = true;

        currentRequest.pause();
    }

    public URL getUrl() {
        // The local copy keeps run from clearing the field between the null check and the read.
        DownloadRequest request = currentRequest;
        return (request == null) ? null : request.url;
    }

    /**
     * Closes and nulls the output stream, input stream, buffered reader, socket and HTTP
     * connection. The notify methods call it before the listener. An IOException from one close is
     * only printed.
     */
    public void closeConnections() {
        try {
            if (bufferedOutput != null) {
                bufferedOutput.close();
                bufferedOutput = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bufferedInput != null) {
            try {
                bufferedInput.close();
                bufferedInput = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (socket != null) {
            DebugMsg.d("CHECKS", "[CHECKS] Socket Close");
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (httpConnection != null) {
            // getErrorStream is non-null only when the server sent an error body; it is closed
            // before disconnect.
            InputStream errorStream = httpConnection.getErrorStream();
            if (errorStream != null) {
                try {
                    errorStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            httpConnection.disconnect();
            httpConnection = null;
        }
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        setPriority(Thread.MIN_PRIORITY);

        // databaseManager is set only here, so the send methods depend on run having started on
        // this thread.
        databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());

        while (true) {
            currentRequest = null;

            currentRequest = downloader.dequeueRequest(this);

            // A null from Downloader means the queue is empty. The thread detaches and ends, and a
            // finished Thread cannot be restarted.
            if (currentRequest == null) {
                downloader.clearThread(this);
                break;
            }

            notifyStarted(currentRequest);

            // The send methods' return values are ignored, so outcomes reach callers only through
            // the listener. Any other protocol gets requestStarted and no further call.
            if (currentRequest.getProtocol().equals("http") || currentRequest.getProtocol().equals("http_thumbnail") || currentRequest.getProtocol().equals("http_tsm")) {
                sendHttpRequest();
            } else if (currentRequest.getProtocol().equals("socket")) {
                sendSocketRequest();
            }
        }
    }

}
