// Stand-in for the vivo push SDK's AppCommand: a command sent by the app, carrying its request id.
package com.vivo.push.command;

import com.vivo.push.BaseCommand;
import com.vivo.push.CommandBundle;

public class AppCommand extends BaseCommand {
    private String requestId;

    public AppCommand(int command, String requestId) {
        super(command);
        this.requestId = requestId;
    }

    @Override
    protected void writeToBundle(CommandBundle commandBundle) {
        commandBundle.put("req_id", this.requestId);
    }

    @Override
    protected void readFromBundle(CommandBundle commandBundle) {
        this.requestId = commandBundle.getString("req_id");
    }

    public final String getRequestId() {
        return this.requestId;
    }
}
