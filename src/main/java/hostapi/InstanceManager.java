/*
 * A two-way registry between long ids and objects, with all access under one lock.
 */
package hostapi;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Keeps the objects shared with the host by id; an instance is looked up by identity.
 */
public class InstanceManager {
    private final Map<Long, Object> objects = new HashMap<>();
    /**
     * IdentityHashMap compares keys by reference, so two equal but distinct objects keep separate
     * ids.
     */
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public synchronized void addObject(long id, Object instance) {
        objects.put(id, instance);
        identifiers.put(instance, id);
    }

    public synchronized Object getObject(long id) {
        return objects.get(id);
    }

    public synchronized Long getIdentifier(Object instance) {
        // Returns null for an object that was never added.
        return identifiers.get(instance);
    }
}
