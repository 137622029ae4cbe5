// Stand-in for the xUtils HTTP failure: a failed request or non-2xx reply.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) { super(message); }

    public HttpException(String message, Throwable cause) { super(message, cause); }
}
