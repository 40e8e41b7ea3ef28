package com.elvenor.advlib.__remote__.ui.incite;

import java.util.Observable;
import java.util.Observer;

/**
 * The ad library's event bus for incentive tasks: observers registered here receive each InciteMessage.
 */
public class InciteObservable extends Observable {

    private static final InciteObservable INSTANCE = new InciteObservable();

    public static InciteObservable getInstance() {
        return INSTANCE;
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unregister(Observer observer) {
        deleteObserver(observer);
    }

    public void post(InciteMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
