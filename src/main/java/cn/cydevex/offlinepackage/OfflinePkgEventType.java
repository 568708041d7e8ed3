/*
 * Names the two outcomes of an offline-package list check.
 */
package cn.cydevex.offlinepackage;

/** Events posted on the EventBus when a package-list check ends with or without updates. */
public enum OfflinePkgEventType {
    kEventOfflineNoUpdate,
    kEventOfflineUpdateDone
}
