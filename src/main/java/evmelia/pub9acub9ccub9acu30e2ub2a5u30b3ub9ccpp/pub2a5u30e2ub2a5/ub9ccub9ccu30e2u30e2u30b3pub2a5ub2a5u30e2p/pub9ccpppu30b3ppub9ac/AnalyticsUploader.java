/*
 * Sends one JSON object as the body of a blocking HTTP POST to a fixed analytics endpoint, or to a
 * host taken from a system property, and logs the response code and log-id header under the
 * caller's tag. Failures are logged and swallowed, so the caller learns nothing of the outcome,
 * and any opened connection is disconnected in the finally block.
 */
package evmelia.pub9acub9ccub9acu30e2ub2a5u30b3ub9ccpp.pub2a5u30e2ub2a5.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.pub9ccpppu30b3ppub9ac;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AnalyticsUploader {
    public static final String URL = "https://analytics.oceanengine.com/sdk/app/";
    /**
     * Fixed at false, so the two environment headers below are never sent.
     */
    public static final Boolean USE_PPE = false;

    public static void upload(JSONObject jsonObject, String TAG){

        Log.d(TAG, "start request");
        HttpURLConnection urlConnection = null;
        try{
            // The app.server.url setting, when set, takes the host; the path stays.
            URL url = new URL(System.getProperty("app.server.url") == null ? URL : System.getProperty("app.server.url") + "/sdk/app/");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            // Each phase waits at most 3000 ms, and the call runs on the caller's thread, which
            // stays blocked until the request finishes or fails.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(3000);

            if(USE_PPE){
                urlConnection.setRequestProperty("X-USE-PPE", "1");
                urlConnection.setRequestProperty("X-TT-ENV", "ppe_ysa_unique_id");
            }

            urlConnection.setRequestProperty("Content-Type", "application/json");

            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            //发起请求
            urlConnection.connect();

            OutputStream outputStream = urlConnection.getOutputStream();
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            outputStream.write(jsonObject.toString().getBytes());
            outputStream.close();

            // Reading the response code completes the exchange; any status, including error codes,
            // is only logged and never returned.
            int responseCode = urlConnection.getResponseCode();
            String logId = urlConnection.getHeaderField("X-Tt-Logid");
            Log.d(TAG, "post: response: " + responseCode + "\t" + logId);

        }catch (Exception e){
            // Any failure lands here, including a malformed URL built from the system property,
            // and upload then returns normally.
            e.printStackTrace();
            Log.d(TAG, "request error" + e.getMessage());
        }finally {
            if(urlConnection!=null){
                urlConnection.disconnect();
            }
        }
    }
}
