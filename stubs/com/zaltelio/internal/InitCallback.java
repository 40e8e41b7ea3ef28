// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.internal;

public interface InitCallback {
    void onSuccess();
    void onError(Throwable error);
}
