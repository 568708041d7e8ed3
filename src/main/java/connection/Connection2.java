/*
 * AutoCloseable connection whose close throws no checked exception; prepare builds a Statement.
 */
package connection;

public interface Connection2 extends AutoCloseable {
  @Override
  void close();

  Statement prepare(String cypher);
}
