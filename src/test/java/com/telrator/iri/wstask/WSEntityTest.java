/*
 * Checks under Robolectric that WSEntity.Access_Token builds a JSON object holding the stored
 * access token, or an empty string when none is stored, and the device's ANDROID_ID as udid.
 */
package com.telrator.iri.wstask;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import com.telrator.iri.Pref;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WSEntityTest {

    @Test
    public void accessTokenHoldsStoredTokenOrEmptyAndDeviceId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The static Access_Token is only read after a WSEntity has been built with this context.
        new WSEntity(context);
        assertEquals("", WSEntity.Access_Token().getString("access_token"));

        // Uses the same file and key that Pref names; commit writes synchronously, so the next
        // read sees the token.
        context.getSharedPreferences(Pref.APP_NAME, Context.MODE_PRIVATE).edit()
                .putString(Pref.ACCESS_TOKEN, "token-1").commit();
        // The second call sees the new token, so Access_Token reads the preferences again on each
        // call.
        JSONObject job = WSEntity.Access_Token();
        assertEquals("token-1", job.getString("access_token"));
        assertEquals("device-1", job.getString("udid"));
    }
}
