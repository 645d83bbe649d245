/*
 * Video quality levels, in the declaration order that TaggedPair.qualityOf indexes.
 */
package quality;

public enum Quality {
    SD, HD, FHD, UHD, LOWEST, HIGHEST
}
