/*
 * A generic response wrapper holding a status code, a message and a typed payload.
 */
package com.jaltavel.v1.vo;

public class ResultModel<T> {
    public int code;
    public String msg;
    public T data;

    /**
     * Only codes 0 and -1 count as failure. Any other value, including 1 or -2, is treated as
     * success.
     */
    public boolean isOk() {
        return code != 0 && code != -1;
    }

    public String getErrorMessage() {
        return msg;
    }
}
