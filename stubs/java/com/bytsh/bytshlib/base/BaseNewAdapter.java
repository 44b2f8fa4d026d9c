// Stand-in for the maker's library com.bytsh.bytshlib (not served): a list adapter base that keeps a context and inflates row layouts.
package com.bytsh.bytshlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseNewAdapter extends BaseAdapter {
    public Context mCtx;
    protected LayoutInflater mInflater;

    public void setInflater(Context context) {
        mCtx = context;
        mInflater = LayoutInflater.from(context);
    }

    public View getView(int layoutRes) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(mCtx);
        }
        return mInflater.inflate(layoutRes, null);
    }
}
