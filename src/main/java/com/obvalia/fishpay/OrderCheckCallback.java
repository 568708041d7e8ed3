/*
 * Receives the server order-check result for one PayExecutionTask. It forwards that result to the
 * caller's result callback, which is held by the task's PayRequestCallback, and PayManager posts
 * it to the main thread.
 */
package com.obvalia.fishpay;

class OrderCheckCallback implements PayResultCallback {

    final PayExecutionTask payExecutionTask;
    OrderCheckCallback(PayExecutionTask payExecutionTask) {
        this.payExecutionTask = payExecutionTask;
    }
    @Override
    public void onGetOrderSucceed() {

    }

    /**
     * The PayResult passed in is not read. The reported result is rebuilt from the task's order
     * response: its order_id, para_str and order_id_str.
     */
    @Override
    public void onSucceed(PayResult callBackContent) {
        this.payExecutionTask.payRequestCallback.payManager.onSucceedInMain(this.payExecutionTask.payRequestCallback.payResultCallback,
                new PayResult(payExecutionTask.orderOutput.order_id, payExecutionTask.orderOutput.para_str, payExecutionTask.orderOutput.order_id_str));
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        this.payExecutionTask.payRequestCallback.payManager.onFailedInMain(this.payExecutionTask.payRequestCallback.payResultCallback,
                errorCode, errorMessage);
    }
}
