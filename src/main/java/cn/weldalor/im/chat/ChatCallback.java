/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package cn.weldalor.im.chat;

public interface ChatCallback {
}
