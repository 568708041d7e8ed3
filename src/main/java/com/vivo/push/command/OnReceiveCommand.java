/*
 * Base for received commands, adding a request id and a status code under "req_id" and
 * "status_msg_code"; subclasses call these hooks before handling their own keys.
 */
package com.vivo.push.command;

import com.vivo.push.BaseCommand;
import com.vivo.push.CommandBundle;

public class OnReceiveCommand extends BaseCommand {
    private String requestId = null;
    private int statusMsgCode = 0;

    public OnReceiveCommand(int commandType) {
        super(commandType);
    }

    @Override // com.vivo.push.BaseCommand
    protected void writeToBundle(CommandBundle commandBundle) {
        commandBundle.put("req_id", this.requestId);
        commandBundle.put("status_msg_code", this.statusMsgCode);
    }

    @Override // com.vivo.push.BaseCommand
    protected void readFromBundle(CommandBundle commandBundle) {
        this.requestId = commandBundle.getString("req_id");
        // The current value is the fallback, so a missing key keeps 0 on a fresh command, or
        // whatever an earlier read stored.
        this.statusMsgCode = commandBundle.getInt("status_msg_code", this.statusMsgCode);
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final int getStatusMsgCode() {
        return this.statusMsgCode;
    }

    public String toString() {
        return "OnReceiveCommand";
    }
}
