/*
 * Carries nothing, unlike the SDK's response, which holds the reply and any error.
 */
package com.facebook;

/** Stand-in for the Facebook SDK's Graph API response, handed to the request's callback. */
public class GraphResponse {

    GraphResponse() {
    }
}
