/*
 * A single-constant enum, so INSTANCE is its only value.
 */
package config;

public enum Defaults {
    INSTANCE
}
