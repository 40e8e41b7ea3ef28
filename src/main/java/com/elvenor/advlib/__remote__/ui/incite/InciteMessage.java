package com.elvenor.advlib.__remote__.ui.incite;

/**
 * An event handed to the observers of InciteObservable: its type and its payload.
 */
public class InciteMessage {

    public int what;
    public Object obj;

    public InciteMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
