/*
 * Command of type 2001 with no payload: both bundle hooks are empty, so only what the base class
 * writes travels with it.
 */
package com.vivo.push.command;

import com.vivo.push.BaseCommand;
import com.vivo.push.CommandBundle;

public final class ConnectConfigUpdateCommand extends BaseCommand {
    public ConnectConfigUpdateCommand() {
        super(2001);
    }

    /**
     * Left empty because the command has no fields of its own.
     */
    @Override // com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
    }

    @Override // com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
    }

    public final String toString() {
        return "ConnectConfigUpdateCommand";
    }
}
