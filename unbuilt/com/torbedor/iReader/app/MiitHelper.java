package com.torbedor.iReader.app;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.tools.LOG;

import util.StringUtil;

import cert.CertManager;

/**
 * Gets the OAID through MdidSdkHelper. Every path loads a cert with InitCert before calling
 * InitSdk, and results arrive in onSupport.
 */
public class MiitHelper implements IIdentifierListener {
    public static final int HELPER_VERSION_CODE = 20220420;
    private static final String TAG = "OaidCertManager";

    private static final int MAX_RETRY_COUNT = 5;
    private OaidListener listener;

    public static final String SP_KEY_OAID = "sp_key_miithelper_oaid";

    private boolean isCertInit = false; //证书是否加载成功
    public boolean isSDKLogOn = false; //SDK信息日志
    private volatile boolean mUltimateTry = false; //最大尝试标志
    /**
     * Caps refetches after an empty OAID. It is never reset, so the cap holds for the life of the
     * instance.
     */
    private volatile int retryCount;


    public MiitHelper(OaidListener listener) {
        int sdkVersion = MdidSdkHelper.SDK_VERSION_CODE;
        this.listener = listener;
    }

    private int initSdk(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, isSDKLogOn, true, false, false, this);
    }

    /**
     * 放在assets目录下
     */
    private void initCert(Context cxt) {
        //兜底方案
        if (!mUltimateTry) {
            LOG.E(TAG, "兜底方案 用assets目录里的证书进行初始化");
            // Set before the retry so that a second 1008616 is reported instead of calling
            // initCert again.
            mUltimateTry = true;
            String certStr = CertManager.getInstance().readCert("com.melretra.sh.cert.pem");
            if (!StringUtil.isEmpty(certStr)) {
                isCertInit = MdidSdkHelper.InitCert(cxt, certStr);
            }
            // Released whether or not InitCert ran; InitSdk is retried even when the bundled cert
            // was empty.
            CertManager.getInstance().releaseCert();
            initMdidSdk(cxt);
        }
    }

    private int initMdidSdk(Context cxt) {
        int errCode = initSdk(cxt);
        // The error branches pass this fresh supplier to onSupport instead of an SDK result.
        IdSupplierImpl emptySupplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            // first failure falls back to the bundled cert, a second one is reported
            if (mUltimateTry) {
                onSupport(emptySupplier);
                CertManager.getInstance().reportInitError("移动联盟安全SDK初始化失败", String.valueOf(errCode));
            } else {
                initCert(cxt);
            }
        } else if (errCode == 1008612) {
            onSupport(emptySupplier);
            CertManager.getInstance().reportInitError("移动联盟安全SDK初始化失败", String.valueOf(errCode));
        } else if (errCode == 1008613) {
            onSupport(emptySupplier);
            CertManager.getInstance().reportInitError("移动联盟安全SDK初始化失败", String.valueOf(errCode));
        } else if (errCode == 1008611) {
            onSupport(emptySupplier);
            CertManager.getInstance().reportInitError("移动联盟安全SDK初始化失败", String.valueOf(errCode));
        } else if (errCode == 1008615) {
            onSupport(emptySupplier);
            CertManager.getInstance().reportInitError("移动联盟安全SDK初始化失败", String.valueOf(errCode));
        } else if (errCode != 1008614 && errCode != 1008610) {
            final String errMsg = "getDeviceIds: unknown code: " + errCode;
            CertManager.getInstance().reportInitError("移动联盟安全SDK初始化失败", String.valueOf(errCode));
        }
        return errCode;
    }

    /**
     * @return the code returned by the SDK init, or -1 when the cert was not available locally
     */
    public int getDeviceIds(Context context) {
        // Besides the documented case, -1 is also returned when an exception is caught.
        int errCode = 0;
        try {
            if (!isCertInit) {
                //先在本地取证书
                String certPath = CertManager.getInstance().getLocalCertPath();
                if (TextUtils.isEmpty(certPath)) {
                    // The request completes asynchronously; CertCallback.onFinish continues the
                    // init.
                    CertManager.getInstance().requestCert(new CertCallback(context));
                } else {
                    String certValue = CertManager.getInstance().readCert(certPath);
                    if (!TextUtils.isEmpty(certValue)) {
                        isCertInit = MdidSdkHelper.InitCert(context, certValue);
                        errCode = initMdidSdk(context);
                        return errCode;
                    } else {
                        CertManager.getInstance().requestCert(new CertCallback(context));
                    }
                }
            } else {
                // The cert is already loaded, so a refetch only inits the SDK again.
                return initMdidSdk(context);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return -1;
    }

    @Override
    public void onSupport(IdSupplier _supplier) {
        // A null or unsupported supplier ends here without notifying the listener.
        if (_supplier == null || !_supplier.isSupported()) {
            return;
        }

        String oaid = null;
        try {
            try {
                oaid = _supplier.getOAID();
                LOG.d("OaidCertManager" + "OAID:" + oaid);
            } catch (Throwable e) {
                CrashHandler.throwCustomCrash(e);
            }

            // False for null, so an OAID that failed to load is neither retried nor delivered.
            if (oaid instanceof String) {
                if (TextUtils.isEmpty(oaid)) {
                    // An empty OAID is refetched at most MAX_RETRY_COUNT (5) times, and only on
                    // API 26 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && retryCount < MAX_RETRY_COUNT) {
                        retryCount++;
                        getDeviceIds(APP.getAppContext());
                    }
                } else {
                    // With no listener, the OAID is dropped and CertManager is not told.
                    if (listener != null) {
                        listener.onOaidObtained(oaid);
                        CertManager.getInstance().onOaidReceived();
                    }
                }
            }
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Inner class, so it can update the outer isCertInit once the cert arrives.
     */
    public class CertCallback implements CertManager.Callback {
        private Context context;

        public CertCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onFinish() {
            String certPath = CertManager.getInstance().getLocalCertPath();
            // Failures here are only reported; nothing retries the cert request.
            if (TextUtils.isEmpty(certPath)) {
                CertManager.getInstance().reportCertError("移动联盟安全SDK证书,获取本地证书存储路径失败");
            } else {
                String certValue = CertManager.getInstance().readCert(certPath);
                if (TextUtils.isEmpty(certValue)) {
                    CertManager.getInstance().reportCertError("移动联盟安全SDK证书解析失败");
                } else {
                    isCertInit = MdidSdkHelper.InitCert(context, certValue);
                    initMdidSdk(context);
                }
            }
        }
    }

    public interface OaidListener {
        void onOaidObtained(@NonNull String oaid);
    }
}
