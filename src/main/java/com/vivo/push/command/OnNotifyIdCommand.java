/*
 * Abstract base for received commands tied to a notification: it adds a security content string
 * and a numeric notify id to the OnReceiveCommand fields. Its subclasses call these hooks first,
 * so the notify id is set before they use it.
 */
package com.vivo.push.command;

import com.vivo.push.CommandBundle;

public abstract class OnNotifyIdCommand extends OnReceiveCommand {
    private String securityContent;
    private long notifyId;

    public OnNotifyIdCommand(int commandType) {
        super(commandType);
    }

    public final void setNotifyId(long notifyId) {
        this.notifyId = notifyId;
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected void writeToBundle(CommandBundle commandBundle) {
        super.writeToBundle(commandBundle);
        commandBundle.put("OnVerifyCallBackCommand.EXTRA_SECURITY_CONTENT", this.securityContent);
        commandBundle.put("notify_id", this.notifyId);
    }

    @Override // com.vivo.push.command.OnReceiveCommand, com.vivo.push.BaseCommand
    protected void readFromBundle(CommandBundle commandBundle) {
        super.readFromBundle(commandBundle);
        this.securityContent = commandBundle.getString("OnVerifyCallBackCommand.EXTRA_SECURITY_CONTENT");
        // A missing "notify_id" gives -1; before any read the field holds 0 unless setNotifyId was
        // called.
        this.notifyId = commandBundle.getLong("notify_id", -1L);
    }

    public final long getNotifyId() {
        return this.notifyId;
    }

    public final String getSecurityContent() {
        return this.securityContent;
    }
}
