package cyvaza.util;

import java.io.File;

/**
 * 実行リソースの位置を特定するためのクラス
 * 
 */
public abstract class ResourceLocator {
    /**
     * リソース特定処理実装の差し替えを行うためのプロパティキー文字列
     */
    public static final String IMPL_CLASS_PROPERTY = "cyvaza.util.ResourceLocator.impl";
    
    // ------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------
    /**
     * コンストラクタ
     */
    protected ResourceLocator() {
    }
    
    // ------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------
    /**
     * リソースの位置を特定して、その実在物のFileオブジェクトを返す。
     * @param resourceName 特定対象となるリソース名(「/」区切りの文字列、先頭に「/」を付加しないこと)
     * @return クラスパスを表す文字列を {@link File}クラスのconstructorに
     * かけたもの、あるいはその場しのぎの値。
     * {@code resourceName}を指定する対象リソースが見つからない場合、
     * {@link ResourceDetectionException}をスローする。
     * @throws ResourceDetectionException 指定するリソースが見つからない場合
     */
    public File findLocation(String resourceName) throws ResourceDetectionException {
        // The context class loader of the calling thread is used, so the result can differ between
        // threads.
        return findLocation(resourceName, Thread.currentThread().getContextClassLoader());
    }

    /**
     * リソースの位置を特定して、その実在物のFileオブジェクトを返す。
     * @param resourceName 特定対象となるリソース名(「/」区切りの文字列、先頭に「/」を付加しないこと)
     * @param loader リソースの位置を特定する際に参照する{@link ClassLoader}
     * @return クラスパスを表す文字列を {@link File}クラスのconstructorに
     * かけたもの、あるいはその場しのぎの値。
     * {@code resourceName}を指定する対象リソースが見つからない場合、
     * {@link ResourceDetectionException}をスローする。
     * @throws ResourceDetectionException 指定するリソースが見つからない場合
     */
    public abstract File findLocation(String resourceName, ClassLoader loader)
        throws ResourceDetectionException;

    /**
     * リソース特定実装クラスのインスタンスを取得する。
     * 実装クラス名は、システムプロパティ {@link #IMPL_CLASS_PROPERTY}から取得する。
     * 
     * @return 生成した {@link ResourceLocator}インスタンス
     * @throws ClassNotFoundException クラスパスに実装クラスが存在しない場合
     * @throws InstantiationException 実装クラスのインスタンス化に失敗した場合
     * @throws IllegalAccessException 実装クラスのアクセス修飾子がpublicでない場合、あるいは
     * 実装クラスがインナークラスでコンストラクタがスコープ外の場合 
    */
    public static ResourceLocator newInstance()
        throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The default implementation is used only when the system property is unset.
        String clsName =
            System.getProperty(IMPL_CLASS_PROPERTY,"cyvaza.util.locator.ResourceLocatorImpl");
        Class cls =
            Thread.currentThread().getContextClassLoader().loadClass(clsName);
        return newInstance(cls);
    }
    
    /**
     * リソース特定実装クラスのインスタンスを取得する。
     * 
     * @param cls 実装クラス
     * @return 生成した {@link ResourceLocator}インスタンス
     * @throws InstantiationException 実装クラスのインスタンス化に失敗した場合
     * @throws IllegalAccessException 実装クラスのアクセス修飾子がpublicでない場合、あるいは
     * 実装クラスがインナークラスでコンストラクタがスコープ外の場合 
     */
    public static ResourceLocator newInstance(Class cls)
        throws InstantiationException, IllegalAccessException {
        
        // Both checks throw the unchecked IllegalArgumentException rather than one of the declared
        // exceptions.
        if (cls == null) {
            throw new IllegalArgumentException("implement class is not specified.");
        }
        if (!ResourceLocator.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(cls.getName() + " is not extends from ResourceLocator.");
        }
        // Class.newInstance needs an accessible no-argument constructor and rethrows any checked
        // exception from that constructor unwrapped.
        return (ResourceLocator)cls.newInstance();
    }
}
