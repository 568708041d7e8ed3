/*
 * Received command of type 6 with no fields of its own: its bundle hooks only delegate, so it
 * carries just the request id and status code of OnReceiveCommand.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

public final class OnPublishCommand extends OnReceiveCommand {
    public OnPublishCommand() {
        super(6);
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
        return "OnPublishCommand";
    }
}
