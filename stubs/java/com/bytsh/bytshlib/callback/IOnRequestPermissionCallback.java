// Stand-in for the maker's library com.bytsh.bytshlib (not served): a callback run once a requested permission is granted.
package com.bytsh.bytshlib.callback;

public interface IOnRequestPermissionCallback {
    void onPermissionSuccess();
}
