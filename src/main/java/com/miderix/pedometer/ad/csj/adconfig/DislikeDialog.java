/*
 * In onCreate, builds a plain ListView of the filter word names in the same order as words, so a
 * row's position indexes the matching FilterWord. Picking a row dismisses the dialog first and
 * then passes that word to the listener. show also tells the listener, after the dialog appears.
 * The listener is optional and is read when these events happen, so it can be set at any time
 * before them.
 */
package com.miderix.pedometer.ad.csj.adconfig;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * "Not interested" dialog for an ad: lists the ad's filter words. Picking one closes the dialog
 * and reports it through OnDislikeItemClick.onItemClick; show() also reports OnDislikeItemClick.show.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Must not be null, because onCreate iterates over it. It also must not change after onCreate,
     * because positions are matched to it by index.
     */
    private final List<FilterWord> words;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        this.words = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the listener acts on the chosen word.
                dismiss();
                if (onDislikeItemClick != null) onDislikeItemClick.onItemClick(words.get(position));
            }
        });
        setContentView(listView);
    }

    @Override
    public void show() {
        super.show();
        // The listener is told only after super.show has run.
        if (onDislikeItemClick != null) onDislikeItemClick.show();
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);

        void show();
    }
}
