package connection;

/**
 * A query prepared on a Connection2.
 */
public interface Statement {
}
