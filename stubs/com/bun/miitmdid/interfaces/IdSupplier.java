// Stand-in for com.bun.miitmdid.interfaces.IdSupplier (MSA OAID SDK, not served on Maven here): the
// device identifiers handed to IIdentifierListener.onSupport.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
