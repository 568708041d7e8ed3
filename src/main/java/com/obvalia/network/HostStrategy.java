/*
 * Mutable bundle of request settings: concurrency limit, separate download and upload timeouts,
 * retry wait time and retry count, each defaulting to a NetWorkConstant value. getTimeout picks
 * between the two timeouts by comparing strategy against STRATEGY_UPLOAD.
 */
package com.obvalia.network;

public class HostStrategy {

	private int strategytype = NetWorkConstant.STRATEGY_DOWNLOAD;
	private int maxconcurrence = NetWorkConstant.UPLOAD_STRATEGY_MAX_CONCURRENCE;//异步上传时最大的并发数
	private int downloadtimeout = NetWorkConstant.NETWORK_TIMEOUT;//下载请求超时时间
	private int uploadtimeout = NetWorkConstant.NETWORK_TIMEOUT;//上传请求超时时间
	private int waittime = NetWorkConstant.UPLOAD_STRATEGY_WAITTIME;//请求超时重试的暂停时间
	private int trycount = NetWorkConstant.UPLOAD_STRATEGY_RETRYCOUNT;//请求超时重试的次数
	private int strategy = NetWorkConstant.STRATEGY_DOWNLOAD;
	
	@Override
	public String toString() {
		// Lists every field except strategy, which getTimeout depends on.
		return "ConfigInfo -> strategytype: " + strategytype + " maxconcurrence: " + maxconcurrence + " downloadtimeout: " + downloadtimeout + " uploadtimeout: " + uploadtimeout + " waittime: " + waittime + " trycount: " + trycount;
	}

	public void setStrategytype(int strategytype) {
		this.strategytype = strategytype;
	}

	public int getStrategytype() {
		return strategytype;
	}

	public void setMaxconcurrence(int maxconcurrence) {
		this.maxconcurrence = maxconcurrence;
	}

	public int getMaxconcurrence() {
		return maxconcurrence;
	}

	public void setDownloadtimeout(int downloadtimeout) {
		this.downloadtimeout = downloadtimeout;
	}

	public int getDownloadtimeout() {
		return downloadtimeout;
	}

	public void setUpoadtimeout(int uploadtimeout) {
		this.uploadtimeout = uploadtimeout;
	}

	public int getUploadtimeout() {
		return uploadtimeout;
	}

	public void setStrategy(int strategy) {
		this.strategy = strategy;
	}

	public int getStrategy() {
		return strategy;
	}
	
	/**
	 * STRATEGY_UPLOAD and STRATEGY_DOWNLOAD are both 1, so with the default strategy the first
	 * branch is taken and uploadtimeout is returned; downloadtimeout is returned only after
	 * setStrategy is given some other value.
	 */
	public int getTimeout(){
		if (strategy == NetWorkConstant.STRATEGY_UPLOAD) {
			return uploadtimeout;
		} else {
			return downloadtimeout;
		}
	}

	public void setWaittime(int waittime) {
		this.waittime = waittime;
	}

	public int getWaittime() {
		return waittime;
	}

	public void setTrycount(int trycount) {
		this.trycount = trycount;
	}

	public int getTrycount() {
		return trycount;
	}

}
