/*
 * Shows a list of daily questions, collects a YES/NO answer and optional photos for each row, then
 * saves them locally and starts an upload. onCreate asks PojoDailysc1 to fetch the questions, and
 * its dailyDataCallback builds the adapter and resets pojoPostDaily. A radio tap in a row holder
 * replaces that row's previous entry. The camera button remembers the row in holderSelect and
 * launches the capture screen; on the result, an entry carrying the Base64 photo is appended. The
 * floating button serializes pojoPostDaily, inserts it with status "0" through SaveData, and
 * creates PostDailyData1 to send pending rows.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class StudentTest extends AppCompatActivity implements PojoDailysc1.DailyDataSch{

    /**
     * Row whose camera button was tapped last. onActivityResult and showImageOnRecyclerView write
     * into this holder, and it stays null until some camera button is pressed.
     */
    private ItemViewHolder holderSelect;
    private RecyclerView recyclerView;
    private PojoDailysc1 pojoDailysc;
    private ArrayList<DataDailySchedule> modelList;


    /**
     * Request code passed to startActivityForResult and compared in onActivityResult to recognise
     * the capture result.
     */
    private static final int CAMERA_REQUEST = 5487;
    /**
     * id and responce hold the last radio choice.
     */
    private String id = "";
    private String responce = "";
    /**
     * Base64 text of the most recent captured photo, replaced on each capture.
     */
    private String imageString = "";
    private int count = 0;
    private int count1 = 0;
    private int count2 = 0;
    private Bitmap bitmap1;
    String respo;
    /**
     * Entries to be saved: radio entries plus one entry per photo. getappen replaces this list
     * whenever the question list is built.
     */
    private ArrayList<PojoPostDailyTask> pojoPostDaily = new ArrayList<>();
    ListIterator<PojoPostDailyTask> listIterator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_scheduel);
        Toolbar mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle("छात्रा मूल्यांकन") ;

        setSupportActionBar(mToolbar);
        recyclerView = findViewById( R.id.recycler_view);
        pojoDailysc = new PojoDailysc1(RootContext.getContext(),this);
        // The list is only built in dailyDataCallback, which also starts pojoPostDaily afresh. The
        // radio handlers depend on that callback having arrived first.
        pojoDailysc.httpDispatchDataToserver();
        modelList = new ArrayList<>();
        FloatingActionButton fab = findViewById( R.id.fab);
        fab.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("alex","onClick DailySchedule: " + pojoPostDaily.toString());
                Type derType = new TypeToken<List<PojoPostDailyTask>>(){}.getType();
                // The whole list is saved as one JSON array. A radio tap replaces that row's earlier
                // radio entry; each photo adds its own entry.
                respo = new Gson().toJson(pojoPostDaily, derType);
                String str = SharedPref.getDataShared("teacher_id");
                // The second argument becomes the row's responce column, here empty. SaveData also
                // stores status "0" and the current time in milliseconds, which PostDailyData1
                // later uses to mark the row sent.
                new SaveData().execute(respo,"",str);
                // Starts an upload pass over the rows still at status "0".
                new PostDailyData1(RootContext.getContext());
            }
        });


    }


        //calling camera application
    void openCamera() {
        // The capture screen is expected to return the image location in the "file" extra, which
        // onActivityResult reads.
        Intent intent = new Intent(this,MainActivity.class);
        startActivityForResult(intent,CAMERA_REQUEST);

    }

    //converting image to Base64 format

    private String getBase64(String uri) {
        Uri myUri = Uri.parse(uri);
        System.out.println(uri + "alexfile");
        System.out.println(myUri.getPath() + "alexuri");
        Bitmap bitmap = BitmapCompress. decodeFile(new File(myUri.getPath()));

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] b = baos.toByteArray();

        Log.d("alexBae65", uri + "success");
        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        return encodedImage;

    }

    //converting obtained image to bitmap and calling showImageOnRecyclerView for posting image to recyclerView
    // and getBase64 for converting image to base64 and passing it to pojoPostDaily


    @Override
    protected void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is compared, so the result is processed whatever resultCode is.
        if (requestCode == CAMERA_REQUEST) {
            System.out.println("cam success");
            Log.d("alex", "result ok");
            // Cleared first so that a dropped result leaves no bitmap from an earlier capture.
            bitmap1 = null;
            if(data!=null){
                String dataImage = data.getExtras().getString("file", "");
                Uri uri = Uri.parse(dataImage);
                // An empty file extra, or no selected row to attach the photo to, drops the
                // result.
                if (uri != null && !dataImage.equals("") && holderSelect != null) {
                    System.out.println(dataImage + "alexCam");
                    bitmap1 = BitmapCompress.decodeFile(new File(uri.getPath()));
                    Toast.makeText(RootContext.getContext(),uri.toString(),Toast.LENGTH_SHORT).show();
                    showImageOnRecyclerView(bitmap1);
                    //converting obtained image (ex. file:///storage/emulated/0/Pictures/M32/iMAGE46.jpg)
                    // to base 64 format getBase64(uri.toString()) and passing to pojoPostDayly
                    imageString = getBase64(uri.toString());
                    // Example: with NO checked on row Q3, the list gains a (Q3, NO, photo) entry
                    // beside any existing (Q3, NO, "") radio entry. With neither radio checked,
                    // the answer is an empty string.
                    Log.d("alex","onActivityResult999: " + imageString);
                    // The photo entry takes its id and answer from the row whose camera button was
                    // tapped.
                    pojoPostDaily.add(new PojoPostDailyTask(holderSelect.title.getText().toString(),
                            holderSelect.radIn.isChecked() ? "YES" : holderSelect.radout.isChecked() ? "NO" : "", imageString));
                }
            }
        }
    }

    void showImageDialog(Bitmap bitmap) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle("Title");

        ImageView image = new ImageView( this );
        image.setImageBitmap( bitmap );

        mBuilder.setView( image );
        mBuilder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Closing the dialog with "ok" also starts a PostDailyData1 pass for unsent rows.
                new PostDailyData1(RootContext.getContext());
            }
        });
        AlertDialog mDialog = mBuilder.show();
    }

    /**
     * Requires holderSelect to be set; onActivityResult checks that before calling.
     */
    void showImageOnRecyclerView(Bitmap bitmap) {
        Log.d("alex","showImageOnRecyclerView1: " + holderSelect.getPosition());
        holderSelect.imageQues.setImageBitmap( bitmap );
        holderSelect.imageQues.setVisibility(View.VISIBLE);
    }

    private void getappen(RecyclerView recycle) {
        // A fresh list here means entries added before a rebuild are not carried over.
        pojoPostDaily = new ArrayList<>();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(RootContext.getContext(), R.anim.layout_fall_anim);

        recycle.setLayoutManager(new LinearLayoutManager(RootContext.getContext()));


        // BaseRecyclerAdapter calls setViewHolder to create holders and onBindData with each
        // DataDailySchedule from modelList.
        recycle.setAdapter(new BaseRecyclerAdapter<DataDailySchedule>(getApplicationContext(),modelList){

            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.item_daily_task_view_holder1, parent, false);

                return new ItemViewHolder(getApplicationContext(),view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder( holder, position );
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder baseHolder, DataDailySchedule apiWeatherSataus) {
                final ItemViewHolder holder = (ItemViewHolder) baseHolder;
                int aa = holder.getAdapterPosition();
                Log.d("alex","showImageOnRecyclerView22: " + holder.getPosition() + aa);

                // The title shows the question id, which the radio and photo entries later read
                // back as their id.
                holder.title.setText(apiWeatherSataus.getId());
                holder.content.setText(apiWeatherSataus.getContent());
                holder.take_pic.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onActivityResult receives no row information, so remembering the holder
                        // here is what lets the photo attach to this row.
                        holderSelect = holder;
                        Log.d("alex","onClick: take_pic" + holder.getPosition() + " : " + holderSelect.getPosition());
                        openCamera();
                    }
                } );
            }

        });

        recycle.setLayoutAnimation(controller);
        // A view cache as large as the list keeps scrolled-off rows in the cache rather than
        // rebinding them. This keeps a holder's radio state and answer field with one question.
        recycle.setItemViewCacheSize(modelList.size());
    }

    @Override
    public void dailyDataCallback() {
        Log.d("alex", "dailyDataCallback: ons");
        // The list fetched by PojoDailysc1 replaces the one created in onCreate before the adapter
        // is built, so only fetched questions are shown.
        modelList = pojoDailysc.getDailyQuest();
        getappen(recyclerView);
    }

    private class SaveData extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // strings[0] is the JSON array of entries; the saved row is what PostDailyData1 later
            // selects by status "0".
            String dataDaily = strings[0];


            String rid = strings[1];
            // Millisecond timestamp stored in the time column. It becomes the row's key for
            // PENDING and for the status update in PostDailyData1.
            long time = System.currentTimeMillis();
            ContentValues contentvalue = new ContentValues();
            contentvalue.put("block", dataDaily);
            contentvalue.put("responce", rid);
            contentvalue.put("status", "0");
            contentvalue.put("time", time);

            SQLiteDatabase db = HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            db.insert("dailytaskpost1", null, contentvalue);
            Log.d("alexDistrict ", "dataDaily" + dataDaily);
            return null;
        }
    }

    /**
     * Each radio click replaces this row's earlier radio entry in pojoPostDaily.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private TextView title;
        private TextView content;
        private Button take_pic;
        private ImageView imageQues;
        private RadioButton radIn;
        private RadioButton radout;
        /**
         * This holder's current radio entry in pojoPostDaily, null until the first radio tap.
         */
        private PojoPostDailyTask answer;


        public ItemViewHolder(Context context,@NonNull final View itemView) {
            super(itemView);
            title = itemView.findViewById( R.id.title );
            CardView card = itemView.findViewById( R.id.card );
            content = itemView.findViewById( R.id.content );
            take_pic = itemView.findViewById( R.id.take_pic );
            imageQues = itemView.findViewById( R.id.imageQues );
            radIn = itemView.findViewById( R.id.radio_in );
            radout = itemView.findViewById( R.id.radio_out );
            Log.d("alex", "ItemViewHolder: ");
            // Both radio buttons share this holder's onClick, which tells them apart by view id.
            radIn.setOnClickListener(this);
            radout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d("alex", "onClick: ");
            switch (v.getId()){
                    case R.id.radio_in :
                        Log.d("alex", "onClick: zdgvdrf" + pojoPostDaily.size());
                        id = title.getText().toString();
                        responce = "YES";
                        // Removing the previous entry before adding the new one leaves one radio
                        // entry per row. On the first tap, answer is null and nothing is removed.
                        // Example: tapping YES then NO on row Q1 leaves only (Q1, NO, "").
                        pojoPostDaily.remove(answer);
                        answer = new PojoPostDailyTask(id,responce,"");
                        pojoPostDaily.add(answer);
                        break;
                        case R.id.radio_out :
                            id = title.getText().toString();
                            responce = "NO";
                            pojoPostDaily.remove(answer);
                            answer = new PojoPostDailyTask(id,responce,"");
                            pojoPostDaily.add(answer);
                            break;

            }

        }
    }
}
