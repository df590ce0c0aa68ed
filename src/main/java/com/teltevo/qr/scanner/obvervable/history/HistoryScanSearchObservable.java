/*
 * Single shared observable that passes a search keyword to each registered observer as the update
 * argument; setChanged comes first, because Observable delivers nothing while its changed flag is
 * clear.
 */
package com.teltevo.qr.scanner.obvervable.history;

import java.util.Observable;

public class HistoryScanSearchObservable extends Observable {
    private static HistoryScanSearchObservable instance;

    private HistoryScanSearchObservable() {

    }

    public static HistoryScanSearchObservable getInstance() {
        if (instance == null) {
            instance = new HistoryScanSearchObservable();
        }
        return instance;
    }

    public void onSearch(String keyword) {
        setChanged();
        notifyObservers(keyword);
    }
}
