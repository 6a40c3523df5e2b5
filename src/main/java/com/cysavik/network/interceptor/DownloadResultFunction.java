/*
 * Writes an HTTP response body to a file in a given directory and returns that file, as a mapping
 * step in an RxJava chain. apply hands off to writeResponseBodyToDisk, which copies the body
 * stream in chunks. When a listener was given and the content length is known, it reports progress
 * after each chunk. Both streams are closed in the finally block whether the copy succeeds or
 * throws.
 */
package com.cysavik.network.interceptor;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownloadResultFunction implements Function<ResponseBody, File> {

    private File mFileDir;

    private String mFileName;

    /**
     * Null when the two-argument constructor is used, which turns progress reporting off.
     */
    private IDownloadListener mDownloadListener;

    public DownloadResultFunction(File fileDir, String fileName) {
        mFileDir = fileDir;
        mFileName = fileName;
    }

    public DownloadResultFunction(File fileDir, String fileName, IDownloadListener listener) {
        mFileDir = fileDir;
        mFileName = fileName;
        mDownloadListener = listener;
    }

    @Override
    public File apply(ResponseBody body) throws Exception {
        return writeResponseBodyToDisk(body, mFileDir, mFileName);
    }

    /**
     * 写入到文件当中
     */
    private File writeResponseBodyToDisk(ResponseBody body, File fileDir, String fileName) throws IOException {
        // The path is the directory and name joined with the separator; FileOutputStream replaces
        // any existing file of that name.
        File file = new File(fileDir + File.separator + fileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Each read fills at most 4096 bytes and may return fewer, so only the count actually
            // read is written.
            byte[] fileReader = new byte[4096];
            long currentSize = 0;
            long totalSize = body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                currentSize += read;
                // The listener is called after each chunk is written, so it never reports bytes
                // that have not reached the output stream. An unknown length (-1) gives no progress.
                if (mDownloadListener != null && totalSize > 0) {
                    // The multiplications by 1.0 force floating-point division, so 2048 of 8192
                    // bytes gives 0.25 rather than 0.
                    double progress = currentSize * 1.0 / totalSize * 1.0;
                    mDownloadListener.onProgress(progress, totalSize, currentSize);
                }
            }
            outputStream.flush();

        } catch (IOException e) {
            throw e;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return file;
    }
}
