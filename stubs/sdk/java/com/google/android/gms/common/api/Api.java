package com.google.android.gms.common.api;

/** Stand-in for Play services' API key, which GoogleApiClient.Builder.addApi takes with its options. */
public final class Api<O> {
}
