/*
 * Stand-in for the StartApp ad SDK's Ad. No ad service runs here: no ad is ever loaded.
 */
package com.startapp.android.publish;

public class Ad {
}
