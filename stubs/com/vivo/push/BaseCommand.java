// Stand-in for the vivo push SDK's BaseCommand: a typed command that writes its fields to and
// reads them from a CommandBundle.
package com.vivo.push;

public abstract class BaseCommand {
    private final int command;

    public BaseCommand(int command) {
        this.command = command;
    }

    public final int getCommand() {
        return this.command;
    }

    protected abstract void writeToBundle(CommandBundle commandBundle);

    protected abstract void readFromBundle(CommandBundle commandBundle);
}
