/*
 * Holds a network reply's code, ret, message and data string as public fields.
 */
package com.alvevel.base.service;

public class NetMeta {

    public int code;
    public String data;
    public int ret;
    public String msg;
}
