/*
 * Holds tunable transfer settings as plain integers with built-in defaults, read and changed
 * through getters and setters; getTimeout derives one timeout from the strategy value, and
 * toString renders the other settings for logging.
 */
package com.obvalia.network;

public class ConfigInfo {
	private int strategytype = 1;
	private int maxconcurrence = 6;
	private int downloadtimeout = 15;
	private int uploadtimeout = 15;
	private int waittime = 5;
	private int trycount = 3;
	private int strategy = 1;	// default is upload_first

	public ConfigInfo() {
	}

	public int getDownloadtimeout() {
		return downloadtimeout;
	}

	public int getMaxconcurrence() {
		return maxconcurrence;
	}

	public int getStrategy() {
		return strategy;
	}

	public int getStrategytype() {
		return strategytype;
	}

	/**
	 * Picks the timeout by strategy: 1 returns uploadtimeout, and any other value returns
	 * downloadtimeout. With the defaults both are 15, so the result is 15; after setStrategy(2)
	 * and setDownloadtimeout(30) it returns 30.
	 */
	public int getTimeout() {
		if (strategy == 1) {
			return uploadtimeout;
		} else {
			return downloadtimeout;
		}
	}

	public int getTrycount() {
		return trycount;
	}

	public int getUploadtimeout() {
		return uploadtimeout;
	}

	public int getWaittime() {
		return waittime;
	}

	public void setDownloadtimeout(int downloadtimeout) {
		this.downloadtimeout = downloadtimeout;
	}

	public void setMaxconcurrence(int maxconcurrence) {
		this.maxconcurrence = maxconcurrence;
	}

	public void setStrategy(int strategy) {
		this.strategy = strategy;
	}

	public void setStrategytype(int strategytype) {
		this.strategytype = strategytype;
	}

	public void setTrycount(int trycount) {
		this.trycount = trycount;
	}

	/**
	 * Sets uploadtimeout, the value getUploadtimeout returns and the one getTimeout returns while
	 * strategy is 1.
	 */
	public void setUpoadtimeout(int upoadtimeout) {
		this.uploadtimeout = upoadtimeout;
	}

	public void setWaittime(int waittime) {
		this.waittime = waittime;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ConfigInfo -> strategytype: ");
		builder.append(strategytype);
		builder.append(" maxconcurrence: ");
		builder.append(maxconcurrence);
		builder.append(" downloadtimeout: ");
		builder.append(downloadtimeout);
		builder.append(" uploadtimeout: ");
		builder.append(uploadtimeout);
		builder.append(" waittime: ");
		builder.append(waittime);
		builder.append(" trycount: ");
		builder.append(trycount);
		return builder.toString();
	}
}
