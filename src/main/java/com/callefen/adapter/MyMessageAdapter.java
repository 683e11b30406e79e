/*
 * Shows push messages in rows that slide to reveal a delete button. Each row view is a
 * SlideRecyclerView that reports to this adapter through SlidingButtonListener. openedMenu tracks
 * the open row: setMenuView records it, onMenuSlideStarted closes it when a different row starts
 * sliding, and a tap while a menu is open only closes it. Row and delete taps go to the Context,
 * which must implement OnItemActionListener. removeItem lets that host drop a message with the
 * removal animation.
 */
package com.callefen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.bean.PushMessage;
import com.callefen.ecloudassistant.R;
import com.callefen.util.ScreenUtil;
import com.callefen.view.SlideRecyclerView;

import java.util.ArrayList;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.MyViewHolder> implements SlideRecyclerView.SlidingButtonListener {

    private OnItemActionListener listener;
    /**
     * This field holds the row whose delete menu is currently open, or null if none is; one field
     * serves all rows, which keeps a single menu open at a time.
     */
    private SlideRecyclerView openedMenu = null;
    Context context;
    ArrayList<PushMessage> messages;

    public MyMessageAdapter(Context context, ArrayList<PushMessage> messages) {
        this.context = context;
        // The cast makes implementing OnItemActionListener a precondition for the Context; any
        // other Context throws ClassCastException here.
        listener = (OnItemActionListener) context;
        this.messages = messages;
    }

    public interface OnItemActionListener {
        void onItemClick(View itemView, int pos);
        void onDeleteClick(View itemView, int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView deleteButton;
        ImageView redPoint;
        TextView title;
        TextView time;
        TextView description;
        RelativeLayout container;

        public MyViewHolder(View view) {
            super(view);
            deleteButton = (TextView) view.findViewById(R.id.tv_delete);
            redPoint = (ImageView) view.findViewById(R.id.item_my_message_red_point);
            title = (TextView) view.findViewById(R.id.item_my_message_tv_title);
            time = (TextView) view.findViewById(R.id.item_my_message_tv_time);
            description = (TextView) view.findViewById(R.id.item_my_message_tv_desp);
            container = (RelativeLayout) view.findViewById(R.id.item_my_message_rl);
            ((SlideRecyclerView) view).setSlidingButtonListener(MyMessageAdapter.this);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_message_slide, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // On every bind the content container is sized to the screen width before the row is laid
        // out.
        holder.container.getLayoutParams().width = ScreenUtil.getScreenWidth(context);
        holder.title.setText(messages.get(position).getPush_type_name().trim());
        holder.description.setText(messages.get(position).getPush_content().trim());
        holder.time.setText(messages.get(position).getPush_time().trim());
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index reflects earlier
                // removals; it is -1 (NO_POSITION) while the row is being removed.
                listener.onDeleteClick(v, holder.getAdapterPosition());
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any row's menu is open is used up in closing that menu and does not
                // reach onItemClick.
                if (hasOpenMenu()) {
                    closeMenu();
                } else {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void setMenuView(View menu) {
        openedMenu = (SlideRecyclerView) menu;
    }

    @Override
    public void onMenuSlideStarted(SlideRecyclerView of) {
        // The check compares references, so starting to slide the row that is already open leaves
        // its menu alone.
        if (hasOpenMenu() && openedMenu != of) {
            closeMenu();
        }
    }

    /**
     * The position must be the message's current index; notifyItemRemoved animates the row out and
     * shifts the later rows without rebinding all of them.
     */
    public void removeItem(int position) {
        messages.remove(position);
        notifyItemRemoved(position);
    }
    /**
     * openedMenu is dereferenced directly; both callers in this class check hasOpenMenu first.
     */
    public void closeMenu() {
        openedMenu.closeMenu();
        openedMenu = null;
    }

    /**
     * When no menu is open, this logs an error-level message each time, including on every
     * ordinary row tap.
     */
    public boolean hasOpenMenu() {
        if (openedMenu != null) {
            return true;
        } else {
            Log.e("", "----mMenu为空");
            return false;
        }
    }
}
