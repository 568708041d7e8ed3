/*
 * Returns the decimal text of String.hashCode, so equal inputs give equal, possibly negative,
 * output; null input throws.
 */
package hash;

/**
 * 基于hash码的字符串hash工具
 */

public class HashCodeStringHasher implements StringHasher {

    @Override
    public String generate(String input) {
        return String.valueOf(input.hashCode());
    }
}
