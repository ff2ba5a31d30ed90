package cyvaza.util;

/**
 * リソース特定時エラーExceptionクラス 
 * 
 */
public class ResourceDetectionException extends Exception {
    // ------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------
    /**
     * コンストラクタ
     */
    public ResourceDetectionException() {
        super();
    }

    /**
     * コンストラクタ
     * 
     * @param msg 例外メッセージ
     */
    public ResourceDetectionException(String msg) {
        super(msg);
    }

    /**
     * コンストラクタ(Causeあり)
     * 
     * @param cause Throwableオブジェクト
     */
    public ResourceDetectionException(Throwable cause) {
        // Throwable sets the message to cause.toString() here, or null when cause is null.
        super(cause);
    }

    /**
     * コンストラクタ
     * 
     * @param msg 例外メッセージ
     * @param cause Throwableオブジェクト
     */
    public ResourceDetectionException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
