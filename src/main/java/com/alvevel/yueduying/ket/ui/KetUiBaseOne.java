/*
 * Empty abstract base type with no fields or methods.
 */
package com.alvevel.yueduying.ket.ui;

public abstract class KetUiBaseOne {
}
