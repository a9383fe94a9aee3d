/*
 * Checked IOException subtype with only the implicit no-argument constructor, so it carries no
 * message.
 */
package com.draradex.solarmanpro.exception;

import java.io.IOException;

public class AccountIllegalException extends IOException {

}
