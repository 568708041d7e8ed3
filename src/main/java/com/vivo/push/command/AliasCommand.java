/*
 * Carries an alias set or remove request as an app command: the request id goes to AppCommand, and
 * this class adds a string list under "tags" after the parent's bundle fields.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

import java.util.ArrayList;

public final class AliasCommand extends AppCommand {
    private ArrayList<String> tags;

    public AliasCommand(boolean isSet, String requestId, ArrayList<String> tags) {
        // isSet picks the command type: true gives 2002, false gives 2003.
        super(isSet ? 2002 : 2003, requestId);
        this.tags = tags;
    }

    @Override // com.vivo.push.command.AppCommand
    public final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        commandBundle.put("tags", this.tags);
    }

    @Override // com.vivo.push.command.AppCommand
    public final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        this.tags = commandBundle.getStringArrayList("tags");
    }

    public final String toString() {
        // Unlike most commands here, the label includes the request id.
        return "AliasCommand:" + getRequestId();
    }
}
