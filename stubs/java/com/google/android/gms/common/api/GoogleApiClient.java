package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client (sign-in services are not rebuilt).
 */
public class GoogleApiClient {
}
