/*
 * Collects session configs in the order they are added into a public list, keeping duplicates and
 * nulls.
 */
package camera;

import java.util.ArrayList;
import java.util.List;

public class ValidatingBuilder {
    public final List<SessionConfig> sessionConfigs = new ArrayList<>();

    public void add(SessionConfig sessionConfig) {
        sessionConfigs.add(sessionConfig);
    }
}
