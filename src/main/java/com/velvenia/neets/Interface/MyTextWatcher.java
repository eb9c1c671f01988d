package com.velvenia.neets.Interface;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty defaults, so a listener overrides only the callbacks it needs.
 */
public class MyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
