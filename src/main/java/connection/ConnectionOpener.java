/*
 * Opens a Connection2 for a named database; it is AutoCloseable, so suits try-with-resources.
 */
package connection;

public interface ConnectionOpener {
  Connection2 open(String database);
}
