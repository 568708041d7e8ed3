/*
 * Kinds of chat events, read by listeners to pick which handler runs.
 */
package cn.weldalor.im.chat;

/**
 * Event types the chat layer posts in an EventMessage.
 */
public enum ChatEventType {
    kMessageStatusUpdate,
    kReceiveClassRoomChatMessage,
    kAppointmentMessage,
    kTotalUnreadMsgCountUpdate,
    kSetTop
}
