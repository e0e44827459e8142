/*
 * One-method callback; RemoteService passes null as the result when a request fails.
 */
package com.ixvario.dst.android.core.net;

/**
 * 异步请求完成后的回调，在主线程执行
 */
public interface CallBack<T> {
	void doFinish(T result);
}
