/*
 * Collects characters into a fixed-size array and silently drops whatever does not fit. clear only
 * resets the position, and toString copies out the first pos characters.
 */
package trie;

/**
 * 缓存字符串
 */
public class FixedCharBuffer {

    private char[] cache;

    private int pos;

    public FixedCharBuffer(int size) {
        cache = new char[size];
    }

    public void append(String str) {
        char[] chars = str.toCharArray();

        // Copies the smaller of the remaining space and the input length: with size 5, pos 3 and
        // "abcd", only "ab" is copied.
        int i = cache.length - pos;
        if (chars.length < i) {
            i = chars.length;
        }
        System.arraycopy(chars, 0,
                cache, pos,
                i);

        pos += i;
    }

    public void append(char c) {
        // Single-char appends stop at cache.length - 1, one slot earlier than string appends.
        if (pos >= (cache.length - 1)) {
            return;
        }

        cache[pos] = c;
        ++pos;
    }

    public void clear() {
        pos = 0;
    }

    public int length() {
        return pos;
    }

    public String toString() {
        return new String(cache, 0, pos);
    }

}
