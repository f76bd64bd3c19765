/*
 * Downloads an update APK over HTTP into the app's external cache and reports progress and the
 * outcome to a Callback on the main thread. Call setUrl before startDownload, which stores the
 * callback on the private Handler. A worker thread then enqueues an OkHttp GET. The response body
 * is streamed to a file named by timestamp, with progress messages throttled while writing. The
 * file is kept only if its signing certificates match the installed app's. Results reach the
 * Callback only through Handler messages.
 */
package com.tortevex.wjskls.hykb.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class Downloader {

    private final Context mContext;

    /**
     * Bound to the main looper. It is the only route by which results reach the Callback.
     */
    private final Handler mHandler;

    private String url;

    Downloader(Context context) {
        this.mContext = context;
        this.mHandler = new Handler(context);
    }

    /**
     * 设置地址
     *
     * @param value 地址
     */
    void setUrl(String value) {
        this.url = value;
    }

    /**
     * 开始下载
     *
     * @param callback 回调
     */
    void startDownload(Callback callback) {

        // Replaces any callback set by an earlier call, since this instance shares one Handler
        // across all its downloads.
        mHandler.callback = callback;

        new Thread(() -> {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(60L, TimeUnit.SECONDS);
            builder.readTimeout(60L, TimeUnit.SECONDS);
            builder.writeTimeout(60L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();

            client.newCall(requestBuilder.build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendMessage(mHandler.obtainMessage(mHandler.ERROR));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    OutputStream os = null;
                    InputStream is = null;
                    boolean success = false;
                    // A millisecond timestamp gives each download its own file name. Only this
                    // bare name, not the full path, is sent on success, so receivers resolve it
                    // against getDownloadRoot().
                    String name = System.currentTimeMillis() + ".apk";
                    try {
                        if (response.isSuccessful() && null != response.body()) {

                            File file = new File(getDownloadRoot(), name);
                            // A leftover file with the same name is removed first. If it cannot be
                            // deleted, an error is reported and the body is never read.
                            if (file.exists() && !file.delete()) {
                                mHandler.sendMessage(mHandler.obtainMessage(mHandler.ERROR));
                                return;
                            }
                            os = new FileOutputStream(file);
                            is = response.body().byteStream();

                            byte[] bytes = new byte[50 * 1024];
                            // Sizes are counted in whole kilobytes. For example, a 2,000,000-byte
                            // body gives total 1953. An unknown length of -1 also divides to 0.
                            int total = (int) (response.body().contentLength() / 1024L);
                            long current = 0L;
                            // 上次发送进度的时间
                            long lastProgressTime = 0L;

                            int length;
                            while ((length = is.read(bytes)) != -1) {
                                os.write(bytes, 0, length);
                                current += length;
                                // The first chunk always reports progress and starts the 500 ms
                                // throttle window.
                                if (0 == lastProgressTime) {
                                    Message message = mHandler.obtainMessage(mHandler.PROGRESS);
                                    message.arg1 = total;
                                    message.arg2 = (int) (current / 1024L);
                                    mHandler.sendMessage(message);
                                    lastProgressTime = System.currentTimeMillis();
                                } else {
                                    // Within 500 ms of the last report, a message goes out only
                                    // when the kilobyte count reaches total, so the final report
                                    // is not swallowed. After 500 ms, a report goes out
                                    // regardless. Example: with total 1953, a chunk ending at 1953
                                    // KB only 200 ms after the last report still posts.
                                    if (System.currentTimeMillis() - lastProgressTime < 500) {
                                        if (total == (int) (current / 1024L)) {
                                            lastProgressTime = System.currentTimeMillis();
                                            Message message = mHandler.obtainMessage(mHandler.PROGRESS);
                                            message.arg1 = total;
                                            message.arg2 = (int) (current / 1024L);
                                            mHandler.sendMessage(message);
                                        }
                                    } else {
                                        lastProgressTime = System.currentTimeMillis();
                                        Message message = mHandler.obtainMessage(mHandler.PROGRESS);
                                        message.arg1 = total;
                                        message.arg2 = (int) (current / 1024L);
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }
                            // The file is closed before the signature check, so it is fully on
                            // disk when PackageManager parses it.
                            os.flush();
                            os.close();
                            // A file whose signers differ from the installed package is deleted
                            // and reported as an error. Only same-signed APKs lead to SUCCESS.
                            if (!matchesInstalledSignature(file)) {
                                file.delete();
                                mHandler.sendMessage(mHandler.obtainMessage(mHandler.ERROR));
                                return;
                            }
                            success = true;
                        } else {
                            mHandler.sendMessage(mHandler.obtainMessage(mHandler.ERROR));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendMessage(mHandler.obtainMessage(mHandler.ERROR));
                    } finally {
                        if (null != os) {
                            try {
                                os.flush();
                                os.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (null != is) {
                            try {
                                is.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (null != response.body()) {
                            response.body().close();
                        }

                        // SUCCESS is posted from finally, after the streams and the body are
                        // closed, and only when the signature check passed. Early returns leave
                        // success false.
                        if (success) {
                            Message message = mHandler.obtainMessage(mHandler.SUCCESS);
                            message.obj = name;
                            mHandler.sendMessage(message);
                        }
                    }
                }
            });

        }).start();

    }

    /**
     * Compares the APK's signatures with the installed package's as sets, so order and duplicates
     * do not matter. Returns false if either side cannot be read, if the archive has no
     * signatures, or on any exception.
     */
    @SuppressWarnings("deprecation")
    private boolean matchesInstalledSignature(File file) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (null == archive || null == archive.signatures || archive.signatures.length == 0
                    || null == installed || null == installed.signatures) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the Downloads folder inside the external cache directory. It creates the folder when
     * absent and logs the path once creation succeeds.
     */
    File getDownloadRoot() {

        File saveDirectory = new File(mContext.getExternalCacheDir(), Environment.DIRECTORY_DOWNLOADS);

        // 文件夹不存在时才创建
        boolean exists = saveDirectory.exists();
        if (!exists) {
            exists = saveDirectory.mkdirs();
            if (exists) {
                String path = saveDirectory.getPath();
                Log.i("TVG", "file = " + path);
            }
        }

        return saveDirectory;
    }

    /**
     * Main-looper handler that turns the worker's messages into Callback calls. It holds the
     * context through a SoftReference and drops every message once that reference has been
     * cleared.
     */
    private static final class Handler extends android.os.Handler {

        /**
         * Message codes: ERROR carries no data, PROGRESS carries total and current kilobytes in
         * arg1 and arg2, and SUCCESS carries the file name in obj.
         */
        private final int ERROR = 100;

        private final int PROGRESS = 101;

        private final int SUCCESS = 102;

        private final SoftReference<Context> reference;

        private Downloader.Callback callback;

        private Handler(Context context) {
            super(context.getMainLooper());
            this.reference = new SoftReference<>(context);
        }

        /**
         * 消息分发
         *
         * @param msg 消息
         */
        @Override
        public void handleMessage(Message msg) {
            if (null == reference || null == reference.get()) {
                return;
            }
            switch (msg.what) {
                case ERROR:
                    callback.error();
                    break;
                case PROGRESS:
                    callback.progress(msg.arg1, msg.arg2);
                    break;
                case SUCCESS:
                    callback.success((String) msg.obj);
                    break;
            }
        }
    }

    /**
     * Implemented by the caller. Every method runs on the main thread via Handler, and progress
     * values are in kilobytes.
     */
    interface Callback {

        /**
         * 下载失败
         */
        void error();

        /**
         * 下载进度
         */
        void progress(int total, int progress);

        /**
         * 下载成功
         */
        void success(String fileName);
    }
}
