/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): the dislike reasons of an express ad. */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {

    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /** 占位广告没有个性化提示。 */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
