/*
 * Streams a file as an OkHttp request body, reporting the fraction sent after each chunk.
 */
package com.obvalia.network;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * File request body that reports upload progress to a listener.
 */
public class ProgressRequestBody extends RequestBody {
	public static final int SEGMENT_SIZE = 2048;

	public interface UploadProgressListener {
		void transferred(float percent);
	}

	protected String contentType;
	protected File file;
	protected UploadProgressListener listener;

	public ProgressRequestBody(final String contentType, final File file,
							   final UploadProgressListener listener) {
		this.file = file;
		this.contentType = contentType;
		this.listener = listener;
	}

	protected ProgressRequestBody() {
	}

	@Override
	public MediaType contentType() {
		return MediaType.parse(contentType);
	}

	@Override
	public long contentLength() throws IOException {
		return this.file.length();
	}


	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		try (Source source = Okio.source(this.file)) {
			long total = 0;
			long read;

			// Each read moves up to 2048 bytes into the sink, which is flushed before reporting
			// the total over the file length: with full reads a 5000-byte file reports about 0.41,
			// 0.82, then 1.0. An empty file reports nothing, and listener must be set for any
			// non-empty file.
			while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
				total += read;
				sink.flush();
				this.listener.transferred((float) total / contentLength());
			}
		}
	}
}
