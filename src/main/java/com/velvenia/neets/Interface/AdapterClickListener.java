package com.velvenia.neets.Interface;

import android.view.View;

/**
 * Click on one row of an adapter: its position and the view that was tapped.
 */
public interface AdapterClickListener {

    void ItemClickListener(int pos, View view);
}
