package com.torbedor.iReader.module.proxy;

import android.os.Bundle;

import com.torbedor.iReader.module.idriver.Callback;

/** The host's handle on a module: a request bundle in, a result now and/or a reply later. */
public interface Proxy {

    Bundle transact(Bundle request, Callback callback);
}
