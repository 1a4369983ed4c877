/*
 * RecyclerView adapter listing the open tabs, with one row per TabListModel showing its title, URL
 * and letter. The row whose position equals the pager's current item gets the selected background.
 * Tapping a row switches the pager to that tab, posts an Event, stores the tab's URL and closes
 * the tab dialog. Tapping delete removes the entry both here and from HelpFragments.list, keeps
 * the counter and pager in step, and adds a new tab when none are left. All of this shared state
 * is reached through static fields of MainActivity and HelpFragments.
 */
package com.garralia.minibrowser.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garralia.minibrowser.MainActivity;
import com.garralia.minibrowser.R;
import com.garralia.minibrowser.mainactivity.HelpFragments;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.ViewHolder> {
    Context context;
    /**
     * Entries are removed at the same index as HelpFragments.list, so the two lists are kept in
     * the same order.
     */
    List<TabListModel> list;

    public TabListAdapter(List<TabListModel> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * Looks up each row's views once at inflation, so rebinding a recycled row skips findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView delete;
        TextView letter, title, url;
        LinearLayout deleteLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            letter = itemView.findViewById(R.id.site_thumb);
            title = itemView.findViewById(R.id.site_title);
            url = itemView.findViewById(R.id.site_url);
            layout = itemView.findViewById(R.id.layout);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    @NonNull
    @Override
    public TabListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mylist, parent, false);
        return new TabListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabListAdapter.ViewHolder holder, final int position) {
        holder.title.setText(list.get(position).getName());
        holder.url.setText(list.get(position).getUrl());
        holder.letter.setText(list.get(position).getLetter());
        // Selection is decided by comparing indexes only, so this row and the pager page must line
        // up position for position.
        if (MainActivity.customViewPager.getCurrentItem() == position) {
            holder.layout.setBackgroundResource(R.drawable.bg_tab_itam_selected);
        } else {
            holder.layout.setBackgroundResource(R.drawable.button_bg);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.customViewPager.setCurrentItem(position, false);
                EventBus.getDefault().post(new Event("Data Sync SuccessFully"));
                MainActivity.loadedURL = list.get(position).getUrl();
                MainActivity.tabDialog.dismiss();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current index is read before anything is removed, so the shift below is
                // measured against the index from before the delete.
                int currentItem = MainActivity.customViewPager.getCurrentItem();
                try {
                    // The position was captured when this row was bound. Rebinding the following
                    // rows gives their listeners the new, shifted positions; for example, after
                    // deleting row 1 of 4, the old rows 2 and 3 rebind as 1 and 2.
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, list.size());
                    HelpFragments.list.remove(position);
                    HelpFragments.listCount--;
                    MainActivity.viewPagerAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a tab before the current one shifts it down by one.
                if (position < currentItem) {
                    // Example: with tab 3 showing, deleting tab 1 moves the pager to 2, which is
                    // the same page under its new index.
                    MainActivity.customViewPager.setCurrentItem(currentItem - 1, false);
                }
                // The new count is passed to updateTask and shown in the tab counter before the
                // empty case is handled.
                MainActivity.updateTask(HelpFragments.listCount);
                MainActivity.tabCount.setText(String.valueOf(HelpFragments.listCount));
                // Deleting the last tab leaves zero tabs, so a fresh tab is added and updateTask
                // is called again with 1.
                if (HelpFragments.listCount == 0) {
                    MainActivity.addOneTab();
                    MainActivity.updateTask(1);
                }
                MainActivity.tabSizeCount();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
