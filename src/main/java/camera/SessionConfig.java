/*
 * An empty session configuration type that ValidatingBuilder collects and UseCaseAttachInfo holds.
 */
package camera;

public class SessionConfig {
}
