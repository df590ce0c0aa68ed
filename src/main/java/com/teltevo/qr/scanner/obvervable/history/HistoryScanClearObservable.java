/*
 * Single shared observable that sends a clear event, with no argument, to its observers; onClear
 * sets the changed flag first, because Observable skips notifying while that flag is unset.
 */
package com.teltevo.qr.scanner.obvervable.history;

import java.util.Observable;

public class HistoryScanClearObservable extends Observable {
    private static HistoryScanClearObservable instance;

    private HistoryScanClearObservable() {

    }

    public static HistoryScanClearObservable getInstance() {
        if (instance == null) {
            instance = new HistoryScanClearObservable();
        }
        return instance;
    }

    public void onClear() {
        setChanged();
        notifyObservers();
    }
}
