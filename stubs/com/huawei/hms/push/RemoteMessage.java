// Stand-in for the HMS Core push SDK's RemoteMessage: the data of one delivered message.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
