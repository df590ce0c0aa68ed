/*
 * Single shared observable that announces a dataset change to every registered observer;
 * setChanged must come first, because Observable notifies only while its changed flag is set.
 */
package com.teltevo.qr.scanner.obvervable;

import java.util.Observable;

public class DatasetChangeObservable extends Observable {
    private static DatasetChangeObservable instance;

    private DatasetChangeObservable() {

    }

    public static DatasetChangeObservable getInstance() {
        if (instance == null) {
            instance = new DatasetChangeObservable();
        }
        return instance;
    }

    public void notifyDatasetChanged() {
        setChanged();
        notifyObservers();
    }
}
