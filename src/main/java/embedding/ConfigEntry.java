/*
 * Holds one mutable int generation, zero until set.
 */
package embedding;

public class ConfigEntry {
    public int generation;
}
