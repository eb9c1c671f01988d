package com.velvenia.neets.module.mvp.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Retrofit bound to the user centre (UC_SERVER_URL_BASE) backend in ApiModule.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UCUrl {
}
