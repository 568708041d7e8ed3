/*
 * Received command of type 7 carrying a log text, a numeric level and a flag for server-side logs,
 * each written and read under its own key after the OnReceiveCommand fields.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

public final class OnLogCommand extends OnReceiveCommand {
    private String content;
    private int logLevel = 0;
    private boolean serverLog = false;

    public OnLogCommand() {
        super(7);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        commandBundle.put("content", this.content);
        commandBundle.put("log_level", this.logLevel);
        commandBundle.put("is_server_log", this.serverLog);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        this.content = commandBundle.getString("content");
        // A missing "log_level" gives 0, matching the field's initial value.
        this.logLevel = commandBundle.getInt("log_level", 0);
        // Unlike the level, the flag is read without an explicit fallback, so its value on a
        // missing key depends on CommandBundle.getBoolean.
        this.serverLog = commandBundle.getBoolean("is_server_log");
    }

    public final String getContent() {
        return this.content;
    }

    public final int getLogLevel() {
        return this.logLevel;
    }

    public final boolean isServerLog() {
        return this.serverLog;
    }

    public final String toString() {
        return "OnLogCommand";
    }
}
