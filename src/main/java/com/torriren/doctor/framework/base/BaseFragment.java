/*
 * Template base for fragments: onCreate saves the host activity and then calls initData, and
 * onCreateView inflates getLayoutId() and then calls initView. Subclasses supply these four hooks,
 * so initData always runs before any view exists.
 */
package com.torriren.doctor.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity                activity;
    private View          rootView;
    private long           lastClickTime  = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        initData();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and rootView is assigned before initView runs, so
        // initView can already reach the views through getView().
        rootView = View.inflate(activity, getLayoutId(), null);
        initView();
        return rootView;
    }

    /**
     * Returns the field set in onCreateView, which is non-null during initView, before the super
     * implementation would have a view.
     */
    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Click events from any view that has this fragment as its listener are passed to the
        // subclass's handleClick.
        handleClick(view);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void handleClick(View view);

    protected abstract int getLayoutId();
}
