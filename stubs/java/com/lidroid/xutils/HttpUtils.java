// Stand-in for the xUtils HTTP client: sends the form over HttpURLConnection off the main thread, answers on it.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final int TIMEOUT_MS = 15000;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, so a request cannot be cancelled as with the HttpHandler xUtils returns,
     * and each call starts its own thread rather than using a shared pool.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, RequestParams params,
            final RequestCallBack<T> callBack) {
        final String form = params == null ? "" : params.formBody();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable answer;
                try {
                    answer = exchange(method, url, form, callBack);
                } catch (final IOException e) {
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(String.valueOf(e.getMessage()), e), String.valueOf(e.getMessage()));
                        }
                    };
                }
                // Exactly one of onSuccess or onFailure runs on the main thread, and the onStart
                // and onLoading steps of xUtils's callback are never reported.
                main.post(answer);
            }
        }, "HttpUtils");
        t.setDaemon(true);
        t.start();
    }

    @SuppressWarnings("unchecked")
    private <T> Runnable exchange(HttpRequest.HttpMethod method, String url, String form,
            final RequestCallBack<T> callBack) throws IOException {
        boolean post = method != HttpRequest.HttpMethod.GET;
        if (!post && form.length() > 0) url += (url.indexOf('?') < 0 ? "?" : "&") + form;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setRequestMethod(method.name());
            if (post) {
                byte[] bytes = form.getBytes("UTF-8");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                c.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = c.getOutputStream();
                out.write(bytes);
                out.close();
            }
            final int code = c.getResponseCode();
            if (code >= 200 && code < 300) {
                final ResponseInfo<T> info = new ResponseInfo<T>((T) read(c.getInputStream()));
                return new Runnable() {
                    @Override
                    public void run() { callBack.onSuccess(info); }
                };
            }
            final String message = "HTTP " + code + " " + c.getResponseMessage();
            return new Runnable() {
                @Override
                public void run() { callBack.onFailure(new HttpException(message), message); }
            };
        } finally {
            c.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
