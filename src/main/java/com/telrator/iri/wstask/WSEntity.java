/*
 * Stores a Context and the app's private SharedPreferences in static fields, so the static
 * Access_Token can build a JSON object with the saved access token and the device UDID. The
 * constructor must run first, and each new instance replaces the shared values.
 */
package com.telrator.iri.wstask;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrator.iri.Pref;
import com.telrator.iri.utility.Methods;

import org.json.JSONObject;

public class WSEntity {
    static Context context;
    static SharedPreferences pref;

    public WSEntity(Context context) {

        WSEntity.context = context;
        try {
            pref = context.getSharedPreferences(
                    Pref.APP_NAME, Context.MODE_PRIVATE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    public static JSONObject Access_Token() {
        JSONObject job = new JSONObject();
        try {
            // A missing saved token yields the empty string; if pref was never set this throws,
            // the catch absorbs it and an empty object is returned.
            job.put("access_token", pref.getString(Pref.ACCESS_TOKEN, ""));
            job.put("udid", Methods.getUDID(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return job;
    }

}
