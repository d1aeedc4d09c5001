/*
 * Tags which of the two page positions, upper or lower, a choice belongs to.
 */
package lgy.com.unitchange.tool;

/**
 * 页面中的位置
 */
public enum CalPositon {
    UP,
    DOWN
}
