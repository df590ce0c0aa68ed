/*
 * Single shared observable that sends a clear event, with no argument, to its observers; onClear
 * sets the changed flag first, because Observable skips notifying while that flag is unset.
 */
package com.teltevo.qr.scanner.obvervable.history;

import java.util.Observable;

public class HistoryCreateClearObservable extends Observable  {
    private static HistoryCreateClearObservable instance;

    private HistoryCreateClearObservable() {

    }

    public static HistoryCreateClearObservable getInstance() {
        if (instance == null) {
            instance = new HistoryCreateClearObservable();
        }
        return instance;
    }

    public void onClear() {
        setChanged();
        notifyObservers();
    }
}
