/*
 * Serializable event holder pairing a string type with an untyped data payload.
 */
package com.alvevel.yueduying.ui.model;

import java.io.Serializable;

public class BaseEvent implements Serializable {

    public String type;
    public Object data;

}
