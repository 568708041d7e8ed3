/*
 * Declares one constant, the prefix for table names, for code that shares it.
 */
package playerdb;

/**
 * 表示表相关配置
 */
public interface TableConfig {

    String TABLE_PREFIX = "ExoPlayer"; //表的前缀
}
