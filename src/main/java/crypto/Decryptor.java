/*
 * Decrypts from a version and key, and exposes a SimpleDecryptor component.
 */
package crypto;

public interface Decryptor {
  String decrypt(String apiVersion, String encryptionKey);
  SimpleDecryptor decryptComponent();
}
