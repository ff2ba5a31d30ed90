/*
 * Maps a classpath resource to the directory or JAR file it was loaded from, using the URL the
 * class loader reports. Only file: and jar:file: URLs are handled; anything else raises
 * ResourceDetectionException.
 */
package cyvaza.util.locator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

import cyvaza.util.ResourceDetectionException;
import cyvaza.util.ResourceLocator;

/**
 * 通常のJavaアプリケーションからのリソース特定機能を実装するクラス
 * 
 */
public class ResourceLocatorImpl extends ResourceLocator {
    /**
     * {@inheritDoc}
     * JAR形式で配置された場合はJARスキームからパスを取得する。
     * 例えば、
     * <pre>
     * <code>
     * // /dir1/hoge.jarという場所にhoge.jarが配置された場合
     * URL url = HogeClass.class.getResource("HogeClass.class");
     * url.toString().equals("jar:file:/dir1/hoge.jar!/com/foo/HogeClass.class");
     * </code>
     * </pre>
     * なので、スキームのjar成分を削除したファイルの位置を返す。
     * JAR内のfile:スキーム以外のURLには対応しない。
     * ただし、この実装はJARがJAR内に存在する場合は検討外とする。
     */
    public File findLocation(String resourceName, ClassLoader loader)
        throws ResourceDetectionException {
        URL resource = loader.getResource(resourceName);
        if (resource == null) {
            throw new ResourceDetectionException("fail to find resource from classpath");
        }
        String scheme = resource.getProtocol();
        
        if ("file".equals(scheme)) {
            String path = resource.getFile();
            try {
                // Percent escapes are decoded first so the path can match resourceName. For
                // /dir1/my%20app/classes/com/foo/A.class and resourceName com/foo/A.class,
                // decoding gives /dir1/my app/classes/com/foo/A.class, and the cut at the match
                // yields the root /dir1/my app/classes/. If the name is not found or starts the
                // path, the whole path is kept.
                path = URLDecoder.decode(path, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new ResourceDetectionException(
                        "system is not supoort UTF-8. This Java VM may be broken.", ex);
            }
            int offset = path.indexOf(resourceName);
            if (offset > 0) {
                path = path.substring(0, offset);
            }
            return new File(path);
        } else if ("jar".equals(scheme)) {
            String url = resource.toString();
            int offset = url.indexOf("!/");
            if (offset == -1) {
                throw new ResourceDetectionException("invalid JAR URL.");
            }
            // For jar:file:/dir1/hoge.jar!/com/foo/HogeClass.class, dropping the 4-character jar:
            // prefix and everything from !/ leaves file:/dir1/hoge.jar, whose decoded file part
            // /dir1/hoge.jar is returned.
            url = url.substring(4, offset);
            if (!url.startsWith("file:")) {
                throw new ResourceDetectionException("supported file protocol only");
            }
            try {
                url = URLDecoder.decode(new URL(url).getFile(), "UTF-8");
                return new File(url);
            } catch (Exception ex) {
                throw new ResourceDetectionException("invalid URL.", ex);
            }
        } else {
            throw new ResourceDetectionException("supported jar or file protocol only");
        }
    }
}
