/*
 * Declares one method, getDevice, returning an org.json JSONObject.
 */
package com.obvalia.utils;

import org.json.JSONObject;

public interface IGetDevice {

    JSONObject getDevice();

}
