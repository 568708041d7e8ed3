package com.obvalia.utils.hook;

import android.content.pm.PackageInfo;

import com.obvalia.utils.LogEx;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Proxy handler that answers getInstalledPackages itself and passes every other call to mBase.
 */
class HookHandler implements InvocationHandler {

    private Object mBase;
    private PackageInfo mPackageInfo;

    HookHandler(Object base, PackageInfo packageInfo) {
        mBase = base;
        mPackageInfo = packageInfo;
    }

    HookHandler(Object base) {
        mBase = base;
    }

    // Answers getInstalledPackages itself and forwards every other call to the wrapped object.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        LogEx.d("hook pms");
        LogEx.d("method:" + method.getName() + " called with args:" + Arrays.toString(args));
        // Matched by name only, so every overload is answered here whatever its arguments.
        if (method.getName().equals("getInstalledPackages")) {
            return handlerPMS();
        }
        return method.invoke(mBase, args);
    }

    private Object handlerPMS() {
        // Built without package info, the call returns null rather than a list.
        if (mPackageInfo == null) {
            return null;
        }

        // The list holds only the one stored package.
        List<PackageInfo> info = new ArrayList<>();
        info.add(mPackageInfo);
        return info;
    }
}
