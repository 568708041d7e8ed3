/*
 * Separate type parameters let the success value and the error have unrelated types.
 */
package callback;

/**
 * Answers an asynchronous query: the result on success, the error on failure.
 */
public interface ResultCallback<T, E> {
    void onSuccess(T result);

    void onFail(E error);
}
