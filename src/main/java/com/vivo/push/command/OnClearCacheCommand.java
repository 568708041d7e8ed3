/*
 * Received command of type 9 that adds no fields: its bundle hooks only delegate to
 * OnReceiveCommand, so it carries just the request id and status code.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

public final class OnClearCacheCommand extends OnReceiveCommand {
    public OnClearCacheCommand() {
        super(9);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
    }

    public final String toString() {
        // Returns a fixed label without the request id.
        return "OnClearCacheCommand";
    }
}
