/*
 * An empty use-case configuration type held by UseCaseAttachInfo.
 */
package camera;

public class UseCaseConfig {
}
