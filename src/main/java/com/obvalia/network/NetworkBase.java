/*
 * Empty abstract class with no fields or methods.
 */
package com.obvalia.network;

public abstract class NetworkBase {
}
