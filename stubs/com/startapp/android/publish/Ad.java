/*
 * Stand-in for a StartApp ad (an ad service, not served here). It holds nothing.
 */
package com.startapp.android.publish;

public class Ad {
}
