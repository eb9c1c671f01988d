package com.velvenia.neets.module.mvp.base;

/**
 * Marker for the view layer. Each contract's View interface extends it; the screen that
 * implements the View is handed to its presenter with setVM.
 */
public interface BaseView {
}
