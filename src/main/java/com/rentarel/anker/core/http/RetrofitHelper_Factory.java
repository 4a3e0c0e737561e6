/*
 * Builds RetrofitHelper for Dagger from a Provider of Apis; each get call creates a new helper and
 * reads Apis from the provider at that moment.
 */
package com.rentarel.anker.core.http;

import com.rentarel.anker.core.http.api.Apis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
	private final Provider<Apis> mApisProvider;

	public RetrofitHelper_Factory(Provider<Apis> mApisProvider) {
		this.mApisProvider = mApisProvider;
	}

	@Override
	public RetrofitHelper get() {
		return new RetrofitHelper(mApisProvider.get());
	}

	public static Factory<RetrofitHelper> create(Provider<Apis> mApisProvider) {
		return new RetrofitHelper_Factory(mApisProvider);
	}
}
