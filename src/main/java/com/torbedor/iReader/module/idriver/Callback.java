package com.torbedor.iReader.module.idriver;

import android.os.Bundle;

/** A module's reply to a transact call. */
public interface Callback {

    void onReply(Bundle reply, Object... objects);
}
