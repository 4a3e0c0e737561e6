package com.rentarel.anker.dagger.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * ================================================
 * Android相关的网址 Url
 * ================================================
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AndroidUrl {}
