/*
 * OkHttp interceptor that reports each outgoing request body's declared length to a callback, then
 * passes the request on unchanged.
 */
package app.net;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class BodySizeInterceptor implements Interceptor {
    public final Function1 onBodySize;

    public BodySizeInterceptor(Function1 onBodySize) {
        super();
        this.onBodySize = onBodySize;
    }

    @Override  // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Lazy lazy = LazyHolders.firstLazy;
        RequestBody requestBody = request.body();
        if(requestBody != null) {
            // contentLength() returns -1 when the length is unknown, so the callback can receive
            // -1. A request without a body produces no callback.
            Long size = requestBody.contentLength();
            this.onBodySize.invoke(size);
        }
        return chain.proceed(request);
    }
}
