/*
 * Runs one HTTP request on an AsyncTask. onPreExecute builds and may show a progress dialog.
 * doInBackground checks connectivity and calls excutePost, which writes the JSON body for POST or
 * PUT and returns the reply text. That text is parsed into jobResponse, and onPostExecute
 * dismisses the dialog and hands the result and TaskId to ws_call_back. Only the constructor
 * taking a boolean but no body sets ws_call_back, by casting the context; with any other
 * constructor no result is delivered. The handler is static and shared by every task.
 */
package com.telrator.iri.wstask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telrator.iri.utility.CheckNetWork;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Posts one JSON request and parses the reply. Each task keeps its own context, jobBody, method
 * and jobResponse.
 */
public class WSTask extends AsyncTask<String, Void, JSONObject> {
    Context context;
    JSONObject jobBody;
    static StringBuilder stPrinter = new StringBuilder();
    String method = "POST";
    JSONObject jobResponse;
    private static Map<String, List<String>> header_map;
    WS_CallBack ws_call_back;
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 0) {

            }

        }
    };
    /**
     * Echoed back in WSResult so one callback can tell several requests apart; compare it against
     * the Server_Constants task IDs.
     */
    int TaskId = 0;
    boolean bShowProgressbar = true;
    private ProgressDialog progressDialog;
    private String url = "";

    /**
     * Sets no body. excutePost therefore needs this task's jobBody to be set when method is POST
     * or PUT.
     */
    public WSTask(Context context, String url, String method, int TaskId) {
        this.TaskId = TaskId;
        this.context = context;
        // The URL is used as given, with no SERVER_URL prefix.
        this.url = url;
        this.method = method;
    }

    public WSTask(Context context, String url, String method, int TaskId,
                  boolean bShowProgressbar) {
        // Throws ClassCastException if the context does not implement WS_CallBack; this is the
        // only constructor that sets the callback.
        ws_call_back = (WS_CallBack) context;
        this.TaskId = TaskId;
        this.context = context;
        this.url = url;
        this.method = method;

        this.bShowProgressbar = bShowProgressbar;
    }

    /**
     * Does not set method, so the request is sent as "POST".
     */
    public WSTask(Context context, String WS_URL, JSONObject body, int TaskId) {
        this.TaskId = TaskId;
        this.context = context;
        this.jobBody = body;
        // Only this constructor adds SERVER_URL, so a path such as LOGIN becomes SERVER_URL
        // followed by /user/login.
        this.url = Server_Constants.SERVER_URL + WS_URL;
    }

    public WSTask(Context mContext, String WS_URL, JSONObject job_req,
                  String method, int TaskId) {
        this.TaskId = TaskId;
        this.context = mContext;
        this.jobBody = job_req;
        this.url = WS_URL;
        this.method = method;
    }

    public WSTask(Context mContext, String WS_URL, JSONObject job_req,
                  String method, int TaskId, boolean bShowProgressbar) {
        this.context = mContext;
        this.TaskId = TaskId;
        this.jobBody = job_req;
        this.url = WS_URL;
        this.method = method;
        this.bShowProgressbar = bShowProgressbar;
    }

    private void showDialog() {
        try {
            // The isShowing test keeps a second show from stacking; a null dialog or a false flag
            // makes this do nothing.
            if (bShowProgressbar && progressDialog != null && !progressDialog.isShowing())

                progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopDialog() {
        try {
            if (bShowProgressbar && progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The dialog is created even when bShowProgressbar is false; the flag only decides
            // whether showDialog and stopDialog act. The dialog can be cancelled but has no cancel
            // listener, so cancelling it leaves the request running.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(true);

            showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        Log.i("System out", "onProgressUpdate:values[0]: " + values[0]);
    }

    @Override
    protected JSONObject doInBackground(String... params) {

        // Without a network no request is made, jobResponse stays null and onPostExecute passes
        // null to the callback.
        if (CheckNetWork.CheckNetWork_(context)) {
            try {

                Log.e("WSTask", "call : " + url);
                String response = excutePost(url, jobBody);
                try {
                    // A top-level array response is wrapped under "DATA"
                    final Object response_data = new JSONTokener(response).nextValue();
                    // Any parse failure leaves jobResponse null: the empty reply from a failed
                    // excutePost makes nextValue throw, and a bare string or number matches
                    // neither branch. For example, the reply [1,2] becomes {"DATA":[1,2]}.
                    if (response_data instanceof JSONObject){
                        jobResponse = new JSONObject(response);
                    }else if (response_data instanceof JSONArray){
                        jobResponse = new JSONObject();
                        jobResponse.put("DATA",new JSONArray(response));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                // Sent whether or not parsing succeeded.
                handler.sendEmptyMessage(1);
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else {
            handler.sendEmptyMessage(0);

            // onPostExecute calls stopDialog again, and the isShowing test there skips a dialog
            // that is already gone.
            stopDialog();
        }
        return jobResponse;
    }

    public String excutePost(String targetURL, JSONObject jsonObject)
            throws JSONException {
        HttpURLConnection connection = null;
        try {
            //Create connection
            URL url = new URL(targetURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            Log.e("WSTask", " method : " + method);
            // A body is written only for POST or PUT, in any letter case; a null jobBody then
            // throws, and the outer catch turns that into an empty reply.
            if (method.equalsIgnoreCase(Server_Constants.POST) || method.equalsIgnoreCase(Server_Constants.PUT)) {
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                byte[] outputBytes = jsonObject.toString().getBytes(Charset.forName("UTF-8"));
                Log.e("WSTask", "json body length : " + outputBytes.length);
                try (DataOutputStream os = new DataOutputStream(connection.getOutputStream())) {
                    os.write(outputBytes);
                }
            } else if (method.equalsIgnoreCase(Server_Constants.GET)) {

            }
            //Send request
            InputStream inputStream = connection.getInputStream();

            //Get Response
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuffer response = new StringBuffer();
            // readLine drops line endings and a '\r' is appended after each line, which JSON
            // parsing treats as whitespace.
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
            rd.close();
            Log.e("WSTask", " Response : " + response.toString());
            return response.toString();
        } catch (Exception e) {

            e.printStackTrace();
            // Every failure, from a bad URL to a read error, yields an empty string rather than an
            // exception.
            return "";

        } finally {
            if (connection != null) {
                // Runs after the return value is built, on success and failure alike.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        stopDialog();
        // result may be null when there was no network or the reply could not be parsed.
        if (ws_call_back != null)
            ws_call_back.WSResult(result, TaskId);
    }

    /**
     * Implemented by the Context passed to the constructor that sets ws_call_back; it is called
     * from onPostExecute on the UI thread.
     */
    public interface WS_CallBack {
        void WSResult(JSONObject jsonObject, int TaskId);
    }
}
