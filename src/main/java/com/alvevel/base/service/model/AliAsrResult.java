/*
 * Holds a reply whose nested payload carries one result string, empty by default; payload stays
 * null until parsed or set.
 */
package com.alvevel.base.service.model;

public class AliAsrResult {
    public PayLoad payload;

    public String toString() {
        return "AliAsrResult{payload=" + payload + '}';
    }

    public static class PayLoad {
        public String result = "";

        public String toString() {
            return "PayLoad{result='" + result + "'}";
        }
    }
}
