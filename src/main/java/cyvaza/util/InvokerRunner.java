package cyvaza.util;

import java.lang.reflect.Method;

/**
 * 呼出処理ランナ
 * 
 */
class InvokerRunner implements Runnable {
    protected Object _target = null;
    protected Method _method = null;
    protected Object[] _args = null;

    /**
     * @param target 呼出先Object
     * @param method 呼出先Objectメソッド
     * @param args 呼出先Objectメソッド引数
     */
    InvokerRunner(Object target, Method method, Object[] args) {
        _target = target;
        _method = method;
        _args = args;
    }

    /*
     * (非 Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {
        try {
            // Any exception, including one thrown by the target itself, is dropped, so
            // asynchronous failures leave no trace.
            _method.invoke(_target, _args);
        } catch (Exception ignore) {
        }
    }
}
