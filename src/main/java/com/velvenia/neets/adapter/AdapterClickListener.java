package com.velvenia.neets.adapter;

import android.view.View;

/**
 * Click on something inside an adapter row: the tapped view and what it stands for (a bean, a
 * position or null, as each adapter documents).
 */
public interface AdapterClickListener {

    void ClickItem(View view, Object obj);
}
