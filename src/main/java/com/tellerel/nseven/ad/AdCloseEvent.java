package com.tellerel.nseven.ad;

/**
 * 全屏广告关闭事件。接收方在 adClose(AdCloseEvent event) 中处理。
 */
public class AdCloseEvent {
}
