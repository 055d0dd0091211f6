package com.fentalix.callback;

/**
 * 操作完成回调
 */
public interface ActionCallback {
	/**
	 * Called once the action has been carried out.
	 */
	void onActionDone();
}
