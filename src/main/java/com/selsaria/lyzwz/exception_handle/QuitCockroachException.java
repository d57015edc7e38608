/*
 * Unchecked exception that carries only a message; package-private and final, so it is usable only
 * within this package.
 */
package com.selsaria.lyzwz.exception_handle;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }
}
