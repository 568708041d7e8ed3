/*
 * Command of type 0 holding one integer switch flag, which it writes to and reads from the bundle
 * key "APP_CLIENT_SWITCH_FLAG".
 */
package com.vivo.push.command;

import com.vivo.push.BaseCommand;
import com.vivo.push.CommandBundle;

public final class DefaultCommand extends BaseCommand {
    private int switchFlag;

    public DefaultCommand() {
        super(0);
    }

    public final void setSwitchFlag(int switchFlag) {
        this.switchFlag = switchFlag;
    }

    @Override // com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        // A null bundle is skipped, so the call does nothing instead of throwing.
        if (commandBundle != null) {
            commandBundle.put("APP_CLIENT_SWITCH_FLAG", this.switchFlag);
        }
    }

    @Override // com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        if (commandBundle != null) {
            // A bundle without the key yields 0, the same as a flag that was never set.
            this.switchFlag = commandBundle.getInt("APP_CLIENT_SWITCH_FLAG", 0);
        }
    }

    public final String toString() {
        return "DefaultCommand";
    }
}
