/*
 * Connects an event source to a method on any target object without a hand-written listener class.
 * connect finds the source's public add<Interface> method from the listener interface's simple
 * name and picks the interface method by name. It then resolves a matching method on the target,
 * builds a Proxy of the interface backed by an InvocHandler, and registers that proxy through the
 * add method. Failures come back as false, not as exceptions.
 */
package cyvaza.util;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * リスナをProxyにより実装する汎用的なリスナ処理実装クラス
 * 
 */
public class GenericListener {

    private GenericListener() {
    }

    /**
     * 呼出元Objectに、呼出先Objectのメソッドを呼び出すリスナを登録する
     * 
     * @param source 呼出元Object
     * @param target 呼出先Object
     * @param listenerType 生成するリスナのインターフェース
     * @param listenerMethodName リスナインターフェースのメソッド名
     * @param targetMethodName 呼出先Objectメソッド名
     * @return 成功ならtrue、失敗ならfalse
     */
    public static boolean connect(Object source, Object target, Class listenerType, String listenerMethodName,
            String targetMethodName) {
        return connect(source, target, listenerType, listenerMethodName, targetMethodName, false);
    }

    /**
     * 呼出元Objectに、呼出先Objectのメソッドを呼び出すリスナを登録する
     * 
     * @param source 呼出元Object
     * @param target 呼出先Object
     * @param listenerType 生成するリスナのインターフェース
     * @param listenerMethodName リスナインターフェースのメソッド名
     * @param targetMethodName 呼出先Objectメソッド名
     * @param newThread 呼出先メソッドを新たなスレッドで実行するか否か
     * @return 成功ならtrue、失敗ならfalse
     */
    public static boolean connect(Object source, Object target, Class listenerType, String listenerMethodName,
            String targetMethodName, boolean newThread) {
        // Any exception raised by the lookups or by the add method itself lands in the catch
        // below, where it is printed and turned into false.
        try {
            // オブザーバの追加メソッドを検索(addXXXListener)
            Method addListenerMethod = source.getClass().getMethod("add" + getShortClassName(listenerType),
                    new Class[] { listenerType });
            if (addListenerMethod == null) {
                return false;
            }

            // Listener実装Interfaceのメソッドを検索
            Method listenerMethod = getListenerMethod(listenerType, listenerMethodName);
            // 呼出対象Objectメソッドを検索
            Method targetMethod = getTargetMethod(target.getClass(), targetMethodName, listenerMethod
                    .getParameterTypes());

            // ProxyによりListenerを生成
            Object listener = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    new Class[] { listenerType }, new InvocHandler(target, targetMethod, listenerMethod, newThread));

            // Listenerを呼出元Objectに登録
            addListenerMethod.invoke(source, new Object[] { listener });

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String getShortClassName(Class listenerType) {
        String name = listenerType.getName();
        // For java.awt.event.ActionListener, off points just past the last dot and
        // "ActionListener" is returned, so connect looks up addActionListener; a name with no dot
        // gives off 0 and the whole name.
        int off = name.lastIndexOf('.') + 1;
        return name.substring(off, name.length());
    }

    private static Method getListenerMethod(Class listenerType, String listenerMethodName)
            throws NoSuchMethodException {

        Method[] ms = listenerType.getMethods();
        // Returns the first name match found scanning from the end of the getMethods array. When
        // the interface has several methods of this name, the winner depends on that array's
        // order, which the JDK does not specify.
        for (int i = ms.length - 1; i >= 0; i--) {
            if (listenerMethodName.equals(ms[i].getName())) {
                return ms[i];
            }
        }
        throw new NoSuchMethodException("No such method \"" + listenerMethodName + "\" in \"" + listenerType.getName()
                + "\".");
    }

    private static Method getTargetMethod(Class targetType, String targetMethodName, Class[] pclasses)
            throws NoSuchMethodException {
        Method m = null;
        try {
            // Looks first for a target method taking the listener method's parameter types, then
            // for a no-argument one. getDeclaredMethod searches only the target's own class, so
            // inherited methods are not found.
            m = targetType.getDeclaredMethod(targetMethodName, pclasses);
        } catch (NoSuchMethodException e) {
            m = targetType.getDeclaredMethod(targetMethodName, null);
        }
        // アクセス不能時には処理を試みるようにする(SecurityManagerにより阻止される場合はある)
        try {
            // Lets non-public target methods be invoked; if a SecurityException stops this, the
            // method is still returned.
            m.setAccessible(true);
        } catch (SecurityException ignored) {
        }
        return m;
    }
}
