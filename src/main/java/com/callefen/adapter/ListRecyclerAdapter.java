/*
 * Lists titles, each with a toggle, so the user can choose which entries are shown, and saves
 * every change. The constructor keeps the full list in allItems and, by mode, displays all of it
 * (0), only entries flagged isShowTitle "1" (1), or only those flagged "0" (2). checkStates then
 * maps each displayed position to its flag. Toggling a row records the state by position, writes
 * the matching flag into allItems by formula id, and saves the whole of allItems through
 * PrefsUtil.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.callefen.model.DataListItem;
import com.callefen.ecloudassistant.R;
import com.callefen.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class ListRecyclerAdapter extends RecyclerView.Adapter<ListRecyclerAdapter.TitleViewHolder> {

    Context context;
    /**
     * This is the caller's own list, not a copy, so flag changes made here are visible on the
     * caller's objects too. In mode 0, items refers to the same list.
     */
    List<DataListItem> allItems;
    List<DataListItem> items;
    private SparseBooleanArray checkStates = new SparseBooleanArray();
    /**
     * Expected to be 0, 1 or 2. Any other value leaves items unset, and the later loop and
     * getItemCount depend on it.
     */
    int mode;

    public ListRecyclerAdapter(Context context, List<DataListItem> items, int mode) {
        this.allItems = items;
        this.context = context;
        this.mode = mode;

        if (mode == 0) {
            this.items = new ArrayList<DataListItem>();
            this.items = items;
        } else if (mode == 1) {
            this.items = new ArrayList<DataListItem>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIsShowTitle().equals("1")) {
                    this.items.add(items.get(i));
                }
            }
        } else if (mode == 2) {
            this.items = new ArrayList<DataListItem>();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIsShowTitle().equals("0")) {
                    this.items.add(items.get(i));
                }
            }
        }

        // An entry whose flag is neither "1" nor "0" gets no key, and SparseBooleanArray.get then
        // reads false for it. For example, flags 1,0,1 in mode 0 give checked positions 0 and 2
        // only.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getIsShowTitle().equals("1")) {
                checkStates.put(i, true);
            } else if (this.items.get(i).getIsShowTitle().equals("0")) {
                checkStates.put(i, false);
            }
        }
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_title_list, viewGroup, false);
        TitleViewHolder viewHolder = new TitleViewHolder(view);
        Log.d("", "+======+onCreateViewHolder: ");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getList_name());
        holder.toggle.setTag(position);

        //根据列表里的选项来显示
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the position set at bind time, which is the same value as the
                // captured position.
                int currentP = (int) view.getTag();
                if (holder.toggle.isChecked()) {
                    checkStates.put(currentP, true);

                    //列表里选中
                    for (int i = 0; i < allItems.size(); i++) {
                        // Because of the break, only the first allItems entry whose formula id
                        // matches is changed.
                        if (items.get(position).getFormula_id() == (allItems.get(i).getFormula_id())) {
                            allItems.get(i).setIsShowTitle("1");
                            break;
                        }
                    }

                    //保存列表
                    PrefsUtil.saveTitleList(context, allItems);
                } else {
                    // Deleting the key instead of storing false gives the same result at bind
                    // time, since a missing key reads as false.
                    checkStates.delete(currentP);

                    //列表里不选中
                    for (int i = 0; i < allItems.size(); i++) {
                        if (items.get(position).getFormula_id() == (allItems.get(i).getFormula_id())) {
                            allItems.get(i).setIsShowTitle("0");
                            break;
                        }
                    }

                    //保存列表
                    PrefsUtil.saveTitleList(context, allItems);
                }
            }
        });

        // The listener is attached before setChecked, and setChecked does not fire an
        // OnClickListener, so restoring the state here does not save the list again.
        holder.toggle.setChecked(checkStates.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ToggleButton toggle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_title_list_all);
            toggle = (ToggleButton) itemView.findViewById(R.id.item_title_list_tb);
        }
    }


}
