/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): a splash ad error; the stand-in never fails. */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}
