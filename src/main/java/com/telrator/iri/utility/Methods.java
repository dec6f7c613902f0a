/*
 * A single static lookup that reads one secure system setting through the context's content
 * resolver.
 */
package com.telrator.iri.utility;

import android.content.Context;
import android.provider.Settings;

public class Methods {

    /**
     * The device's id, Settings.Secure.ANDROID_ID.
     */
    public static String getUDID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
