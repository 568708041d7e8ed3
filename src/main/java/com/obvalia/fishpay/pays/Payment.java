/*
 * Contract for one payment attempt: pay() runs it, and the getters report its outcome.
 */
package com.obvalia.fishpay.pays;

public interface Payment {

    void pay();

    boolean checkSucceed();

    int getErrorCode();

    String getErrorMessage();

}
