// Stand-in for Stetho's OkHttp 3 integration (com.facebook.stetho:stetho-okhttp3, not served here):
// com.facebook.stetho.okhttp3.StethoInterceptor. It passes every request on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    public StethoInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
