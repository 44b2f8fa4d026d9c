// Stand-in for the maker's library (not served): the checked exception thrown by DbManager.
package com.bytsh.bytshlib.xutils.ex;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
