/*
 * Defines key strings for stored or transmitted fields. Every key except securityPhoneKey starts
 * with one shared prefix and then adds a short suffix, which is usually a letter and a digit.
 * Lookups should use these names instead of literals, so that all code agrees on each string.
 */
package fenronia.core;

public class FenroNiaFieldKeys {
	    /**
	     * Declared without final, unlike every other key here, so code may swap this one value at
	     * runtime; code that copied it earlier keeps the old string.
	     */
	    public static String keyA1 = "cl_jm_a1";
    public static final String keyA2 = "cl_jm_a2";
    public static final String keyA3 = "cl_jm_a3";
    public static final String keyA4 = "cl_jm_a4";
    public static final String keyA5 = "cl_jm_a5";
    public static final String keyA6 = "cl_jm_a6";
    public static final String keyA7 = "cl_jm_a7";
    public static final String keyA8 = "cl_jm_a8";
    public static final String keyA9 = "cl_jm_a9";

    public static final String keyB1 = "cl_jm_b1";
    public static final String keyB2 = "cl_jm_b2";
    public static final String keyB4 = "cl_jm_b4";
    public static final String keyB5 = "cl_jm_b5";
    public static final String keyB6 = "cl_jm_b6";
    public static final String keyB7 = "cl_jm_b7";
    public static final String keyB8 = "cl_jm_b8";
    public static final String keyB9 = "cl_jm_b9";

    public static final String keyC1 = "cl_jm_c1";
    public static final String keyC2 = "cl_jm_c2";
    public static final String keyC3 = "cl_jm_c3";
    public static final String keyC4 = "cl_jm_c4";
    public static final String keyC5 = "cl_jm_c5";
    public static final String keyC6 = "cl_jm_c6";
    public static final String keyC7 = "cl_jm_c7";
    public static final String keyC9 = "cl_jm_c9";

    public static final String keyD2 = "cl_jm_d2";
    public static final String keyD3 = "cl_jm_d3";
    public static final String keyD4 = "cl_jm_d4";
    public static final String keyD7 = "cl_jm_d7";
    public static final String keyD8 = "cl_jm_d8";
    public static final String keyD9 = "cl_jm_d9";

    public static final String keyE1 = "cl_jm_e1";
    public static final String keyE2 = "cl_jm_e2";
    public static final String keyE3 = "cl_jm_e3";
    public static final String keyE4 = "cl_jm_e4";
    public static final String keyE5 = "cl_jm_e5";
    public static final String keyE6 = "cl_jm_e6";
    public static final String keyE7 = "cl_jm_e7";
    public static final String keyE8 = "cl_jm_e8";
    public static final String keyE9 = "cl_jm_e9";

    public static final String keyF1 = "cl_jm_f1";
    public static final String keyF2 = "cl_jm_f2";
    public static final String keyF3 = "cl_jm_f3";
    public static final String keyF4 = "cl_jm_f4";
    public static final String keyF5 = "cl_jm_f5";
    public static final String keyF6 = "cl_jm_f6";
    public static final String keyF7 = "cl_jm_f7";
    public static final String keyF8 = "cl_jm_f8";
    public static final String keyF9 = "cl_jm_f9";

    public static final String keyG1 = "cl_jm_g1";
    public static final String keyG2 = "cl_jm_g2";
    /**
     * Sits among the letter-digit keys but ends in a word after the shared prefix; new keys should
     * keep clear of this suffix.
     */
    public static final String fileKey = "cl_jm_file";
    public static final String keyG3 = "cl_jm_g3";


    /**
     * This is the only key without the shared prefix, so it can never equal any of the prefixed
     * keys.
     */
    public static final String securityPhoneKey = "securityphone";
}
