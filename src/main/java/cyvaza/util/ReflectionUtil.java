package cyvaza.util;

import java.lang.reflect.Method;

/**
 * Reflection処理Utilityクラス
 * 
 */
public final class ReflectionUtil {

    // インスタンス化抑制
    private ReflectionUtil() {
    }

    /**
     * 対象クラスから指定名称・仮引数の型に一致するメソッドを検索する。
     * 
     * @param cls 対象クラス
     * @param methodName 検索メソッド名
     * @param params 仮引数の型情報
     * @param lookAtSuper 親を検索するか否か
     * @return 見つかったメソッド、見つからない場合はnull
     */
    public static Method findMethod(Class cls, String methodName, Class[] params, boolean lookAtSuper) {
        // 対象クラスを検索。lookAtSuperがtrueなら親クラスも許容。
        Method m = null;
        // Each level checks declared methods only, so a superclass's private method can be
        // returned. Interfaces are never searched. Without lookAtSuper only cls is tried.
        do {
            try {
                m = cls.getDeclaredMethod(methodName, params);
            } catch (NoSuchMethodException ignored) {
                // 見つからない場合は次の親クラスへ
            }
            cls = cls.getSuperclass();
        } while (m == null && cls != null && lookAtSuper);
        return m;
    }
}
