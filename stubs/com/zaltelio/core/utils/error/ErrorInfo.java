// Stand-in for the mediation SDK host (com.zaltelio); no registry serves it. Only what the Kuaishou adapter uses.
package com.zaltelio.core.utils.error;

import com.zaltelio.internal.PasterAdInfo;

public class ErrorInfo {
    public final String code, msg, thirdCode, thirdMsg;
    public PasterAdInfo info;

    public ErrorInfo(String code, String msg, String thirdCode, String thirdMsg) {
        this.code = code;
        this.msg = msg;
        this.thirdCode = thirdCode;
        this.thirdMsg = thirdMsg;
    }

    public ErrorInfo(String code, String msg) { this(code, msg, null, null); }

    public ErrorInfo setInfo(PasterAdInfo info) {
        this.info = info;
        return this;
    }

    @Override
    public String toString() {
        return code + " " + msg + (thirdCode == null ? "" : " (network " + thirdCode + " " + thirdMsg + ")");
    }
}
