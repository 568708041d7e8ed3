package com.obvalia.log;

import org.json.JSONObject;

class LogBlock {
    private static final int INT_LENGTH = 4;
    private static final int SHORT_LENGTH = 2;
    private byte[] block;
    private int currentPosition;
    private final byte[] temp = new byte[8];
    private LogItem logItem;
    private int version;

    LogBlock (int version, LogItem logItem) {
        this.logItem = logItem;
        this.version = version;
        this.currentPosition = 0;
        this.block = new byte[0];
        this.createBlock();
    }

    private void createBlock() {
        try {
            String id = this.logItem.getId();
            String content = this.logItem.toJson();
            int utfLen = this.getUtfLen(id);
            byte[] bytes = content.getBytes("utf-8");
            this.block = new byte[8 + utfLen + bytes.length];
            this.writeShort(this.version);
            this.writeUTF(utfLen, id);
            this.writeInt(bytes.length);
            this.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            this.block = null;
        }

    }

    static String createItemBlock(int version, LogItem item) {
        if (item != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("id", item.getId());
                object.put("content", item.toJson());
                object.put("version", version);
                return object.toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    static LogItem createLogItem(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return LogItem.fromJson(object.optString("content"));
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private int getUtfLen(String text) {
        int utfLen = 0;
        if (text.isEmpty()) {
            return 0;
        } else {
            char[] chars = text.toCharArray();
            int length = chars.length;

            for(int i = 0; i < length; ++i) {
                char c = chars[i];
                if (c < 1 || c > 127)  {
                    if (c > 2047) {
                        utfLen += 3;
                    } else {
                        utfLen += 2;
                    }
                } else {
                    ++utfLen;
                }
            }

            return utfLen;
        }
    }

    private void write(byte[] bytes, int offset, int count) {
        for (int i = offset; i < offset + count; ++i) {
            if (currentPosition >= block.length) break;
            block[currentPosition++] = bytes[i];
        }
    }

    private void writeInt(int i) {
        write((i >>> 24) & 0xFF);
        write((i >>> 16) & 0xFF);
        write((i >>>  8) & 0xFF);
        write((i >>>  0) & 0xFF);
    }

    private void writeShort(int i) {
        write((i >>>  8) & 0xFF);
        write((i >>>  0) & 0xFF);
    }

    private void write(int value) {
        temp[0] = (byte)(value & 255);
        write(temp, 0, 1);
    }

    private void write(byte[] bytes) {
        write(bytes, 0, bytes.length);
    }

    private void writeUTF(int utfLen, String text) {
        int length = text.length();
        byte[] bytes = new byte[2 + utfLen];
        bytes[0] = (byte)(utfLen >>> 8 & 255);
        bytes[1] = (byte)(utfLen >>> 0 & 255);
        int index = 0;
        int position = 2;

        // leading ASCII characters are copied one byte each
        while (index < length) {
            char c = text.charAt(index);
            if (c < '\u0001' || c > 127) {
                break;
            }
            bytes[position] = (byte)c;
            ++index;
            ++position;
        }

        if (index < length) {
            for(; index < length; ++index) {
                char c = text.charAt(index);
                if (c >= '\u0001' && c <= 127) {
                    bytes[position] = (byte)c;
                    ++position;
                } else if (c > 2047) {
                    bytes[position] = (byte)(c >> 12 & 15 | 224);
                    int next = position + 1 + 1;
                    bytes[position + 1] = (byte)(c >> 6 & 63 | 128);
                    bytes[next++] = (byte)(c >> 0 & 63 | 128);
                    position = next;
                } else {
                    bytes[position] = (byte)(c >> 6 & 31 | 192);
                    bytes[position + 1] = (byte)(c >> 0 & 63 | 128);
                    position += 2;
                }
            }
        }

        this.write(bytes);
    }

    public byte[] getBlock() {
        return this.block;
    }
}
