/*
 * Builds the HttpHelper by asking its provider for a RetrofitHelper and passing it to
 * AppModule.provideHttpHelper(). get() repeats both steps on each call, so with an unscoped helper
 * provider every call sees a new helper unless the result is cached outside.
 */
package com.rentarel.anker.dagger.module;

import com.rentarel.anker.core.http.HttpHelper;
import com.rentarel.anker.core.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
    private final AppModule module;

    private final Provider<RetrofitHelper> helperProvider;

    public AppModule_ProvideHttpHelperFactory(
            AppModule module, Provider<RetrofitHelper> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    @Override
    public HttpHelper get() {
        // A null HttpHelper becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideHttpHelper(helperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpHelper> create(
            AppModule module, Provider<RetrofitHelper> helperProvider) {
        return new AppModule_ProvideHttpHelperFactory(module, helperProvider);
    }

    /**
     * For callers that already hold a helper; the result is not checked for null.
     */
    public static HttpHelper proxyProvideHttpHelper(AppModule instance, RetrofitHelper helper) {
        return instance.provideHttpHelper(helper);
    }
}
