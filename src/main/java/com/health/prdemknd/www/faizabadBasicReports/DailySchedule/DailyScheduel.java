/*
 * Shows the day's schedule questions in a list, records a YES/NO answer and optional photos for
 * each row, and queues the collected answers in the local database on submit. On creation it asks
 * PojoDailysc to fetch the questions; when PojoDailysc calls dailyDataCallback, the list is read
 * and the adapter rebuilt, which also clears earlier answers. Radio taps and camera results both
 * write PojoPostDailyTask entries into the shared pojoPostDaily list. A photo is recorded only if
 * a row's picture button set holderSelect before the camera screen opened. The floating button
 * serializes that list to JSON and inserts it through SaveData.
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

/**
 * Serves as the PojoDailysc callback target, so the list is filled only once that object calls
 * back.
 */
public class DailyScheduel extends AppCompatActivity implements PojoDailysc.DailyDataSch {

    private RecyclerView recyclerView;
    private PojoDailysc pojoDailysc;
    private  ArrayList<DataDailySchedule> modelList;
    /**
     * The title and answer of the last radio tapped.
     */
    private  String id="",responce="",imageString="";
    /**
     * Empty until the tasks arrive; created again in getappen, which runs only from
     * dailyDataCallback.
     */
    private  ArrayList<PojoPostDailyTask> pojoPostDaily = new ArrayList<>();
    ListIterator<PojoPostDailyTask> listIterator ;
    String respo;
    /**
     * Request code sent with the camera intent and matched in onActivityResult; results with any
     * other code are ignored there.
     */
    private final static int CAMERA_REQUEST=5487;
    /**
     * Last photo decoded from a camera result; it is set back to null on each result before
     * decoding.
     */
    private  Bitmap bitmap1;
    private int count=0;
    private int count1=0;
    private int count2=0;
    /**
     * Holder whose picture button was tapped last; onActivityResult writes the photo into this row
     * and drops the photo while this is still null.
     */
    private ItemViewHolder holderSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_scheduel);
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle("दैनिक कार्यक्रम");
            setSupportActionBar(toolbar);
            recyclerView=findViewById(R.id.recycler_view);
       // Gets the application context rather than this activity, while the activity itself is
       // passed as the callback that fills the list.
       pojoDailysc=new PojoDailysc(RootContext.getContext(),this);
        pojoDailysc.httpDispatchDataToserver();

        modelList=new ArrayList<>();

        FloatingActionButton fabSubmit = (FloatingActionButton) findViewById(R.id.fab);
         fabSubmit.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 Log.d("dev", "onClick DailySchedule: "+pojoPostDaily.toString());
                 Type listType = new TypeToken<List<PojoPostDailyTask>>(){}.getType();
                  // Every photo appends an entry, while a radio tap replaces that row's earlier
                  // radio entry in this JSON.
                  respo= new Gson().toJson(pojoPostDaily,listType);

                 String id=SharedPref.getDataShared("teacher_id");
                 // The JSON goes into the block column and an empty string into the response
                 // column, so each tap on submit inserts one more row holding all current answers.
                 new SaveData().execute(
                         respo,"",id);
           new PostDailyData(RootContext.getContext());


             }
         });
    }
    void openCamera(){
        Intent intent=new Intent(this, MainActivity.class);
        startActivityForResult(intent,CAMERA_REQUEST);

    }

    /**
     * Decodes the file behind a path or file URI, re-encodes it as JPEG at quality 50 and returns
     * Base64 with default flags, which wrap lines every 76 characters. Passing uri.toString()
     * works because Uri.parse followed by getPath recovers the file path.
     */
    private String getBase64(String path){
        Uri selectedimg = Uri.parse(path);
        System.out.println(path+"devfile");
        System.out.println(selectedimg.getPath()+"devuri");
        File imgFile = new File(selectedimg.getPath());
        Bitmap myBitmap = BitmapCompress.decodeFile(imgFile);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG , 50, baos);
        byte[] imageBytes = baos.toByteArray();
        Log.d("devBae65",path+""+"success");
        return  Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==CAMERA_REQUEST){
            System.out.println("cam success");

            Log.d("dev", "result ok");
             bitmap1=null;
          if(data!=null)
            {
                // The camera screen returns the captured image path under "file"
                String imageUri = data.getExtras().getString("file","");
               Uri uri= Uri.parse(imageUri);
                // Without a selected row the photo is dropped, because both the preview and the
                // answer entry need holderSelect; an empty path is treated the same way.
                if(uri!=null && !imageUri.equals("") && holderSelect!=null){
                    System.out.println(imageUri+"devCam");
                    // The file is decoded here for the preview and decoded again inside getBase64
                    // for the upload string.
                    bitmap1= BitmapCompress.decodeFile( new File(uri.getPath()));
                    Toast.makeText(RootContext.getContext(),uri.toString(),Toast.LENGTH_SHORT).show();
                    showImageOnRecyclerView(bitmap1);
                    imageString=getBase64(uri.toString());
                    Log.d("dev", "onActivityResult999: "+imageString);
                    // The photo is added as a separate entry, under the row it was taken on with
                    // that row's answer, and does not replace that row's earlier radio entry.
                    pojoPostDaily.add(new PojoPostDailyTask(holderSelect.title.getText().toString(),
                            holderSelect.radIn.isChecked() ? "YES" : holderSelect.radout.isChecked() ? "NO" : "", imageString));
                }
            }
        }
    }
    /**
     * Shows a bitmap in a dialog; its "ok" button constructs a PostDailyData with the application
     * context.
     */
    void showImageDialog(Bitmap bitmap){
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setTitle("Title");
        ImageView imageView=new ImageView(this);
        imageView.setImageBitmap(bitmap);
        alert.setView(imageView);
        alert.setNegativeButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                 new PostDailyData(RootContext.getContext());
            }
        });
        alert.show();
    }
    /**
     * Needs holderSelect to be non-null, which the caller checks; the image stays visible on that
     * row's view.
     */
    void showImageOnRecyclerView(Bitmap bitmap){
        Log.d("dev", "showImageOnRecyclerView1: "+holderSelect.getPosition());
        holderSelect.imageQues.setImageBitmap(bitmap);
        holderSelect.imageQues.setVisibility(View.VISIBLE);
    }
    /**
     * Replacing pojoPostDaily discards every answer and photo gathered before the questions were
     * reloaded; it then installs an adapter over modelList with the fall animation.
     */
    private void getappen(RecyclerView recyclerView) {
        pojoPostDaily =new ArrayList<>();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(RootContext.getContext(), R.anim.layout_fall_anim);
        recyclerView.setLayoutManager(new LinearLayoutManager(RootContext.getContext()));

        recyclerView.setAdapter(new BaseRecyclerAdapter<DataDailySchedule>(getApplicationContext(), modelList) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_daily_task_view_holder, parent, false);

                return new ItemViewHolder(getApplicationContext(), view);

            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final DataDailySchedule row) {
                final ItemViewHolder holder1 = (ItemViewHolder) holder;
                final int i=holder1.getAdapterPosition();
                Log.d("dev", "showImageOnRecyclerView22: "+holder1.getPosition()+""+i);
                // The row id becomes the title, and radio and photo entries use that title text as
                // their key.
                holder1.title.setText(row.getId());
                holder1.content.setText(row.getContent());
                holder1.take_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keeping the holder rather than a position lets onActivityResult read
                        // this row's title and radio state when the camera returns.
                        holderSelect=holder1;
                        Log.d("dev", "onClick: take_pic"+(holder1.getPosition())+" : "+holderSelect.getPosition());
                        openCamera();
                    }
                });
            }
        });
        recyclerView.setLayoutAnimation(controller);
        // Sizing the cache to the whole list keeps off-screen rows bound instead of rebinding
        // their holders to other rows, so each holder's photo, radio state and answer entry stay
        // with one question.
        recyclerView.setItemViewCacheSize(modelList.size());

    }
    @Override
    public void dailyDataCallback() {
        Log.d("dev", "dailyDataCallback: ons");

        // getDailyQuest replaces the empty list made in onCreate, and the adapter built next uses
        // this new reference.
        modelList=pojoDailysc.getDailyQuest();
        getappen(recyclerView);
    }

    // Stores the serialized answers locally with status "0"
    private class SaveData extends AsyncTask<String,String,String>
    {
        @Override
        protected String doInBackground(String... strings) {
            String block1 = strings[0];
            String respone= strings[1];

            // The insert time is saved as epoch milliseconds in the VARCHAR time column.
            long time_schedule=System.currentTimeMillis();
            ContentValues contentValues=new ContentValues();
            contentValues.put(DailyDataPostTab.CLG1BLOCK,block1);
            contentValues.put(DailyDataPostTab.CLG_DA_RESPONE,respone);
            contentValues.put(DailyDataPostTab.CLG_DA_STATUS,"0");
            contentValues.put(DailyDataPostTab.CLG_DA_TIME,time_schedule);
            // insert returns the new row id, or -1 if it fails; doInBackground returns null either
            // way.
            SQLiteDatabase sqLiteDatabase=HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase();
            sqLiteDatabase.insert(DailyDataPostTab.TABLE_NAME_DAILY_SCH_POST,null,contentValues);
            Log.d("devDistrict ","dataDaily"+block1);
            return null;
        }
    }

    /**
     * One list row holding a title, content, YES/NO radios, a picture button and a preview image;
     * the holder itself handles radio clicks.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title,content;
        private RadioButton radIn;
        private RadioButton radout;
        private Button take_pic;
        private ImageView imageQues;
        /**
         * This row's current radio entry in pojoPostDaily, null until the first tap, kept so the
         * next tap can remove it before adding its replacement.
         */
        private PojoPostDailyTask answer;
        public ItemViewHolder(Context context, @NonNull final View itemView) {
            super(itemView);
            title=(TextView)(itemView).findViewById(R.id.title);
            CardView cardview=(CardView)(itemView).findViewById(R.id.card);
            content=(TextView)(itemView).findViewById(R.id.content);
            take_pic=(Button) (itemView).findViewById(R.id.take_pic);
            imageQues=(ImageView) (itemView).findViewById(R.id.imageQues);

            radIn = (RadioButton) itemView.findViewById(R.id.radio_in);
            radout = (RadioButton) itemView.findViewById(R.id.radio_out);
            Log.d("dev", "ItemViewHolder: ");
            radIn.setOnClickListener(this);
            radout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            Log.d("dev", "onClick: ");
      int id=v.getId();
            switch(id){
                case R.id.radio_in:
                    Log.d("dev", "onClick: zdgvdrf"+pojoPostDaily.size());
                    DailyScheduel.this.id=title.getText().toString();
                    responce="YES";
                    // Removing the previous entry first keeps one radio entry per holder: tapping
                    // YES and then NO on row "A" leaves ("A","NO","") and no ("A","YES",""). On
                    // the first tap answer is null and remove finds nothing.
                    pojoPostDaily.remove(answer);
                    answer=new PojoPostDailyTask(DailyScheduel.this.id,responce,"");
                    pojoPostDaily.add(answer);
                    break;
                case R.id.radio_out:
                    DailyScheduel.this.id=title.getText().toString();
                    responce="NO";
                    pojoPostDaily.remove(answer);
                    answer=new PojoPostDailyTask(DailyScheduel.this.id,responce,"");
                    pojoPostDaily.add(answer);
                    break;
            }

        }

    }
}
