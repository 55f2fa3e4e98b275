package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (not served, its host app can't run here): why a connection
 * failed. The stand-in client never fails.
 */
public class ConnectionResult {
}
