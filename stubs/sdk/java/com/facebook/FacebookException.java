package com.facebook;

/** Stand-in for the Facebook SDK's error type, named by FacebookCallback.onError. */
public class FacebookException extends RuntimeException {
}
