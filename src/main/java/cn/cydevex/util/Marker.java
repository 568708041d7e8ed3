package cn.cydevex.util;

/**
 * 标记接口
 */

public interface Marker {

}
