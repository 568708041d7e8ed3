/*
 * Received command of type 2016 carrying two integers, a dispatch environment and a dispatch area,
 * written and read after the OnReceiveCommand fields.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

public final class OnDispatchConfigCommand extends OnReceiveCommand {
    /**
     * Both fields start at -1, so a command that was built but never read from a bundle reports -1
     * from its getters.
     */
    private int dispatchEnvironment = -1;
    private int dispatchArea = -1;

    public OnDispatchConfigCommand() {
        super(2016);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        commandBundle.put("key_dispatch_environment", this.dispatchEnvironment);
        commandBundle.put("key_dispatch_area", this.dispatchArea);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        // Missing keys fall back to 1, not -1, so a bundle without these entries gives 1 for both
        // values.
        this.dispatchEnvironment = commandBundle.getInt("key_dispatch_environment", 1);
        this.dispatchArea = commandBundle.getInt("key_dispatch_area", 1);
    }

    public final int getDispatchEnvironment() {
        return this.dispatchEnvironment;
    }

    public final int getDispatchArea() {
        return this.dispatchArea;
    }
}
