/*
 * Handles every call on a listener proxy built by GenericListener.connect, forwarding the selected
 * listener method to the stored target method either directly or on a new thread. Other interface
 * and Object methods get identity equals, identity hashCode or null.
 */
package cyvaza.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * メソッド呼出・同期処理ハンドラ
 * 
 */
class InvocHandler implements InvocationHandler {
    private Object _target = null;
    private Method _targetMethod = null;
    private Method _sourceMethod = null;
    private boolean _newThread = false;

    /**
     * @param target 呼出先Object
     * @param targetMethod 呼出先Objectメソッド
     * @param sourceMethod 呼出元となるリスナインターフェースのメソッド
     * @param newThread 呼出先メソッドを新たなスレッドで実行するか否か
     */
    InvocHandler(Object target, Method targetMethod, Method sourceMethod, boolean newThread) {
        _target = target;
        _targetMethod = targetMethod;
        _sourceMethod = sourceMethod;
        _newThread = newThread;
    }

    /*
     * InvocationHandlerインターフェースメソッド。呼出対象Objectのメソッドを起動する。
     * 呼出されたメソッドがリスナメソッドでない場合はnullを返す(equals・hashCodeはProxyの同一性で応える)。
     * 
     * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object,
     * java.lang.reflect.Method, java.lang.Object[])
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        // Any method other than the selected listener method, including toString and other
        // interface methods, is answered here without touching the target.
        if (!_sourceMethod.equals(method)) {
            if ("equals".equals(method.getName()) && method.getParameterTypes().length == 1) {
                return Boolean.valueOf(proxy == args[0]);
            }
            if ("hashCode".equals(method.getName()) && method.getParameterTypes().length == 0) {
                return Integer.valueOf(System.identityHashCode(proxy));
            }
            return null;
        }
        Object[] margs;
        // A no-argument target, the fallback chosen by getTargetMethod, gets null args. Otherwise
        // the listener's arguments pass through unchanged, matching the parameter types the target
        // was resolved with.
        if (_targetMethod.getParameterTypes().length == 0) {
            margs = null;
        } else {
            margs = args;
        }

        // On the asynchronous path each event starts its own thread, and InvokerRunner drops the
        // result and any exception. On the direct path the target's return value becomes the
        // proxy's.
        if (_newThread) {
            // 非同期で処理する
            new Thread(new InvokerRunner(_target, _targetMethod, margs)).start();
            // 戻り値返信無し
            return null;
        } else {
            // リスナ側の戻り値をリターンする
            // あくまで対応出来る復帰値のケースはリスナ側で合わせること
            return _targetMethod.invoke(_target, margs);
        }
    }
}
