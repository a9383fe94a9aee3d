/*
 * Checked exception with no fields or message; callers can tell it apart only by its type.
 */
package com.draradex.component.bluetooth.exception;

public class BluetoothOpenRefusedException extends Exception {
}
