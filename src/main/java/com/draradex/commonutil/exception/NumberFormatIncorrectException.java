package com.draradex.commonutil.exception;

/**
 * A number given as text could not be read.
 */
public class NumberFormatIncorrectException extends Exception {

    /**
     * Checked, so every caller must catch it or declare it.
     */
    public NumberFormatIncorrectException(String message) {
        super(message);
    }
}
