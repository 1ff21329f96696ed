/*
 * Single-method callback to start a load-more action.
 */
package cn.ralletec.common.cptr.loadmore;

public interface LoadMoreTrigger {
    void trigger();
}
