/*
 * Received command carrying two string lists, a content list and an error message list, whose type
 * number is chosen by the caller rather than fixed.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

import java.util.ArrayList;
import java.util.List;

public final class OnSetTagsCommand extends OnReceiveCommand {
    /**
     * Both lists stay null until a bundle is read.
     */
    private ArrayList<String> content = null;
    private ArrayList<String> errorMsg = null;

    public OnSetTagsCommand(int commandType) {
        super(commandType);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        commandBundle.put("content", this.content);
        commandBundle.put("error_msg", this.errorMsg);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        // The "content" key is also used by OnLogCommand, but here it holds a string list rather
        // than a string.
        this.content = commandBundle.getStringArrayList("content");
        this.errorMsg = commandBundle.getStringArrayList("error_msg");
    }

    public final ArrayList<String> getContent() {
        return this.content;
    }

    /**
     * Returns the same list typed as a List, so callers get it without the ArrayList type.
     */
    public final List<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final String toString() {
        return "OnSetTagsCommand";
    }
}
