// Stand-in for the maker's library com.bytsh.bytshlib (not served): a fragment base that builds its view through setView and then runs initControl and initData.
package com.bytsh.bytshlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context mCtx;
    public ProgressDlg mProgressDlg;
    public View view;

    public abstract View setView(LayoutInflater inflater);

    public abstract void initControl(View view);

    public abstract void initData(View view);

    public void onClicked() {
    }

    public String getTitle() {
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCtx = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mCtx == null) {
            mCtx = getActivity();
        }
        mProgressDlg = new ProgressDlg(mCtx);
        view = setView(inflater);
        initControl(view);
        initData(view);
        return view;
    }
}
