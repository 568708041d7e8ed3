/*
 * Holds a single constant, kLoggedOut, with no code or payload attached.
 */
package com.obvalia.account;

/**
 * Event types the account posts on the EventBus inside an EventMessage.
 */
public enum AccountEventType {
    kLoggedOut
}
