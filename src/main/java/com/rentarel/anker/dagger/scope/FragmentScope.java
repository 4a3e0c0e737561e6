package com.rentarel.anker.dagger.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * ================================================
 * 存活在 Fragment 范围内
 * ================================================
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {}
