/*
 * Declares one callback, OnMessengerCantShow, for implementers to supply.
 */
package com.gg.android;

public interface ActivityCallback {
    void OnMessengerCantShow();
}
