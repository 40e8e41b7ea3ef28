package service;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the services that other modules provide, one implementation per interface.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** Called by the provider of a service; a later registration replaces the earlier one. */
    public <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    /** The registered implementation of the interface, or null when none is. */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
