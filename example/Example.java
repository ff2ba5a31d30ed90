/*
 * Calls four cyvaza utilities one after another and prints each result to standard output. It
 * trims strings with and without turning blank input into null, and binds onChange to two
 * PropertyChangeSupport objects through GenericListener, once on the calling thread and once on a
 * new thread. It then looks up methods on StringBuilder by reflection and asks a ResourceLocator
 * where a class file of the library was loaded from.
 */
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Method;

import cyvaza.text.StringUtil;
import cyvaza.util.GenericListener;
import cyvaza.util.ReflectionUtil;
import cyvaza.util.ResourceLocator;

/**
 * cyvazaライブラリの4つの機能を呼び出し、結果を表示するサンプル
 * 
 */
public class Example {

    /** リスナから呼び出されるメソッド */
    void onChange(PropertyChangeEvent e) {
        // The thread name shows whether the listener ran on the thread that fired the event or on
        // another one.
        System.out.println("GenericListener: " + e.getPropertyName() + " -> " + e.getNewValue()
                + " on " + Thread.currentThread().getName());
    }

    public static void main(String[] args) throws Exception {
        // 文字列のtrim
        System.out.println("trimString(\"  hello  \", true) = [" + StringUtil.trimString("  hello  ", true) + "]");
        // For whitespace-only input with the flag set, StringUtilTest expects null, so this line
        // prints without brackets.
        System.out.println("trimString(\"   \", true) = " + StringUtil.trimString("   ", true));
        System.out.println("trimString(\"   \", false) = [" + StringUtil.trimString("   ", false) + "]");

        // Proxyリスナの登録(呼出元スレッド、新しいスレッド)
        PropertyChangeSupport source = new PropertyChangeSupport(new Object());
        // connect reports success as a boolean, and the result is printed.
        boolean connected = GenericListener.connect(source, new Example(), PropertyChangeListener.class,
                "propertyChange", "onChange");
        System.out.println("connect = " + connected);
        source.firePropertyChange("color", "red", "blue");
        // A second support object keeps the first, synchronous listener from also receiving the
        // next event.
        PropertyChangeSupport async = new PropertyChangeSupport(new Object());
        GenericListener.connect(async, new Example(), PropertyChangeListener.class, "propertyChange", "onChange",
                true);
        // With the extra true argument, GenericListenerTest expects onChange to run on a thread
        // other than the caller's.
        async.firePropertyChange("size", 1, 2);
        // The pause gives the other thread time to print before main moves on and the output
        // mixes.
        Thread.sleep(200);

        // メソッドの検索
        Method m = ReflectionUtil.findMethod(StringBuilder.class, "length", new Class[0], true);
        // The empty Class array means no parameters, and true also lets the lookup search
        // superclasses.
        System.out.println("findMethod(StringBuilder, length) = " + m);
        // No such method exists, and ReflectionUtilTest expects null here.
        System.out.println("findMethod(StringBuilder, nothing) = "
                + ReflectionUtil.findMethod(StringBuilder.class, "nothing", new Class[0], true));

        // リソース位置の特定
        ResourceLocator locator = ResourceLocator.newInstance();
        // The class printed is the one newInstance chose, which a system property can override.
        System.out.println("ResourceLocator = " + locator.getClass().getName());
        System.out.println("findLocation(cyvaza/text/StringUtil.class) = "
                + locator.findLocation("cyvaza/text/StringUtil.class"));
    }
}
