/*
 * Shows leave requests awaiting a decision as expandable cards in a RecyclerView and lets the user
 * approve or reject each one. The adapter binds each DoApprove_ row to its card, and a tap on a
 * card goes through onClick and seting, which collapse the previously expanded card and expand the
 * tapped one using expandedPosition and notifyItemChanged. The Yes and No buttons go to the
 * holder's onClick, which saves the decision in SharedPref under the row's sno and then shows a
 * confirmation dialog. On OK with network, the decision is sent through NotificationRecievrs, the
 * shared "started" counter is decremented and the card's buttons are hidden.
 */
package com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.ApproveLeave;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.LeaveApproval1Model.DoApprove_;
import com.health.prdemknd.www.faizabadBasicReports.LeaveManagement.NotificationRecievrs;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.supporter.IsConnected;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter is itself the click listener for every card's root view, so a tap anywhere on a card
 * that is not consumed by a child view reaches onClick below.
 */
public class ReportBinderAdaper  extends RecyclerView.Adapter<ReportBinderAdaper.MyViewHolder> implements View.OnClickListener{
   /**
    * Rows in display order; every adapter position used by the binder, seting and the holders
    * indexes straight into this list.
    */
   private final List<DoApprove_> albumList;
    /**
     * Total run time in milliseconds of the collapse timer built by countDownTimer.
     */
    private static final long COUNTDOWN_RUNNING_TIME = 500;
    private Context mContext;

    private CardView card_view;


    /**
     * SharedPref key holding the count that switchAction decrements each time a decision is sent.
     */
    public static final String KEY_ACTION_STATED = "started";
    private int started=0;
   private RecyclerViewClickListener mListener;
    /**
     * SharedPref key read by each new holder: 1 makes the approve button invisible, 2 assigns the
     * listener passed to the holder.
     */
    public static String LISTNERREPLACE="listner";

    /**
     * Opened when the adapter is constructed, because field initializers run before the
     * constructor body.
     */
    SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getReadableDatabase();
    private boolean flag1=false,flag2=false;
    private String selectQuery = "";
    /**
     * Filled from the dialog's text box when OK is pressed and passed to sendData for both
     * approvals and rejections.
     */
    private String rejectComment="";
    private String address= "";
    private String leaveType= "";

    private Animation animationUp,animationDown;
    /**
     * Tick interval in milliseconds for the collapse timer; the ticks themselves do nothing.
     */
    int countDownInterval=16;
    /**
     * Adapter position of the one expanded card, or -1 when none is expanded, which is the start
     * state.
     */
    private int expandedPosition = -1;

    public ReportBinderAdaper(Context context, List<DoApprove_> moviesList, RecyclerViewClickListener listener) {
        this.mContext = context;
        this.albumList = moviesList;
        this.mListener =listener;

        // With a null context the two animations are never loaded and stay null.
        if (mContext!=null){
            animationUp = AnimationUtils.loadAnimation(mContext, R.anim.slide_up);
            animationDown = AnimationUtils.loadAnimation(mContext, R.anim.slide_down);
        }
    }

    @NonNull
    @Override
    public ReportBinderAdaper.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_data11, parent, false);
        MyViewHolder myViewHolder=new MyViewHolder(itemView,mListener);

        Log.d("yogi", "onCreateViewHolder: ");
        itemView.setOnClickListener(this);
        // The holder is stored as the view's tag so that the adapter-wide onClick can get back
        // from the tapped view to its holder and position.
        itemView.setTag(myViewHolder);

        return myViewHolder;
    }

    /**
     * Returns true unless the value stored under the given key is exactly "complete", for example
     * "Approved" gives true.
     */
    private boolean dataActionGet(String actionValue) {
        boolean actionState=false;
        String button=SharedPref.getDataShared(actionValue);
        if(!button.equals("complete")){
            actionState=true;
        }
        else {
            actionState=false;
        }
        return actionState;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.d("alex", "get: ");
        // The holder field names do not match what they show: block shows the end date, type the
        // block, tehsil the start date, thana the reason, rajasvaGram the udios, reportBy the
        // leave type and dateTime the teacher name.
        DoApprove_ doApprove = albumList.get(position);

        Log.d("alex", "onBindViewHolder1: "+doApprove);

    holder.id.setText(doApprove.getSno());
    holder.block.setText(doApprove.getEndDate());
        holder.type.setText(doApprove.getBlock());
        holder.tehsil.setText(doApprove.getStartDate());
        holder.thana.setText(doApprove.getReason());

        holder.rajasvaGram.setText(doApprove.getUdios());
        holder.reportBy.setText(doApprove.getLeaveType());
        holder.dateTime.setText(doApprove.getTeacherName());
        holder.mobile.setText(doApprove.getMobile());
        holder.address.setText(doApprove.getAddress());
        // This adapter-wide field is overwritten on every bind, so it holds the leave type of the
        // last row bound.
        leaveType=doApprove.getLeaveType();
        // Visibility and margin are set on both branches because holders are recycled and would
        // otherwise keep the state of a previously bound row. The collapsed card gets a 42 pixel
        // left margin on the stats row, and the expanded card gets none.
        if (position==expandedPosition) {
            holder.layout_hider.setVisibility(View.VISIBLE);
            holder.expend.setVisibility(View.GONE);
            holder.statLayout.setLayoutParams(marginSet(0,0,0,0));
        }else{
            holder.layout_hider.setVisibility(View.GONE);
            holder.expend.setVisibility(View.VISIBLE);
     holder.statLayout.setLayoutParams(marginSet(42,0,0,0));

        }
        // Giving the sno view its own empty listener makes it clickable, so a tap on it is handled
        // there and does not reach the card's expand handler.
        holder.id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
    /**
     * Builds a fresh 500 ms timer for the given holder that hides its hidden panel only when it
     * finishes. This gives the slide-down animation started just before it time to play before the
     * panel disappears.
     */
    CountDownTimer countDownTimer(final MyViewHolder holder){
       return new CountDownTimer(COUNTDOWN_RUNNING_TIME,countDownInterval) {
           @Override
           public void onTick(long l) {
           }

           @Override
           public void onFinish() {
            holder.layout_hider.setVisibility(View.GONE);
           }
       };
    }
    /**
     * Margins are in pixels as setMargins takes them, and the size is wrap-content in both
     * directions.
     */
    LinearLayout.LayoutParams marginSet(int l,int t,int r,int b){
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(l,t,r,b);
        return layoutParams;
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    @Override
    public void onClick(View view) {
seting(view);

    }


    /**
     * Expands the tapped card and collapses the previously expanded one. Clicking the card that is
     * already expanded leaves expandedPosition unchanged.
     */
    private void seting(View view) {
        Log.d("alex", "seting: ");
        MyViewHolder holder2= (MyViewHolder) view.getTag();
        DoApprove_ doApprove = albumList.get(holder2.getLayoutPosition());

        if (expandedPosition >=0) {
            Log.d("alex", "seting: "+expandedPosition);
            int prev = expandedPosition;
            // The tapped view is a direct child of the RecyclerView, so its parent can be asked
            // for the old holder. A null result, meaning the old card is off screen, fails the
            // instanceof check and skips the animation.
            RecyclerView.ViewHolder old = ((RecyclerView) view.getParent()).findViewHolderForAdapterPosition(prev);
            if (old instanceof MyViewHolder) {
                ((MyViewHolder) old).layout_hider.startAnimation(animationDown);
                countDownTimer((MyViewHolder) old).start();
            }
            // The rebind this requests runs after expandedPosition has been reassigned below, so
            // the previous card is redrawn collapsed. For example, with 2 expanded and card 5
            // tapped, card 2 rebinds collapsed and card 5 expanded.
            notifyItemChanged(prev);
        }
        expandedPosition =holder2.getAdapterPosition();
        Log.d("alex", "seting: exp "+expandedPosition);
        notifyItemChanged(expandedPosition);
    }

    /**
     * Adjusts the stored "started" count by one: with 3 stored, "-" writes 2 and "+" writes 4. Any
     * other string leaves the value untouched.
     */
    private void switchAction(String string) {
        HashMap<String, Integer> hashMap=new HashMap<>();
        int cound=SharedPref.getDataSharedInt(KEY_ACTION_STATED);

        switch (string){
            case "+":
                hashMap.put("started",(cound+1));
                SharedPref.sharedPrefranceInt(hashMap);
                break;
            case "-":
                hashMap.put("started",(cound-1));
                SharedPref.sharedPrefranceInt(hashMap);
                break;
        }
    }


    /**
     * Callback given the clicked button and its adapter position; the holder calls it before its
     * own approve and reject handling.
     */
    public interface RecyclerViewClickListener {
        void onClick(View view, int position);

    }

    /**
     * Inner, not static, so each holder reads and writes the adapter's fields, including
     * mListener, mContext, card_view, flag2 and rejectComment.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView status;
        public ImageView count;
        private TextView type, tehsil, block,
                thana, rajasvaGram, comments,
                reportBy, dateTime, statuss;
        public TextView comment, insTime, location, name, id, four, fourtheeen, yourStatus;
        public ImageView icon;

        public LinearLayout layout_hider;
        public Button butYes, butNo;

        public LinearLayout statLayout;
        private TextView mobile, address;
        public ImageView expend;
        /**
         * Looks up every view of the card once so that binding only sets text and visibility.
         * card_view is the adapter's field, so it always points at the card of the most recently
         * created holder.
         */
        public MyViewHolder(View view, RecyclerViewClickListener listener) {
            super(view);
            type = (TextView) view.findViewById(R.id.ins_four);
            id = (TextView) view.findViewById(R.id.ins_twel);
            tehsil = (TextView) view.findViewById(R.id.ins_two);
            block = (TextView) view.findViewById(R.id.ins_six);
            thana = (TextView) view.findViewById(R.id.ins_eight);

            rajasvaGram = (TextView) view.findViewById(R.id.ins_ten);
            comments = (TextView) view.findViewById(R.id.ins_twenty_one);
            reportBy = (TextView) view.findViewById(R.id.ins_twenty_three);
            dateTime = (TextView) view.findViewById(R.id.ins_twenty_five);

            statuss = (TextView) view.findViewById(R.id.ins_fourthine);

            mobile = (TextView) view.findViewById(R.id.ins_eighty_two);
            address = (TextView) view.findViewById(R.id.ins_eighty_four);

            yourStatus = (TextView) view.findViewById(R.id.ins_thirty);

            layout_hider = view.findViewById(R.id.layout_hider);
            butYes = view.findViewById(R.id.but_yes);
            butNo = view.findViewById(R.id.but_no);

            statLayout=view.findViewById(R.id.stats_layout);

            expend=view.findViewById(R.id.iexpen);
            card_view = (CardView) view.findViewById(R.id.card_view);
// The SharedPref flag is read once per holder at creation, so a change to it affects only holders
// created afterwards.
int status= SharedPref.getDataSharedInt(LISTNERREPLACE);
if (status==1){
    // INVISIBLE, unlike GONE, keeps the approve button's space in the layout.
    butYes.setVisibility(View.INVISIBLE);
}
if(status==2){
    mListener=listener;
}

            // Both buttons route to this holder's onClick, which tells them apart by view id.
            butYes.setOnClickListener(this);
            butNo.setOnClickListener(this);

        }

        /**
         * Leaves every view field null, so a holder built this way cannot be bound by
         * onBindViewHolder.
         */
        public MyViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void onClick(View view) {
            Log.d("alex", "onClick: dfd");
            // Runs for both buttons before any checks, even when the approval is then refused for
            // a missing address. getAdapterPosition can be -1 while a layout update is pending.
            mListener.onClick(view, getAdapterPosition());

            if (view.getId() == R.id.but_yes) {
                Log.d("alex", "onClick: approve start"+address+" :: "+leaveType);
               // Inside the holder, address is the holder's TextView, not the adapter's string
               // field, and reportBy shows this row's leave type. A CL leave with an empty address
               // cannot be approved here and is left to be rejected.
               if(address.getText().toString().equals("")&&reportBy.getText().toString().equals("CL")){
                   Toast.makeText(RootContext.getContext(), "No Address Leave should be rejected.", Toast.LENGTH_SHORT).show();
               }
               else {
                   yourStatus.setText("You have completed it from your side! ");

                   flag2 = true;
                   // The decision is saved under the sno before the user confirms; the counter is
                   // decremented only once the decision is sent. Cancelling the dialog or lacking
                   // network leaves the saved decision in place.
                   dataSaveAction(id.getText().toString(), "Approved");
                   showOKDialog(mContext, "Confirmation", "Are you sure to approve this Leave ,It means You have approve it by your side", rajasvaGram.getText().toString(), dateTime.getText().toString(), id.getText().toString(), "Approved");
                   Log.d("alexReportBinder", "onClick: " + id.getText());
               }

            }
            if (view.getId() == R.id.but_no) {

                yourStatus.setText("You have completed it from your side! ");
                flag2 = true;
                // Same order as approval: the decision is saved before the dialog asks for
                // confirmation.
                dataSaveAction(id.getText().toString(), "Rejected");
                showOKDialog(mContext, "Confirmation", "Are you sure to reject this Leave ,It means You have rejected it by your side", rajasvaGram.getText().toString(), dateTime.getText().toString(), id.getText().toString(), "Rejected");
                Log.d("alexReportBinder", "onClick: " + id.getText());
            }
        }

        /**
         * Asks the user to confirm a decision and, on OK, sends it; the decision was already saved
         * under sno by the caller.
         */
        private void showOKDialog(final Context context, final String title, final String message, final String udios, final String teacher_name, final String sno, final String status) {
            Log.d("alex", "onClick: okButton start"+address+" :: "+leaveType);

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            final EditText input = new EditText(context);
            // Only a rejection gets a text box for its reason. For an approval the box is never
            // shown, so its text stays empty and an empty comment is sent.
            if (status.equals("Rejected")) {


                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                input.setLayoutParams(lp);
                alertDialog.setView(input);
            }

            // OK button sends the decision; a rejection needs a reason
            alertDialog.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Without network nothing is sent and the counter is left unchanged.
                            if (IsConnected.getInstance(RootContext.getContext()).isNetwork()) {
                                Log.d("alex", "onClick: okButton"+address+" :: "+leaveType);

                            // The reason is read when OK is pressed, after the user has typed it.
                            rejectComment=input.getText().toString();
                            // Rejection sends first and then decrements, while approval below
                            // decrements first and then sends.
                            if (!rejectComment.equals("")&&status.equals("Rejected")) {
                                NotificationRecievrs notificationRecievrs =new NotificationRecievrs();
                                notificationRecievrs.sendData(context,title, message, udios, teacher_name, sno, status,rejectComment);
                                Log.d("alex", "onClick: flag" + flag2 + flag1);
                                switchAction("-");

                                butYes.setVisibility(View.GONE);
                                butNo.setVisibility(View.GONE);
                            }
                            else if (status.equals("Approved")) {
                                Log.d("alex", "onClick: Approved"+address+" :: "+leaveType);
                                switchAction("-");

                                NotificationRecievrs notificationRecievrs =new NotificationRecievrs();
                                notificationRecievrs.sendData(context,title, message, udios, teacher_name, sno, status,rejectComment);
                                Log.d("alex", "onClick: flag" + flag2 + flag1);

                                // The buttons are hidden on this holder only; onBindViewHolder
                                // never sets their visibility, so a recycled holder keeps whatever
                                // state it had.
                                butYes.setVisibility(View.GONE);
                                butNo.setVisibility(View.GONE);
                            }

                            else {
                                // Reached only for a rejection with an empty reason.
                                Toast.makeText(RootContext.getContext(), "Enter reason of rejection", Toast.LENGTH_SHORT).show();
                                // Opens a new dialog with the same arguments, so the user is asked
                                // again until a reason is given or the dialog is cancelled.
                                showOKDialog(context, title, message, udios, teacher_name, sno, status);

                            }
                        } else {
                                Toast.makeText(RootContext.getContext(), "No internet Access.", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
            // Cancelling sends nothing and leaves the "started" count unchanged.
            alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(context, "You cancel the operation", Toast.LENGTH_SHORT).show();
                }
            });
            alertDialog.show();
        }

        /**
         * Passes a single-entry map from the sno to the decision text, "Approved" or "Rejected",
         * to SharedPref.
         */
        private void dataSaveAction(String s, String complete) {
            HashMap<String, String> hashMap=new HashMap<>();
            hashMap.put(s,complete);

            SharedPref.sharedPrefrance(hashMap);

        }

    }
}
