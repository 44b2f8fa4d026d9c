// Stand-in for the maker's library com.bytsh.bytshlib (not served): a callback that hands one value back to the caller.
package com.bytsh.bytshlib.callback;

public interface IOnClickCallback<T> {
    void onClick(T t);
}
