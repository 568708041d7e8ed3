/*
 * Command of type 2013 carrying a message tag and optional node info; the constructors chain, so
 * each ends with the type set and whichever of the two strings it was given.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.BaseCommand;
import com.vivo.push.CommandBundle;

public final class MsgArriveCommand extends BaseCommand {
    private String msgTag;
    private String nodeInfo;

    public MsgArriveCommand() {
        super(2013);
    }

    @Override // com.vivo.push.BaseCommand
    protected final void writeToBundle(CommandBundle commandBundle) {
        commandBundle.put("MsgArriveCommand.MSG_TAG", this.msgTag);
        // Empty or null node info is left out of the bundle, while the tag is always written, even
        // when null.
        if (!TextUtils.isEmpty(this.nodeInfo)) {
            commandBundle.put("MsgArriveCommand.NODE_INFO", this.nodeInfo);
        }
    }

    @Override // com.vivo.push.BaseCommand
    protected final void readFromBundle(CommandBundle commandBundle) {
        this.msgTag = commandBundle.getString("MsgArriveCommand.MSG_TAG");
        this.nodeInfo = commandBundle.getString("MsgArriveCommand.NODE_INFO");
    }

    public MsgArriveCommand(String msgTag) {
        this();
        this.msgTag = msgTag;
    }

    public MsgArriveCommand(String msgTag, String nodeInfo) {
        this(msgTag);
        this.nodeInfo = nodeInfo;
    }
}
