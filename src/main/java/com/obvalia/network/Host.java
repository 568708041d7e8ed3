/*
 * Mutable holder for a server address and two flags, changed only through its setters.
 */
package com.obvalia.network;

public class Host{

	private String serverAddress;

	/**
	 * Starts true, so a new host counts as working until setWoring(false) is called.
	 */
	private boolean isWoring = true;

	private boolean isRequestNewHosts;

	public String getServerAddress() {

		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {

		this.serverAddress = serverAddress;
	}

	public boolean isWoring() {

		return isWoring;
	}

	public void setWoring(boolean isWoring) {

		this.isWoring = isWoring;
	}

	public boolean isRequestNewHosts() {

		return isRequestNewHosts;
	}

	public void setRequestNewHosts(boolean isRequestNewHosts) {

		this.isRequestNewHosts = isRequestNewHosts;
	}
}
