/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), written for this project: only the members its
 * code calls.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
