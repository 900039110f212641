package com.zoho.ma.domain.base;

/**
 * Callback that receives the result of a completed operation.
 *
 * @param <T> The type of the result.
 */
public interface OnCompleteListener<T> {

  /**
   * Called with the result of the completed operation.
   *
   * @param result The result of the completed operation.
   */
  void onResult(T result);
}
