package app.client.main.util;

/**
 * 调用js方法监听器
 *
 */
public interface JsFunctionListener {
    /**
     * js 方法回调
     *
     * @param params 数据
     */
    void onJsFunctionCalled(String params);
}
