/*
 * Holds one of two modes, COMPRESSIONS or THIRTY_TWO, in declaration order.
 */
package unnamed;

public enum CompressionMode {
  COMPRESSIONS,
  THIRTY_TWO
}
