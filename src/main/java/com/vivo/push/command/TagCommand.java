/*
 * App command that carries a list of tag strings under "tags", with the request id passed to
 * AppCommand.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

import java.io.Serializable;
import java.util.ArrayList;

public final class TagCommand extends AppCommand {
    private ArrayList<String> tags;

    public TagCommand(boolean isSet, String requestId, ArrayList<String> tags) {
        // isSet picks the type: true gives 2004, false gives 2005.
        super(isSet ? 2004 : 2005, requestId);
        this.tags = tags;
    }

    @Override // com.vivo.push.command.AppCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        // The cast makes Java pick the put overload that takes a Serializable.
        commandBundle.put("tags", (Serializable) this.tags);
    }

    @Override // com.vivo.push.command.AppCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        this.tags = commandBundle.getStringArrayList("tags");
    }

    public final String toString() {
        return "TagCommand";
    }
}
