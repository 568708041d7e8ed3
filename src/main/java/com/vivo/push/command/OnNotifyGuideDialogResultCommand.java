/*
 * Received command of type 2023 carrying one integer result of a guide dialog, stored under a key
 * held in a static field.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

public final class OnNotifyGuideDialogResultCommand extends OnReceiveCommand {
    private static String notifyGuideDialogResultKey = "notify_guide_dialog_result";
    private int result;

    public OnNotifyGuideDialogResultCommand() {
        super(2023);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        commandBundle.put(notifyGuideDialogResultKey, this.result);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        // A missing key gives -1, while a command that was never read keeps the int default of 0.
        this.result = commandBundle.getInt(notifyGuideDialogResultKey, -1);
    }

    public final int getResult() {
        return this.result;
    }
}
