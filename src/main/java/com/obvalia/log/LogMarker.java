package com.obvalia.log;

/**
 * Marker interface with no members, so it gives implementers nothing to provide.
 */
public interface LogMarker {

}
