package token;

import okhttp3.Interceptor;

/**
 * An interceptor that HttpEngine.addTokenInterceptor puts on the shared client; the concrete
 * one supplies intercept().
 */
public abstract class TokenInterceptor implements Interceptor {
}
