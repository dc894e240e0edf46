/*
 * Holds the app's fixed settings, the abstract password and the API base URL, behind static
 * getters on a class that cannot be instantiated.
 */
package jp.qualevel.procguide.util;

public final class AppSetting {
    // 抄録閲覧パスワード（参加者に配布されるもの）
    private static final String ABSTRACT_PASSWORD = "abstract80";

    // APIサーバーのURL（このマシンで動くスタンドイン stubs/ApiServer.java を指す）
    private static final String API_BASE_URL = "http://localhost:18080/";

    /**
     * ユーティリティクラス化の為、インスタンス宣言不可能にする
     */
    private AppSetting() {
    }

    /**
     * 抄録閲覧パスワードを取得
     *
     * @return パスワード
     */
    public static String abstractPassword() {
        return ABSTRACT_PASSWORD;
    }

    /**
     * APIサーバーのURLを取得
     *
     * @return 「/」で終わるURL
     */
    public static String apiBaseUrl() {
        // Callers append paths such as "abstract_certification" directly, so the trailing slash is
        // required.
        return API_BASE_URL;
    }
}
