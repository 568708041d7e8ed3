/*
 * Identifies a chat by pairing its chat type with a numeric id.
 */
package cn.weldalor.im.chat;

public interface IChatIdentifier {

    ChatType chatType();

    long chatId();

}
