// Stand-in for com.bun.miitmdid.interfaces.IIdentifierListener (MSA OAID SDK, not served on Maven
// here): receives the outcome of MdidSdkHelper.InitSdk.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
