/*
 * Records one host and the millisecond time it was marked unavailable.
 */
package com.obvalia.network;

public class HostInfo {
	String host;
	long unavailableTime;

	@Override
	public String toString() {
		return "HostInfo -> host: " + host + " unavailableTime: " + unavailableTime;
	}
}
