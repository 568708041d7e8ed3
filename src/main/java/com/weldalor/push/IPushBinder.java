/*
 * Lets a push channel hand over its token and request a binding check.
 */
package com.weldalor.push;

public interface IPushBinder {
    void checkBind();
    void setPushToken(String token);
}
