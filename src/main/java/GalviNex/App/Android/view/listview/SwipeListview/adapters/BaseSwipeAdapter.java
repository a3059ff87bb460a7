/*
 * Shows a team's members in a list whose rows slide left to reveal an edit button and a delete
 * button. The adapter owns the member list. getView binds rows and restores each row's slide from
 * the shared openPosition and openRow state. SwipeTouch turns finger drags into scroll offsets and
 * then settles each row through open or close. Edit starts the add-member screen itself. Delete
 * only sends the row's position to the activity's handler and leaves the list unchanged.
 */
package GalviNex.App.Android.view.listview.SwipeListview.adapters;

import GalviNex.App.Android.R;
import GalviNex.App.Android.activity.category.teamcenter.TeamCenter_Builde_AddMember_Activity;
import GalviNex.App.Android.activity.category.teamcenter.TeamCenter_Builde_MemberList_Activity;
import GalviNex.App.Android.bll.net.model.Team_MemberList_Item;
import GalviNex.App.Android.tool.ConstantTool;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * Team center ==> member list, rows that swipe left to show edit and delete
 */
public class BaseSwipeAdapter extends BaseAdapter {
    /**
     * The context must be the member list activity: delete posts the row's position to its
     * mhandle, and edit opens the add-member screen for result 13 with its teamid. Only one row
     * is open at a time.
     */
    private Context mcontext;
    private TeamCenter_Builde_MemberList_Activity memberAct;
    private ArrayList<Team_MemberList_Item> memberList;
    /**
     * -1 means no row is open. openRow is the view now showing the open position. It can be null
     * while openPosition is set, after that view is recycled for another row.
     */
    private int openPosition = -1;
    private View openRow;
    /**
     * Distance in pixels a finger must travel sideways before a touch counts as a drag rather than
     * a tap.
     */
    private int touchSlop;

    public BaseSwipeAdapter(Context context) {
        mcontext = context;
        // Fails with ClassCastException for any other kind of Context, before the list is created.
        memberAct = (TeamCenter_Builde_MemberList_Activity) context;
        memberList = new ArrayList<Team_MemberList_Item>();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces all members and closes any open row. A null list throws from addAll after the old
     * members are cleared.
     */
    public void setData(ArrayList<Team_MemberList_Item> list) {
        memberList.clear();
        memberList.addAll(list);
        openPosition = -1;
        openRow = null;
        // Every visible row is rebound, and because openPosition is now -1 each one is scrolled
        // back to 0.
        notifyDataSetChanged();
    }

    /**
     * Appends a further page after the existing members.
     */
    public void addData(ArrayList<Team_MemberList_Item> list) {
        // Open state is kept, since appending leaves the positions of existing rows unchanged.
        memberList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Delete messages carry positions into it.
     */
    public ArrayList<Team_MemberList_Item> getMemberList() {
        return memberList;
    }

    /**
     * Closes the row at position if it is the open one.
     */
    public void closeItem(int position) {
        // Any other position does nothing. For example, closeItem(3) while row 5 is open leaves
        // row 5 open.
        if (openPosition == position) {
            if (openRow != null) {
                openRow.scrollTo(0, 0);
            }
            openPosition = -1;
            openRow = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_member_swipe_lly, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.swipe_nameTv);
            holder.numberTv = (TextView) convertView.findViewById(R.id.swipe_numberTv);
            holder.positionTv = (TextView) convertView.findViewById(R.id.swipe_positionTv);
            holder.mobileTv = (TextView) convertView.findViewById(R.id.swipe_mobileTv);
            View editBtn = convertView.findViewById(R.id.swipe_editBtn);
            View deleteBtn = convertView.findViewById(R.id.swipe_deleteBtn);
            // The open scroll offset is the two buttons' declared widths added together, for
            // example 80 + 80 = 160 pixels.
            holder.menuWidth = editBtn.getLayoutParams().width + deleteBtn.getLayoutParams().width;
            // The listeners are made once per inflated view and read holder.position when clicked,
            // so a recycled view acts on whichever member it currently shows.
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edit(holder.position);
                }
            });
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The message's what field is the row position. Removing the member, if it
                    // happens, is left to the activity.
                    memberAct.mhandle.sendEmptyMessage(holder.position);
                }
            });
            convertView.setOnTouchListener(new SwipeTouch(holder));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, before anything else, so clicks and swipes refer to the member being
        // shown now.
        holder.position = position;
        Team_MemberList_Item item = memberList.get(position);
        holder.nameTv.setText(item.getName());
        holder.numberTv.setText(item.getNumber());
        holder.positionTv.setText(item.getPosition());
        holder.mobileTv.setText(item.getMobile());
        // A recycled view keeps its old scroll, so each bind sets it again. The open position is
        // slid to menuWidth and claims openRow. Any other row goes back to 0 and gives up openRow
        // if it held it.
        if (position == openPosition) {
            convertView.scrollTo(holder.menuWidth, 0);
            openRow = convertView;
        } else {
            convertView.scrollTo(0, 0);
            if (openRow == convertView) {
                openRow = null;
            }
        }
        return convertView;
    }

    private void edit(int position) {
        // The row slides shut before the edit screen opens.
        closeItem(position);
        Team_MemberList_Item item = memberList.get(position);
        Intent intent = new Intent(mcontext, TeamCenter_Builde_AddMember_Activity.class);
        intent.putExtra(ConstantTool.TEAMIDVALUE, memberAct.teamid);
        intent.putExtra("memberid", item.getId());
        intent.putExtra("memberinfo", item);
        intent.putExtra("getClass", "TeamCenter_Builde_MemberList_Activity_update");
        // Request code 13 returns the result to the member list activity, not to this adapter.
        memberAct.startActivityForResult(intent, 13);
    }

    private void open(View row, ViewHolder holder) {
        // Keeps at most one row open by sliding the previous one back first.
        if (openRow != null && openRow != row) {
            openRow.scrollTo(0, 0);
        }
        row.scrollTo(holder.menuWidth, 0);
        openRow = row;
        openPosition = holder.position;
    }

    private void close(View row, ViewHolder holder) {
        row.scrollTo(0, 0);
        // State is cleared only if this row's position is the recorded open one. Shutting a row
        // that was dragged but never opened leaves another open row's record alone.
        if (openPosition == holder.position) {
            openPosition = -1;
            openRow = null;
        }
    }

    /**
     * Drags the row between closed (scroll 0) and open (scroll = buttons' width). Let go after a
     * left swipe past half the buttons' width, it opens; any other swipe closes it. Tapping an
     * open row closes it.
     */
    private class SwipeTouch implements View.OnTouchListener {
        private final ViewHolder holder;
        private float downX, downY;
        private int startScroll;
        private boolean dragging;

        SwipeTouch(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View row, MotionEvent event) {
            // Worked out before the switch. On ACTION_DOWN it uses the previous downX, so the
            // value is unused there.
            float dx = event.getRawX() - downX;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // Starting from the current scroll lets an open row be dragged shut. For
                    // example, at 160 a rightward dx of 60 gives 100.
                    startScroll = row.getScrollX();
                    dragging = false;
                    // Claiming ACTION_DOWN is what makes the later MOVE and UP events reach this
                    // listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Sideways travel must pass the slop and be larger than vertical travel.
                    // Mostly vertical moves never start a drag, so the row stays put.
                    if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getRawY() - downY)) {
                        dragging = true;
                        if (row.getParent() != null) {
                            // Stops the ListView from taking the gesture for vertical scrolling
                            // once the row is being dragged.
                            row.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // Dragging a second row shuts the one already open and clears its record
                        // straight away.
                        if (openRow != null && openRow != row) {
                            openRow.scrollTo(0, 0);
                            openRow = null;
                            openPosition = -1;
                        }
                    }
                    if (dragging) {
                        // Clamped to 0..menuWidth. With menuWidth 160 and startScroll 0, dx -100
                        // gives 100, dx -300 gives 160, and dx +50 gives 0.
                        int x = (int) Math.max(0, Math.min(holder.menuWidth, startScroll - dx));
                        row.scrollTo(x, 0);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        // Both conditions are needed. A left swipe leaving scroll 90 of 160 opens
                        // the row. Dragging an open row right by 30 leaves 130, but dx > 0, so it
                        // closes.
                        if (dx < 0 && row.getScrollX() > holder.menuWidth / 2) {
                            open(row, holder);
                        } else {
                            close(row, holder);
                        }
                    } else if (row.getScrollX() > 0) {
                        close(row, holder);
                    }
                    dragging = false;
                    return true;
            }
            return false;
        }
    }

    /**
     * One per inflated view, stored as its tag. It caches the text views, the position bound last
     * and the open offset for that view.
     */
    class ViewHolder {
        TextView nameTv, numberTv, positionTv, mobileTv;
        int position;
        int menuWidth;
    }
}
