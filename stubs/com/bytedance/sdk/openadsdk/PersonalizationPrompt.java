/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): the personalization prompt of a dislike info (none here). */
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
