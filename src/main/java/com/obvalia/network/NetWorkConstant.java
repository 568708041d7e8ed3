/*
 * Shared constants for strategy codes and default upload concurrency, timeout, retry count and
 * retry wait.
 */
package com.obvalia.network;

public class NetWorkConstant {

	/**
	 * Compile-time constant, so code guarded by it is dropped when false.
	 */
	final static public boolean DEBUG = false;
	public final static int STRATEGY_DOWNLOAD = 1;
	/**
	 * Same value as STRATEGY_DOWNLOAD, so comparing a strategy against either constant gives the
	 * same answer.
	 */
	public final static int STRATEGY_UPLOAD = 1;
	/**
	 * 串行上传
	 */
	public final static int UPLOAD_STRATEGY_TYPE_SERIAL = 1;
	/**
	 * 并发上传
	 */
	public final static int UPLOAD_STRATEGY_TYPE_CONCURRENT = 2;
	/**
	 * 默认的最大并发数
	 */
	public final static int UPLOAD_STRATEGY_MAX_CONCURRENCE = 6;
	/**
	 * 默认的超时时间
	 */
	public final static int NETWORK_TIMEOUT = 15;

	/**
	 * 默认的重试次数
	 */
	public final static int UPLOAD_STRATEGY_RETRYCOUNT = 3;

	/**
	 * 默认的重试间暂停时间
	 */
	public final static int UPLOAD_STRATEGY_WAITTIME = 5;
	
	public final static int RETRY_CONCURRENT_TIMEOUT = 60;
}
