/*
 * Callbacks for a password prompt's cancel, verify and phone-call actions.
 */
package com.draradex.component.bluetooth.listener;

public interface OnPasswordClickListener {
    void onCancel();

    void onVerifyPassword(String password);

    void onCallPhone(String phone);
}
