/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.norbefen.onesignalhandler;

public class NotificationReceivedHandler {
}
