package com.velvenia.neets.module.mvp.base;

/**
 * Marker for the model layer. Each contract's Model interface extends it, and the MVP base
 * classes take it as their model type.
 */
public interface BaseModel {
}
