package com.rentarel.anker.core.http;

import com.rentarel.anker.core.http.api.Apis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
	private final Provider<Apis> tourismApisProvider;

	public RetrofitHelper_Factory(Provider<Apis> tourismApisProvider) {
		this.tourismApisProvider = tourismApisProvider;
	}

	@Override
	public RetrofitHelper get() {
		return new RetrofitHelper(tourismApisProvider.get());
	}

	public static Factory<RetrofitHelper> create(Provider<Apis> tourismApisProvider) {
		return new RetrofitHelper_Factory(tourismApisProvider);
	}
}
