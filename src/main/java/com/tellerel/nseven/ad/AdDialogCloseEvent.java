package com.tellerel.nseven.ad;

/**
 * 广告对话框关闭事件。接收方在 adDialogClose(AdDialogCloseEvent event) 中处理。
 */
public class AdDialogCloseEvent {
}
