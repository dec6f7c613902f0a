/*
 * Names the preferences file and the key that stores the access token.
 */
package com.telrator.iri;

/**
 * SharedPreferences file name and keys.
 */
public class Pref {

    public static String APP_NAME = "iri";

    public static String ACCESS_TOKEN = "access_token";
}
