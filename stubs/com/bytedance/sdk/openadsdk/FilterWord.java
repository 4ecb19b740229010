/* Plain stand-in for the ad SDK (Pangle/CSJ, not served by any registry): one dislike reason, optionally with second-level options. */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterWord {

    private final String name;
    private final List<FilterWord> options;

    FilterWord(String name, FilterWord... options) {
        this.name = name;
        this.options = new ArrayList<>(Arrays.asList(options));
    }

    public String getName() {
        return name;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public List<FilterWord> getOptions() {
        return options;
    }
}
