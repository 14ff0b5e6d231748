/*
 * Stand-in for the Tappx ad SDK's error type, which no registry here serves. The stand-in never
 * fails, so nothing creates one.
 */
package com.tappx.sdk.android;

public class TappxAdError {
}
