package com.torbedor.iReader.module.proxy;

import java.util.HashMap;
import java.util.Map;

/** One proxy per module class, made on first use; null when the module cannot be made. */
public class ProxyFactory {

    private static final Map<Class<?>, Proxy> PROXIES = new HashMap<>();

    public static synchronized Proxy createProxy(Class<? extends Proxy> type) {
        Proxy proxy = PROXIES.get(type);
        if (proxy == null) {
            try {
                proxy = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            PROXIES.put(type, proxy);
        }
        return proxy;
    }
}
