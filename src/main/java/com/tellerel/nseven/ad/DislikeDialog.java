/*
 * Custom dislike dialog for an express ad that shows the ad's dislike reasons as one flat,
 * tappable list. The constructor flattens nested reasons into filterWords once. The inner adapter
 * renders each reason as a centered text row in the list view from the layout. A tap dismisses the
 * dialog and passes the chosen word to the listener set with setOnFilterWordSelectedListener,
 * which AdManager uses to clear the banner container.
 */
package com.tellerel.nseven.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellerel.nseven.R;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    final DislikeInfo dislikeInfo;
    private FilterWordListener filterListener;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // dislikeInfo must not be null here, but a null reason list simply yields an empty list.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Depth-first flattening: a word with second-level options is replaced by those options,
     * recursively, so only leaves remain. Example: [A, B{B1, B2}, C] becomes [A, B1, B2, C].
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> flat = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    flat.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    flat.add(filterWord);
                }
            }
        }
        return flat;
    }

    public void setOnFilterWordSelectedListener(FilterWordListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setOnDislikeListener(DislikeListener dislikeListener) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // The list id reported to the base class is the same one onCreate fills with
        // FilterWordAdapter.
        return new int[] { R.id.lv_dislike_custom };
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView dislikeListView = findViewById(R.id.lv_dislike_custom);
        dislikeListView.setAdapter(new FilterWordAdapter());
        dislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener is notified. If the item lookup
                // throws, the listener receives null.
                dismiss();
                if (filterListener != null) {
                    FilterWord filterWord = null;
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable ignore) {
                    }
                    filterListener.onFilterWordSelected(filterWord);
                }
            }
        });
    }

    public interface FilterWordListener {
        void onFilterWordSelected(FilterWord filterWord);
    }

    public interface DislikeListener {
    }


    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for every row and convertView is ignored. The padding is 40
            // pixels on each side.
            FilterWord item = (FilterWord) getItem(position);
            TextView text = new TextView(DislikeDialog.this.getContext());
            text.setPadding(40, 40, 40, 40);
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            text.setText(item.getName());
            return text;
        }

    }

}
