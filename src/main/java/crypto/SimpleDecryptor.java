/*
 * Two-string decryption contract that returns the result as a String.
 */
package crypto;

public interface SimpleDecryptor {
  String decrypt(String first, String second);
}
