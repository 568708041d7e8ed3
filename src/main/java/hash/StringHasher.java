/*
 * Declares one method mapping an input string to a string result; HashCodeStringHasher implements
 * it.
 */
package hash;

/**
 * 字符串hash工具接口
 */

public interface StringHasher {

    String generate(String input);
}
