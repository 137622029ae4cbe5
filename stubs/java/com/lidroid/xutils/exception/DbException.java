// Stand-in for the xUtils database failure.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) { super(message); }

    public DbException(String message, Throwable cause) { super(message, cause); }
}
