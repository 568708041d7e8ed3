/*
 * Command of type 101 with no fields: both bundle hooks are empty, so it serializes nothing beyond
 * what the base class writes.
 */
package com.vivo.push.command;

import com.vivo.push.BaseCommand;
import com.vivo.push.CommandBundle;

public final class InitCommand extends BaseCommand {
    public InitCommand() {
        super(101);
    }

    @Override // com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
    }

    @Override // com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
    }

    public final String toString() {
        return "InitCommand";
    }
}
