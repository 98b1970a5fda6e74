/*
 * Holds a single process-wide title, content and url. Calling setInstance with a new bean replaces
 * the one held before.
 */
package com.vr9.cv62.tvl.bean;

/**
 * The local notification's data, loaded by NotifyUtil.loadNotifyData; null until then.
 */
public class NotifyContentDataBean {
    private static NotifyContentDataBean instance;

    public String title;
    public String content;
    public String url;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    public static void setInstance(NotifyContentDataBean bean) {
        instance = bean;
    }
}
