/*
 * Checks ReflectionUtil.findMethod: a method declared in the class itself is found with the
 * superclass flag off, an inherited one only with it on, and an unknown name gives null.
 */
package cyvaza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * {@link ReflectionUtil}のテスト
 * 
 */
public class ReflectionUtilTest {

    @Test
    public void findMethodInClass() {
        assertEquals(String.class,
                ReflectionUtil.findMethod(String.class, "indexOf", new Class[] { String.class }, false)
                        .getDeclaringClass());
    }

    @Test
    public void findMethodInSuperclassOnlyWhenAsked() {
        // cloneはObjectで宣言され、Stringでは宣言されていない
        assertEquals(Object.class,
                ReflectionUtil.findMethod(String.class, "clone", new Class[0], true).getDeclaringClass());
        // With the flag off, the search stays in String, so clone is not found.
        assertNull(ReflectionUtil.findMethod(String.class, "clone", new Class[0], false));
        assertNull(ReflectionUtil.findMethod(String.class, "noSuchMethod", new Class[0], true));
    }
}
