/*
 * Receives download progress as a fraction, with the total and written byte counts.
 */
package com.cysavik.network.interceptor;

public interface IDownloadListener {
    void onProgress(double progress, long totalSize, long currentSize);
}
