/*
 * Declares an empty abstract base type with only a no-argument constructor.
 */
package com.obvalia.router;

public abstract class RouteBase {
    public RouteBase() {
    }
}
