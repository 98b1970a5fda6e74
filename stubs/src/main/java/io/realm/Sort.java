/*
 * Stand-in for Realm's Sort.
 */
package io.realm;

/**
 * Lacks Realm's getValue().
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
