/*
 * Activity that lists daily-schedule items and lets the user answer each one with a YES/NO radio
 * choice and a camera photo, then queues the answers for upload. On creation it asks PojoDailysc
 * to fetch the items. Each item stored locally triggers dailyDataCallback, which reloads the list
 * from the dailytask table and rebuilds the adapter in getappen. Radio clicks and photo results
 * set the shared id and responce fields, then merge one entry per item into pojoPostDaily through
 * saveAnswer. The floating button turns that list into JSON, stores it as a pending dailytaskpost
 * row through SaveData, and starts a PostDailyData pass that uploads pending rows.
 */
package com.health.prdemknd.www.faizabadBasicReports.DailySchedule;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class DailyScheduelBackup extends AppCompatActivity implements PojoDailysc.DailyDataSch {
    private RecyclerView recyclerView;
    private PojoDailysc pojoDailysc;
    private ArrayList<DataDailySchedule> modelList;
    private Bitmap bitmap1;
    /**
     * id and responce hold the item and answer chosen most recently, and saveAnswer reads both, so
     * they must be set before it is called.
     */
    private String id="";
    private String responce="";
    /**
     * Base64 JPEG of the photo taken last, for any item, or empty if no photo has been taken yet;
     * radio clicks pass whatever value is here.
     */
    private String imageString="";
    private ArrayList<PojoPostDailyTask> pojoPostDaily = new ArrayList<>();
    ListIterator<PojoPostDailyTask> listIterator;
    String respo;
    /**
     * Row whose take_pic button was pressed last; showImageOnRecyclerView draws the camera result
     * into it, so it must be set before a photo comes back.
     */
    private ItemViewHolder holderSelect;
    private int count = 0;
    private int count1 = 0;
    private int count2 = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_scheduel);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("दैनिक कार्यक्रम");
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // PojoDailysc casts the activity to its DailyDataSch callback, so this class must keep
        // implementing that interface.
        pojoDailysc = new PojoDailysc(RootContext.getContext(), this);
        // The fetch is asynchronous, so the list is filled only later, when dailyDataCallback
        // runs.
        pojoDailysc.httpDispatchDataToserver();
        // Empty until dailyDataCallback replaces it with the rows read from the dailytask table.
        modelList = new ArrayList<>();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pojoPostDaily starts empty and is created afresh in getappen.
                Log.d("alex","onClick DailySchedule: "+pojoPostDaily.toString());
                Type listType = new TypeToken<List<PojoPostDailyTask>>() {}.getType();
                // With nothing answered this is the JSON text [], and it is still saved as a row.
                respo = new Gson().toJson(pojoPostDaily, listType);
                String d_i_s_id= SharedPref.getDataShared("teacher_id");
                // SaveData writes the first argument to the block column and the second to
                // responce, with status 0 and the current time.
                new SaveData().execute(respo,"",d_i_s_id);
              // Nothing here waits for SaveData to finish before this pass starts reading pending
              // rows.
              new PostDailyData(RootContext.getContext());
            }
        });


    }
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private final static int CAMERA_REQUEST = 5487;
    void openCamera() {

        // The result from MainActivity is expected to carry the photo path in the "file" extra,
        // which onActivityResult reads.
        startActivityForResult(new Intent(this, MainActivity.class), CAMERA_REQUEST);
    }
     /**
      * Decodes the file at the URI's path with BitmapCompress, re-encodes it as JPEG at quality
      * 50, and returns the bytes as Base64 with the DEFAULT flag, which wraps lines.
      */
     private String getBase64(String Url1){
        Uri uri=Uri.parse(Url1);
        System.out.println(Url1+"alexfile");
        System.out.println(uri.getPath()+"alexuri");
        Bitmap bitmap;
        bitmap = BitmapCompress.decodeFile(new File(uri.getPath()));
        String imageString="";
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Log.d("alexBae65", Url1+"success");
        imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);

        return imageString;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a photo is used only when the data carries a non-empty "file"
        // extra.
        if (requestCode == CAMERA_REQUEST) {
            System.out.println("cam success");
            Log.d("alex","result ok");
            bitmap1 = null;
            String url1 = "";
            if (data!=null) {
                // If the key is missing this gives an empty string, which the check below treats
                // as no photo.
                url1 = data.getExtras().getString("file", "");
                Uri uri = Uri.parse(url1);
                if (uri!=null && !url1.equals("")) {
                    System.out.println(url1 + "alexCam");
                    // bitmap1 is only for display; getBase64 decodes the file again to build the
                    // upload string.
                    bitmap1 = BitmapCompress.decodeFile(new File(uri.getPath()));
                    Toast.makeText(RootContext.getContext(), uri.toString(), Toast.LENGTH_SHORT).show();
                    // Relies on holderSelect, which a take_pic click sets.
                    showImageOnRecyclerView(bitmap1);
                    imageString=getBase64(uri.toString());
                    Log.d("alex","onActivityResult999: "+(imageString));
                    // Entries are keyed by id, which the radio buttons and a take_pic click set.
                    saveAnswer(imageString);
                }
            }
        }
    }

    /**
     * Shows the bitmap in a dialog whose ok button starts a pass that uploads pending rows.
     */
    void showImageDialog(Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Title");
        ImageView imageview = new ImageView(this);
        imageview.setImageBitmap(bitmap);
        builder.setView(imageview);
        builder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                new PostDailyData(RootContext.getContext());

            }
        });
        builder.show();

    }
    /**
     * Puts the photo on the row captured at the take_pic click and makes that row's image view
     * visible.
     */
    void showImageOnRecyclerView(Bitmap bitmap1){
        Log.d("alex","showImageOnRecyclerView1: "+holderSelect.getPosition());
        holderSelect.imageQues.setImageBitmap(bitmap1);
        holderSelect.imageQues.setVisibility(View.VISIBLE);

    }
    /**
     * dailyDataCallback runs this once for every item PojoDailysc inserts, so answers made before
     * a later callback are dropped along with the old list.
     */
    private void getappen(final RecyclerView recyclerView) {
        pojoPostDaily=new ArrayList<>();
        LayoutAnimationController layoutAnimationController1=AnimationUtils.loadLayoutAnimation(RootContext.getContext(),R.anim.layout_fall_anim);
        recyclerView.setLayoutManager(new LinearLayoutManager(RootContext.getContext()));
        recyclerView.setAdapter(new BaseRecyclerAdapter<DataDailySchedule>(getApplicationContext(),modelList) {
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
            public void onBindData(RecyclerView.ViewHolder holder1, DataDailySchedule model) {
                final ItemViewHolder holder = (ItemViewHolder) holder1;
                final int position1 = (holder).getAdapterPosition();
                Log.d("alex","showImageOnRecyclerView22: "+holder.getPosition()+position1);


                // The title shows the item id, and the click handlers read the id back from this
                // text, so the displayed text is the key under which answers are stored.
                holder.title.setText(model.getId());
                holder.content.setText(model.getContent());

                holder.take_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holderSelect=holder;
                        id=holder.title.getText().toString();
                        // Reads the radio state when the camera opens: YES if radIn is checked, NO
                        // if radout is checked, empty if neither is.
                        responce=holder.radIn.isChecked()?"YES":(holder.radout.isChecked()?"NO":"");
                        Log.d("alex","onClick: take_pic"+holder.getPosition()+" : "+holderSelect.getPosition());
                        openCamera();
                    }
                });
            }
        });
        recyclerView.setLayoutAnimation(layoutAnimationController1);
        // Sizes the view cache to the item count, so rows scrolled off screen stay in the cache
        // instead of going to the shared pool.
        recyclerView.setItemViewCacheSize(modelList.size());

    }
    @Override
    public void dailyDataCallback() {
        Log.d("alex","dailyDataCallback: ons");
        modelList = pojoDailysc.getDailyQuest();
        getappen(recyclerView);
    }
    /**
     * Inserts one pending row into dailytaskpost off the main thread; status 0 marks it for
     * PostDailyData, which sets it to 1 after a reply of 200.
     */
    private class SaveData extends AsyncTask<String,String,String>{
        @Override
        protected String doInBackground(String... strings) {
            String dailyIds=strings[0];
            String dailyResponce=strings[1];
            // PostDailyData marks the row as sent by matching on this millisecond time alone.
            long time= System.currentTimeMillis();
            ContentValues contentValues=new ContentValues();
            contentValues.put("block",dailyIds);
            contentValues.put("responce",dailyResponce);
            contentValues.put("status","0");
            contentValues.put("time",time);
            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert(
                    "dailytaskpost",null,contentValues);
            Log.d("alexDistrict ", "dataDaily" + dailyIds);
            return null;
        }
    }
    /**
     * Replaces every entry of the current id with its answer and the given photo, or adds one
     * when the id has none yet.
     */
    private void saveAnswer(String image) {
        listIterator=pojoPostDaily.listIterator();
        boolean found=false;
        while (listIterator.hasNext()){
            // next() runs exactly once per loop, so set() replaces the element just returned.
            if (id.equals(listIterator.next().getId())){
                listIterator.set(new PojoPostDailyTask(id,responce,image));
                found=true;
            }
        }
        // Example: with entries for A and B, answering B again replaces B's entry in place, while
        // answering C adds a third entry.
        if (!found){
            pojoPostDaily.add(new PojoPostDailyTask(id,responce,image));
        }
    }

/**
 * As an inner class, the holder writes the activity's id and responce fields directly when a radio
 * button is clicked.
 */
private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private TextView title;
    private  TextView content;
    private Button take_pic;
    private RadioButton radIn;
    private RadioButton radout;
    private ImageView imageQues;

    public ItemViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        title= (TextView) itemView.findViewById(R.id.title);
        CardView card= (CardView) itemView.findViewById(R.id.card);
        content= (TextView) itemView.findViewById(R.id.content);
        take_pic= (Button) itemView.findViewById(R.id.take_pic);
        imageQues= (ImageView) itemView.findViewById(R.id.imageQues);
        radIn= (RadioButton) itemView.findViewById(R.id.radio_in);
        radout=(RadioButton) itemView.findViewById(R.id.radio_out);

        Log.d("alex","ItemViewHolder: ");
        radIn.setOnClickListener(this);
        radout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Log.d("alex","onClick: ");
          switch (view.getId()){
              case R.id.radio_in:
              Log.d("alex","onClick: zdgvdrf"+pojoPostDaily.size());
                  id=this.title.getText().toString();
                  responce="YES";
                  saveAnswer(imageString);
                  break;
              case R.id.radio_out:
                  id=this.title.getText().toString();
                  responce="NO";
                  saveAnswer(imageString);
                  break;
          }
    }
}
}
