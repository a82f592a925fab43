/*
 * Sends an unlock code to a web service and reports the outcome through two callbacks that a
 * subclass supplies. submit builds a form body from the e-mail address and the code and posts it.
 * It reads the whole reply only on HTTP 200, and counts the code as redeemed when the JSON field
 * unlocked is true. Every failure along the way is logged and ends in onRedeemFailed, so each call
 * runs exactly one callback.
 */
package com.belsavan.trxforce.a;

import android.content.Context;
import android.util.Log;

import com.belsavan.trxforce.ForceApplication;
import com.belsavan.trxforce.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Redeems an unlock code: posts the e-mail address and the code to the unlock service, whose URL
 * is the string resource unlock_service_url. The service confirms with HTTP 200 and the JSON
 * object {"unlocked": true}; any other answer, or none, is a failure.
 */
public abstract class CodeRedeemer {
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Sent as the email form field.
     */
    private final String userId;
    private final String code;

    public CodeRedeemer(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }

    public abstract void onRedeemed();

    public abstract void onRedeemFailed();

    /**
     * Blocks on the network, so it must run on a background thread (PurchaseFragment's UnlockTask
     * calls it from doInBackground). The result is reported on that thread before this returns.
     */
    public void submit() {
        boolean redeemed = false;
        HttpURLConnection connection = null;
        try {
            Context context = ForceApplication.getInstance();
            URL url = new URL(context.getString(R.string.unlock_service_url));
            // Both values are URL-encoded, so an & or = inside them cannot split the form fields.
            // Example: the code a&b is sent as code=a%26b.
            String body = "email=" + URLEncoder.encode(userId, "UTF-8")
                    + "&code=" + URLEncoder.encode(code, "UTF-8");

            connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each give up after 15 seconds, so an unreachable service ends
            // in onRedeemFailed rather than blocking the thread indefinitely.
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder answer = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    answer.append(line);
                }
                reader.close();

                // A missing unlocked field reads false. A body that is not a JSON object throws
                // JSONException, which is caught below.
                redeemed = new JSONObject(answer.toString()).optBoolean("unlocked", false);
            }
        } catch (IOException e) {
            Log.w("TRXFORCE", "Unlock service not reached: " + e);
        } catch (JSONException e) {
            Log.w("TRXFORCE", "Unlock service answer not understood: " + e);
        } catch (RuntimeException e) {
            Log.w("TRXFORCE", "Unlock request failed: " + e);
        } finally {
            // disconnect runs on every path, whether the request succeeded or an exception was
            // caught.
            if (connection != null) {
                connection.disconnect();
            }
        }

        // The callbacks run after the finally block, so the connection is already released, and an
        // exception thrown by a callback is not caught by the handlers above.
        if (redeemed) {
            onRedeemed();
        } else {
            onRedeemFailed();
        }
    }
}
