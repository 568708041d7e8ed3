/*
 * Serializes one LogItem in two ways. The constructor builds a byte block: a two-byte big-endian
 * version, a two-byte length and the id in modified UTF-8, then a four-byte big-endian length and
 * the item's JSON in UTF-8. Each write advances the shared cursor currentPosition, so the writes
 * must run in this order. The static pair instead wraps an item as a JSON string and rebuilds it.
 */
package com.obvalia.log;

import org.json.JSONObject;

/**
 * 序列化日志内容，主要是日志之间还要相互隔离开来的
 * 触发式记录日志时，这里面即用来序列化LogItem， 然后再用来反序列化LogItem过程中
 */
class LogItemBlock {
    private static final int SHORT_LENGTH = 2;
    private static final int INT_LENGTH = 4;
    private final byte[] temp = new byte[8];
    private byte[] block;
    private LogItem logItem;
    private int version;

    LogItemBlock(int version, LogItem log) {
        logItem = log;
        this.version = version;
        // The cursor must be zero before createBlock starts filling the newly sized block.
        this.currentPosition = 0;
        block = new byte[0];
        createBlock();

    }

    private void createBlock() {
        try {
            String id = logItem.getId();
            String content = logItem.toJson();

            int strLen = getUtfLen(id);

            // The id is encoded by hand, but the content uses standard UTF-8; an unsupported
            // charset throws into the catch below.
            byte[] contentBuf = content.getBytes("utf-8");
            // 版本号 + id长度前缀 + id + 内容长度 + 内容
            block = new byte[SHORT_LENGTH + SHORT_LENGTH + strLen + INT_LENGTH  + contentBuf.length];

            writeShort(version);
            writeUTF(strLen, id);
            writeInt(contentBuf.length);
            write(contentBuf);

        } catch (Exception e) {
            e.printStackTrace();
            // A failed build leaves block null, so callers of getBlock must check for null.
            block = null;
        }
    }

    private int getUtfLen(String str) {
        if (str.isEmpty()) {
            return 0;
        }
        int slen = str.length();
        int utflen = 0;

        // For example, "aé中" gives 1+2+3 = 6; char 0 counts as two bytes because the one-byte
        // range starts at 0x0001.
        for (int i = 0; i < slen; i++) {
            int c = str.charAt(i);
            if ((c >= 0x0001) && (c <= 0x007F)) {
                utflen++;
            } else if (c > 0x07FF) {
                utflen += 3;
            } else {
                utflen += 2;
            }
        }
        return utflen;
    }

    public byte[] getBlock() {
        return block;
    }

    private int currentPosition;

    private void write(byte[] b, int off, int len) {
        for (int i = off; i < len + off; i++) {
            // Bytes past the end of block are dropped silently instead of throwing.
            if (currentPosition >= block.length) {
                break;
            }

            block[currentPosition++] = b[i];
        }
    }

    private void write(int b) {
        // Only the low eight bits are kept, staged in the shared temp buffer.
        temp[0] = (byte)(b&0xFF);
        write(temp, 0, 1);
    }

    private void write(byte[] b) {
        write(b, 0, b.length);
    }

    private void writeShort(int v) {
        // Big-endian, so version 0x0102 becomes bytes 01 02, and bits above sixteen are lost.
        write((v >>> 8) & 0xFF);
        write((v >>> 0) & 0xFF);
    }


    private void writeInt(int v) {
        write((v >>> 24) & 0xFF);
        write((v >>> 16) & 0xFF);
        write((v >>>  8) & 0xFF);
        write((v >>>  0) & 0xFF);
    }

    private void writeUTF(int utfLen, String str) {
        int strLen = str.length();
        int i;

        // The two extra bytes hold the length prefix, and utfLen must match getUtfLen or the loops
        // overrun writebuf.
        byte[] writebuf = new byte[utfLen + 2];
        writebuf[0] = (byte)((utfLen >>> 8) & 0xFF);
        writebuf[1] = (byte)((utfLen >>> 0) & 0xFF);

        int count = 2;
        // Leading ASCII characters take this one-byte path until the first other character.
        for (i = 0; i < strLen; i++) {
            int c = str.charAt(i);
            if (!((c >= 0x0001) && (c <= 0x007F))) break;
            writebuf[count++] = (byte)c;
        }

        for (; i < strLen; i++) {
            int c = str.charAt(i);
            if ((c >= 0x0001) && (c <= 0x007F)) {
                writebuf[count++] = (byte)c;

            } else if (c > 0x07FF) {
                writebuf[count++] = (byte)(0xE0 | ((c >> 12) & 0x0F));
                writebuf[count++] = (byte)(0x80 | ((c >>  6) & 0x3F));
                writebuf[count++] = (byte)(0x80 | ((c >>  0) & 0x3F));
            } else {
                // For example, 'é' (0xE9) becomes C3 A9.
                writebuf[count++] = (byte)(0xC0 | ((c >>  6) & 0x1F));
                writebuf[count++] = (byte)(0x80 | ((c >>  0) & 0x3F));
            }
        }

        write(writebuf);
    }

    static String createItemBlock(int version, LogItem log) {
        if (log == null) {
            return null;
        }

        try {
            JSONObject json = new JSONObject();
            // The content value is the item's JSON text, nested as a string.
            json.put("id", log.getId());
            json.put("content", log.toJson());
            json.put("version", version);

            return json.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    static LogItem createLogItem(String json) {
        try {
            JSONObject logItem = new JSONObject(json);
            // Only content is read, so id and version are ignored. A missing field yields an empty
            // string, and any failure returns null.
            return LogItem.fromJson(logItem.optString("content"));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }
}
