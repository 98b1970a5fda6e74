/*
 * Stand-in for Realm's Sort (obfuscated h.b.z).
 */
package h.b;

public enum z {
    ASCENDING,
    DESCENDING
}
