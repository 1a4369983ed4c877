/*
 * Binds BookmarksModel rows into the platform's two-line list item and makes each row load its
 * address in the browser. The activity is kept only to finish it after a tap, which returns the
 * user to the browser screen. History and Downloads reuse this class, so their rows act the same.
 */
package com.garralia.minibrowser.bookmarks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garralia.minibrowser.MainActivity;
import com.garralia.minibrowser.mainactivity.HelpFragments;

import java.util.List;

/**
 * Rows of stored pages (title above address). A tap opens the page in the browser's current tab
 * and closes the list screen.
 */
public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ViewHolder> {
    private final List<? extends BookmarksModel> list;
    private final Activity activity;

    public BookmarksAdapter(List<? extends BookmarksModel> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * text1 and text2 of android.R.layout.simple_list_item_2 hold the title and the address.
         */
        TextView name, url;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            url = itemView.findViewById(android.R.id.text2);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final BookmarksModel model = list.get(position);
        holder.name.setText(model.getName());
        holder.url.setText(model.getUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelpFragments.list.get(MainActivity.customViewPager.getCurrentItem()).setWebView(model.getUrl());
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
