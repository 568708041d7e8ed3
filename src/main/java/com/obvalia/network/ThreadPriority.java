/*
 * Named integer priority levels ranging from -100 to 150, plus getPriority for an implementer to
 * report its own; HttpTask starts at THREAD_PRIORITY_DEFAULT.
 */
package com.obvalia.network;

public interface ThreadPriority {
    int THREAD_PRIOITY_AUDIO_UPLOAD = -30;
    int THREAD_PRIORITY_AUDIO = 150;
    int THREAD_PRIORITY_BACKGROUND = -50;
    int THREAD_PRIORITY_DEFAULT = 0;
    int THREAD_PRIORITY_DISPLAY = 50;
    int THREAD_PRIORITY_FOREGROUND = 30;
    int THREAD_PRIORITY_IO = -20;
    int THREAD_PRIORITY_LESS_FAVORABLE = -10;
    int THREAD_PRIORITY_LOWEST = -100;
    int THREAD_PRIORITY_MORE_FAVORABLE = 10;
    int THREAD_PRIORITY_URGENT_DISPLAY = 100;

    int getPriority();
}
