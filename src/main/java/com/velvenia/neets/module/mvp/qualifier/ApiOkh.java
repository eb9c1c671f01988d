package com.velvenia.neets.module.mvp.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the OkHttpClient bound to the main API (SERVER_URL_BASE) backend in ApiModule.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOkh {
}
