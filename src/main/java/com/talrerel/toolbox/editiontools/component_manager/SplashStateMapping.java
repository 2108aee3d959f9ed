package com.talrerel.toolbox.editiontools.component_manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The systems of the application, by type id. Each type id is given when its system's factory is
 * registered; the system itself is created from the factory the first time it is asked for, after
 * the systems it requires.
 */
public class SplashStateMapping {
    /** The one manager, handed to every factory. */
    static final ComponentRegistry manager = new ComponentRegistry();

    /** Factories by type id; a null entry is a type id without a system. */
    private static final List<ComponentFactory> factories = new ArrayList<>();
    private static final Map<Integer, ReportOptions> systems = new HashMap<>();

    SplashStateMapping() {
    }

    /**
     * Registers the factory of a system.
     *
     * @return the new type id of the system and of the components it creates
     */
    public static int register(final ComponentFactory factory) {
        synchronized (factories) {
            factories.add(factory);
            return factories.size() - 1;
        }
    }

    /** Same as {@link #register(ComponentFactory)}. */
    public static int registerType(final ComponentFactory factory) {
        return register(factory);
    }

    /** A new type id for components that no system creates. */
    static int newTypeId() {
        return register(null);
    }

    /**
     * The system registered under typeId, created (with the systems it requires) on first call.
     * Null when no factory is registered under typeId.
     */
    public static ReportOptions get(final int typeId) {
        final ComponentFactory factory;
        synchronized (factories) {
            final ReportOptions existing = systems.get(typeId);
            if (existing != null) {
                return existing;
            }
            if (typeId < 0 || typeId >= factories.size() || factories.get(typeId) == null) {
                return null;
            }
            factory = factories.get(typeId);
        }
        final ReportOptions system = factory.create(manager);
        synchronized (factories) {
            // Another thread may have created it meanwhile: the first one stays.
            final ReportOptions existing = systems.get(typeId);
            if (existing != null) {
                return existing;
            }
            systems.put(typeId, system);
        }
        for (final int required : system.getRequiredTypes()) {
            if (required != typeId) {
                get(required);
            }
        }
        return system;
    }

    /** The system already created under typeId, or null; never creates one. */
    static ReportOptions existing(final int typeId) {
        synchronized (factories) {
            return systems.get(typeId);
        }
    }

    /** Forgets the system created under typeId, once it is disposed. */
    static void remove(final int typeId, final ReportOptions system) {
        synchronized (factories) {
            if (systems.get(typeId) == system) {
                systems.remove(typeId);
            }
        }
    }
}
