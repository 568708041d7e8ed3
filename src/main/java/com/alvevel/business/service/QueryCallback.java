/*
 * Callback pair: a success hook and a boolean-returning error hook taking a message.
 */
package com.alvevel.business.service;

public interface QueryCallback {

  // 成功回调
  void callback();

  // 错误回调
  boolean errCallback(String error);
}
