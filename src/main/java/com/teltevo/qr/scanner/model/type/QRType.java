/*
 * Provides an empty abstract base that lets each QR content class here be handled through one
 * common type.
 */
package com.teltevo.qr.scanner.model.type;

public abstract class QRType {
}
