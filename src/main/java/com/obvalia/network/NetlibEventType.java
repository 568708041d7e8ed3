/*
 * Two constants only; no codes or payloads are attached to them.
 */
package com.obvalia.network;

/**
 * Event types the network layer posts on the EventBus inside an EventMessage.
 */
public enum NetlibEventType {
    kEventAuthFail,
    kVisitorAuthFail
}
