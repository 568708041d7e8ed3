/*
 * Received command of type 8 that carries a list of tag strings under "tags_list" after the
 * OnReceiveCommand fields.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

import java.util.ArrayList;

public final class OnListTagCommand extends OnReceiveCommand {
    private ArrayList<String> tagsList;

    public OnListTagCommand() {
        super(8);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        commandBundle.put("tags_list", this.tagsList);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        this.tagsList = commandBundle.getStringArrayList("tags_list");
    }

    /**
     * Returns the field itself, so callers share the list with the command.
     */
    public final ArrayList<String> getTagsList() {
        return this.tagsList;
    }

    public final String toString() {
        return "OnListTagCommand";
    }
}
