package com.velvenia.neets.module.mvp.base;

import android.support.v4.app.Fragment;

/**
 * Fragment that builds its own view and loads its data in lazyLoad, which runs each time the
 * fragment becomes visible to the user (a pager page being selected). It can run before the view
 * exists, so the subclass checks that itself.
 */
public abstract class NewBaseFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
