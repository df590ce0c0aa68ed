/*
 * Single shared observable that hands a search keyword to each registered observer as the update
 * argument; setChanged comes first, because Observable delivers nothing while its changed flag is
 * clear.
 */
package com.teltevo.qr.scanner.obvervable.history;

import java.util.Observable;

public class HistoryCreateSearchObservable extends Observable {
    private static HistoryCreateSearchObservable instance;

    private HistoryCreateSearchObservable() {

    }

    public static HistoryCreateSearchObservable getInstance() {
        if (instance == null) {
            instance = new HistoryCreateSearchObservable();
        }
        return instance;
    }

    public void onSearch(String keyword) {
        setChanged();
        notifyObservers(keyword);
    }
}
