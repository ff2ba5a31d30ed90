/*
 * Checks trimString: surrounding spaces and tabs are removed, whitespace-only input becomes null
 * or empty depending on the flag, and null stays null.
 */
package cyvaza.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * {@link StringUtil}のテスト
 * 
 */
public class StringUtilTest {

    @Test
    public void trimString() {
        assertEquals("abc", StringUtil.trimString("  abc \t", true));
        // 空文字列はemptyAsNullがtrueの場合のみnull
        assertNull(StringUtil.trimString("   ", true));
        assertEquals("", StringUtil.trimString("   ", false));
        assertNull(StringUtil.trimString(null, false));
    }
}
