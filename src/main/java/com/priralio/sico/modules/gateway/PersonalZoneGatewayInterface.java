/*
 * Asks a remote gateway for the cell IDs near a latitude and longitude, and reports the outcome to
 * an Android Handler as Messages. getNearCellIDPostMethod starts a background thread for each
 * call. That thread builds the query URL, sends the HTTP request, reads the JSON body and checks
 * its "resultCode". A success leads to resultSuccessProcess once for each entry in the "result"
 * array. A recognised error code, a non-200 status or a read failure leads to resultErrorProcess.
 * The caller never receives a return value and learns the result only from the handler's messages.
 */
package com.priralio.sico.modules.gateway;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priralio.sico.common.DLog;
import com.priralio.sico.common.ZoneConfiguration;
import com.priralio.sico.modules.zone.PersonalZoneHandler;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalZoneGatewayInterface
{
    // ------------------------------------------------------------------------
    // # V A R I A B L E
    // ------------------------------------------------------------------------

    final transient String TAG = getClass().toString();

    /**
     * Bundle keys under which resultSuccessProcess passes the server's cell ID, the server's area
     * type and the caller's personal zone ID to the handler.
     */
    public static final String GW_AREA_TYPE = "areaType";
    public static final String GW_CELL_ID   = "cellId";
    public static final String GW_RESULT    = "result";
    public static final String LOCAL_PERSONAL_ZONE_ID = "personalZoneId";

    /**
     * These are compared against the JSON "resultCode" string. Each is also placed in msg.obj, so
     * the handler can tell outcomes apart with equals.
     */
    public static final String GW_INT_SUCCESS_CODE = "0000";
    public static final String GW_INT_ERROR_CODE = "9999";    // System error Code
    public static final String GW_INT_PARAMETER_ERROR_CODE = "1110";    // Parameter error Code
    public static final String GW_INT_AGREE_USER_CODE = "1200";    // 동의받지 않은 사용자

    /**
     * The fragments are appended in this order after the host. For example, latitude "37.5",
     * longitude "127.0" and radius "500" give
     * "/api/getNearCellId.json?latitude=37.5&longitude=127.0&radius=500".
     */
    final public transient static String CELL_ID_LATITUDE = "latitude=";
    final public transient static String CELL_ID_LONGITUDE = "&longitude=";
    final public transient static String CELL_ID_RADIUS = "&radius=";
    final public transient static String GW_SERVER_CELL_ID_PARAM = "/api/getNearCellId.json?";

    // ------------------------------------------------------------------------
    // # F U N C T I O N
    // ------------------------------------------------------------------------
    /**
     * Message for gateway error code, include parameter error, system error.
     * 
     * @param handler  Activity handler
     * @param resultCode the gw error code
     */
    final void resultErrorProcess(Handler handler, String resultCode)
    {
        Message msg = null;
        // Each of the three recognised codes gets a new Message whose "what" stays 0 and whose obj
        // is that code. Any other code, including null, sends nothing.
        if (PersonalZoneGatewayInterface.GW_INT_PARAMETER_ERROR_CODE.equals(resultCode))
        {
            msg = new Message();
            msg.obj = PersonalZoneGatewayInterface.GW_INT_PARAMETER_ERROR_CODE;
            handler.sendMessage(msg);
        }
        else if (PersonalZoneGatewayInterface.GW_INT_AGREE_USER_CODE.equals(resultCode))
        {
            msg = new Message();
            msg.obj = PersonalZoneGatewayInterface.GW_INT_AGREE_USER_CODE;
            handler.sendMessage(msg);
        }
        else if (PersonalZoneGatewayInterface.GW_INT_ERROR_CODE.equals(resultCode))
        {
            msg = new Message();
            msg.obj = PersonalZoneGatewayInterface.GW_INT_ERROR_CODE;
            handler.sendMessage(msg);
        }
    }

    /**
     * Message for gateway success code,include CellID and areaType for next action.
     * 
     * @param handler Activity handler
     * @param cell_id the cell ID from the server
     * @param areaType the area type from the server
     * @param personalZone the local DB personal zone information
     */
    final void resultSuccessProcess(Handler handler, String cell_id, String areaType, String personalZone)
    {
        // Unlike the error messages, this one sets "what" so the handler can pick it out. The
        // three strings travel in the data Bundle. A null argument is stored as null under its
        // key.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(PersonalZoneGatewayInterface.GW_CELL_ID, cell_id);
        bundle.putString(PersonalZoneGatewayInterface.GW_AREA_TYPE, areaType);
        bundle.putString(PersonalZoneGatewayInterface.LOCAL_PERSONAL_ZONE_ID, personalZone);

        msg.what = PersonalZoneHandler.MESSAGE_SERVICE_GET_CELL_ID_FROM_SERVER;
        msg.obj = PersonalZoneGatewayInterface.GW_INT_SUCCESS_CODE;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Get the message from server for nearby cell IDs.
     *
     * @param handler Activity handler
     * @param latitude the latitude of input area
     * @param longitude the longitude of input area
     * @param radius the search radius
     * @param personalZone the local DB personal zone information
     */
    public void getNearCellIDPostMethod(final Handler handler, final String latitude, final String longitude
                    , final String radius, final String personalZone)
    {
        // Each call starts its own thread, so the network work never blocks the caller. Results
        // reach the handler's own thread only through sendMessage.
        Thread th = new Thread()
        { // Asynchronous transaction.
            @Override
            public void run()
            {
                // Declared outside the try so the later logging and branches can read them after
                // each step.
                Integer responseHttpCode = 0;
                String responseHttpMessage = null;

                // JSON parsing
                String responseResultCode = null;
                String responseResultMsg = null;
                String cellId = null;
                String areaType = null;

                try
                {
                    // A "0" radius falls back to the default radius.
                    String searchRadius = radius;
                    // Only the exact text "0" is replaced. Any other value, including an empty
                    // string, is sent unchanged.
                    if ("0".equals(searchRadius))
                    {
                        searchRadius = String.valueOf(ZoneConfiguration.PERSONAL_ZONE_CELL_ID_SEARCH_RADIUS);
                    }

                    StringBuffer parameter = new StringBuffer();
                    // The coordinates and radius are appended as given, with no encoding, so
                    // callers must pass plain numeric text.
                    parameter.append("http://openapi.example:5012").append(GW_SERVER_CELL_ID_PARAM)
                                    .append(CELL_ID_LATITUDE).append(latitude).append(CELL_ID_LONGITUDE)
                                    .append(longitude).append(CELL_ID_RADIUS).append(searchRadius);

                    URL url = new URL(parameter.toString());
                    DLog.d(TAG, parameter.toString());
                    // The parameters travel only in the query string; nothing is written to the
                    // request body. Connecting and reading each give up after 3000 ms and throw an
                    // IOException, which the outer catch turns into the system error code.
                    HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                    urlConn.setRequestMethod("POST");
                    urlConn.setConnectTimeout(3000);
                    urlConn.setReadTimeout(3000);
                    urlConn.setDoInput(true);
                    urlConn.setDoOutput(true);

                    // This call sends the request and waits for the status line. Any connection
                    // failure here goes to the outer IOException handler.
                    responseHttpCode = urlConn.getResponseCode();
                    responseHttpMessage = urlConn.getResponseMessage();
                    DLog.i(TAG, "responseHttpCode : " + responseHttpCode);// ResponseCode OK = 200
                    DLog.i(TAG, "responseHttpMessage : " + responseHttpMessage);// Message OK

                    // Only HTTP 200 has its body parsed. Any other status is reported as the
                    // system error code 9999 at the else branch below.
                    if (responseHttpCode == HttpURLConnection.HTTP_OK)
                    {
                        BufferedInputStream bis = new BufferedInputStream(urlConn.getInputStream());
                        BufferedReader br = null;
                        StringBuilder sb = new StringBuilder();
                        String line;
                        try
                        {
                            br = new BufferedReader(new InputStreamReader(bis));
                            // Lines are joined without separators. This keeps the JSON valid,
                            // because line breaks between JSON tokens are only whitespace.
                            while ((line = br.readLine()) != null)
                            {
                                sb.append(line);
                            }
                            DLog.d(TAG, "Text from server : " + sb.toString());
                            // JSON parsing
                            JSONObject jObject = new JSONObject(sb.toString());
                            // get throws JSONException when a key is missing, which leads to the
                            // 9999 message below. The casts require both values to be JSON
                            // strings.
                            responseResultCode = (String) jObject.get("resultCode");
                            responseResultMsg = (String) jObject.get("resultMsg");

                            // Success code's processing
                            if (GW_INT_SUCCESS_CODE.equals(responseResultCode))
                            {
                                // One success message is sent for each array element, in array
                                // order, so a result with three cells produces three messages. An
                                // empty array sends none.
                                JSONArray resultArray = jObject.getJSONArray("result");
                                for (int i = 0; i < resultArray.length(); i++)
                                {
                                    cellId = resultArray.getJSONObject(i).getString("cellId");
                                    areaType = resultArray.getJSONObject(i).getString("areaType");
                                    DLog.d(TAG, "cell ID : " + cellId + "/ areaType : " + areaType);

                                    // Message for next action processing
                                    resultSuccessProcess(handler, cellId, areaType, personalZone);
                                }
                            }
                            else if (responseResultCode.equals(GW_INT_PARAMETER_ERROR_CODE)) // Error code's processing
                            {
                                // The parameter, consent and system error codes are each passed to
                                // resultErrorProcess, which relays the same code as msg.obj.
                                resultErrorProcess(handler, responseResultCode);
                            }
                            else if (responseResultCode.equals(GW_INT_AGREE_USER_CODE))
                            {
                                resultErrorProcess(handler, responseResultCode);
                            }
                            else if (responseResultCode.equals(GW_INT_ERROR_CODE))
                            {
                                resultErrorProcess(handler, responseResultCode);
                            }
                            else
                            {
                                // An unrecognised result code is only logged, and the handler
                                // receives no message.
                                DLog.d(TAG, "Response code : " + responseResultCode);
                            }
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            e.getMessage();
                            // A failure while reading the body is reported the same way as a
                            // server-side system error.
                            resultErrorProcess(handler, GW_INT_ERROR_CODE);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            responseResultMsg = e.getMessage();
                            DLog.d(TAG, "responseResultMsg error : " + responseResultMsg);
                            resultErrorProcess(handler, GW_INT_ERROR_CODE);
                        }
                        finally
                        {
                            // Closing the reader also closes the InputStreamReader and the
                            // buffered stream beneath it.
                            if (br != null)
                            {
                                try
                                {
                                    br.close();
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    else
                    {
                        // A non-200 status, for example 404 or 500, is reported as the system
                        // error code.
                        resultErrorProcess(handler, GW_INT_ERROR_CODE);
                    }
                }
                catch (MalformedURLException e)
                {
                    // URL error processing
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    // HTTP connection error processing
                    e.printStackTrace();
                    // A failed connection or a timeout is reported as 9999. A malformed URL,
                    // caught above, only prints its stack trace and sends no message.
                    resultErrorProcess(handler, GW_INT_ERROR_CODE);
                }
            }
        };
        // start returns at once. The request and all handler messages happen later on the new
        // thread.
        th.start();
    }
}
