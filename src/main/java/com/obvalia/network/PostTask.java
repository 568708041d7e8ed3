/*
 * Runs a POST with the JSON body and the headers map given to the five-argument constructor;
 * headers from addHeader go to m_headers, which run does not pass.
 */
package com.obvalia.network;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class PostTask extends HttpTask {
	LinkedHashMap<String, String> mHeaders;

	public PostTask(String absoluteUrl, HttpEngine engine, JSONObject object,
					TaskListener listener) {
		super(absoluteUrl, engine, object, listener);
	}

	public PostTask(String url, HttpEngine engine, JSONObject object,
					LinkedHashMap<String, String> headers, TaskListener listener) {
		super(url, engine, object, listener);
		mHeaders = headers;
	}

	@Override
	protected void run() {
		m_result = m_engine.httpPost(m_url, m_object, mHeaders);
	}
}
