/*
 * Turns an HttpTask completion into typed callbacks: a result marked successful has its data
 * turned to text and parsed by Gson into the subclass's type argument T for onResponse. A parse
 * exception or an unsuccessful result goes to onFailure with the result's error code.
 */
package com.alvevel.base.service;

import com.google.gson.Gson;
import com.obvalia.network.HttpTask;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public abstract class NetCallback<T> implements HttpTask.TaskListener {


    @Override
    public void onTaskFinish(HttpTask task) {
        if (task.m_result._succ) {
            T t;
            try {
                // T is read from the direct generic superclass, so it resolves only when the
                // runtime class extends NetCallback with a concrete argument, as new
                // NetCallback<AccessToken>() {} does; if that superclass is not parameterized, the
                // cast throws and the catch reports it.
                Type type = ((ParameterizedType)this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                t = new Gson().fromJson(task.m_result._data.toString(), type);
            }catch (Exception exception){
                StackTraceElement[] ste = exception.getStackTrace();
                if (ste != null && ste.length > 0){
                    for (int i = 0; i < 3 && i < ste.length; i++ ){
                        Objects.toString(ste[i]);
                    }
                }
                // A parse failure reuses the result's error code and passes the exception message
                // as the text.
                onFailure(task.m_result._errorCode, exception.getMessage());
                return;
            }
            onResponse(t);
        } else {
            onFailure(task.m_result._errorCode, task.m_result.errMsg());
        }
    }

    /**
     * 解析成功后的响应
     * @param result 解析好的对象，可能为null，建议自己实现时做一次检测
     */
    abstract public void onResponse(T result);

    /**
     * 错误信息
     * @param code 错误码
     * @param msg 错误信息
     */
    abstract public void onFailure(int code, String msg);
}
