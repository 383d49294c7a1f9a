/*
 * Shows a spinner of four fixed prompts, each paired by index with an action kind, and picking one
 * puts the prompt text on screen and reveals the single button that fits that kind. The image
 * button, like the floating button, launches MainActivity for a result. The file path it returns
 * is decoded into a bitmap and shown in a dialog, and it is saved in a background task together
 * with the Gson-serialized pojoPostDaily answers. The video button asks a camera app to record
 * into a new .mp4 under the public Movies folder, and the audio button reads the prompt aloud. At
 * creation PojoDailysc is also asked for data, and its callback replaces modelList, which a
 * RecyclerView adapter binds to rows whose yes/no radios append answers to pojoPostDaily.
 */
package com.health.prdemknd.www.faizabadBasicReports.RandomTest;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.prdemknd.www.faizabadBasicReports.DailySchedule.BaseRecyclerAdapter;
import com.health.prdemknd.www.faizabadBasicReports.R;
import com.health.prdemknd.www.faizabadBasicReports.RootContext;
import com.health.prdemknd.www.faizabadBasicReports.attendance.MainActivity;
import com.health.prdemknd.www.faizabadBasicReports.database.HealthDatabaseHelper;
import com.health.prdemknd.www.faizabadBasicReports.tools.BitmapCompress;
import com.health.prdemknd.www.faizabadBasicReports.utils.SharedPref;
import com.hiteshsahu.stt_tts.translation_engine.ConversionCallback;
import com.hiteshsahu.stt_tts.translation_engine.TranslatorFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RandomTest extends AppCompatActivity implements PojoDailysc.DailyDataSch {
    private TextView action;
    private Spinner questions;
    /**
     * Spinner labels filled by passHardCode; entry i belongs with actions entry i.
     */
    private ArrayList<String> question;
    /**
     * Action kind for each spinner entry, in the same order as question; the selection listener
     * indexes it by spinner position, so the two lists must always grow in pairs.
     */
    private ArrayList<String> actions;
    /**
     * Only one of these three buttons is made visible by each handled selection; the others are
     * set to GONE.
     */
    private ImageButton listen,videoRand,imageRand;
    private PojoDailysc pojoDailysc;
    /**
     * Starts empty and is replaced wholesale by dailyDataCallback; the adapter built in getappen
     * binds whichever list object the field held at that moment.
     */
    private ArrayList<DataDailySchedule> modelList;
    /**
     * Holds 0 to 9 after onCreate and is handed to setInView.
     */
    private ArrayList<Integer> arra;
    /**
     * Subfolder created under the public Movies directory for recorded videos.
     */
    private static final String FILE_STORAGE_VID = "vids";
    /**
     * Request code for the video capture intent, matched in the second branch of onActivityResult.
     */
    private int cameraRequest = 8547;
    /**
     * Yes/no answers appended by ItemViewHolder clicks and serialized to JSON when an image result
     * arrives; getappen resets it to a new empty list.
     */
    private ArrayList<PojoPostDailyTask> pojoPostDaily = new ArrayList<>();
    String respo;
    /**
     * Request code for launching MainActivity, matched in the first branch of onActivityResult.
     */
    private static final int CAMERA_REQUEST = 5487;
    /**
     * Output file uri handed to the video capture intent; it is also the fallback when the result
     * intent carries no uri.
     */
    private Uri image_uri;
    private String videoUri ;
    /**
     * Stays hidden until a video capture returns RESULT_OK, then shows the saved uri.
     */
    private TextView textUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);
        Toolbar toolbar = findViewById(R.id.toolbar);
        action = findViewById(R.id.action);
        questions = findViewById(R.id.question);
        listen = findViewById(R.id.liesten);
        videoRand = findViewById(R.id.video);
        imageRand = findViewById(R.id.image_rand);
        textUri = findViewById(R.id.textUri);
        setSupportActionBar(toolbar);

        // This activity is passed as the callback, so dailyDataCallback receives whatever the
        // dispatched request produces.
        pojoDailysc = new PojoDailysc(RootContext.getContext(), this);
        pojoDailysc.httpDispatchDataToserver();
        modelList  = new ArrayList<>();
        arra = new ArrayList<>() ;
        for (int i = 0; i <10 ; i++) {
            arra.add(i);
        }
        // Builds the spinner; its listener also runs for the initially selected entry, whose kind
        // "apk" has no case in setIcons, so only the prompt text is set.
        setInView(arra);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button runs the same MainActivity flow as the image button.
                openCamera();
                Snackbar.make(view, "Nothing ", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

            }

        });
    }
    /**
     * Starts MainActivity with CAMERA_REQUEST; its returned "file" extra is handled in
     * onActivityResult.
     */
    void openCamera(){
        Log.d("alex", "openCamera: ");
        Intent intent = new Intent(this,MainActivity.class);
        startActivityForResult(intent,CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds whenever result data is present and reads the image location from the "file"
        // extra.
        if (requestCode == CAMERA_REQUEST){
            System.out.println("cam success");

            Log.d("alex","result ok");
            if (data!=null) {

                // A missing "file" key yields "", and the check below treats that as nothing to
                // show or save.
                String uri = data.getExtras().getString("file", "");
                Uri file = Uri.parse(uri);
                if (file !=null && !uri.equals("")){
                    System.out.println(uri+"alexCam");
                    // Goes through getPath, so the returned string must parse to a uri whose path
                    // is a real file on disk.
                    Bitmap bitmap = BitmapCompress.decodeFile(new File(file.getPath()));
                    showImageDialog(bitmap);
                    // The anonymous TypeToken subclass keeps the generic List<PojoPostDailyTask>
                    // type, so Gson serializes each element with its declared type.
                    Type childs = new TypeToken<List<PojoPostDailyTask>>(){}.getType();
                    respo = new Gson().toJson(pojoPostDaily, childs);
                    String id = SharedPref.getDataShared("teacher_id");
                    // Argument order matters: SaveData reads the answers JSON as params[0] and the
                    // image uri string as params[1].
                    new SaveData().execute(respo,file.toString(),id);

                }

            }
        }

        // The second pass handles the video capture result (cameraRequest) and shows its path.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequest){

            System.out.println("onActivityResultss  ");
            // Prefers the uri returned in the result intent; when there is none, it falls back to
            // image_uri, the output file chosen before launch.
            Uri saved = (data != null && data.getData() != null) ? data.getData() : image_uri;
            if (resultCode == Activity.RESULT_OK && saved != null){
                textUri.setVisibility(View.VISIBLE);
                videoUri = (image_uri != null ? image_uri : saved).getPath();
                Log.d("alex", "result ok Video has been saved to:"+ saved.toString() +" : "+videoUri);
                textUri.setText("Video Captured, path: " + saved.toString());
            }
        }
    }
    /**
     * Builds a dialog whose only content is an ImageView with the decoded bitmap, closed with its
     * single "ok" button.
     */
    void showImageDialog(Bitmap bitmap){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Title");
        ImageView view = new ImageView(this);
        view.setImageBitmap(bitmap);
        builder.setView(view);
        builder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PostDailyData dailyData = new PostDailyData(RootContext.getContext());

            }
        });
        builder.show();
    }


    /**
     * Wires the RecyclerView to an adapter over the current modelList and first empties
     * pojoPostDaily, so answers gathered before this call are dropped.
     */
    private void getappen(RecyclerView morePages) {

        pojoPostDaily = new ArrayList<>();

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(RootContext.getContext(), R.anim.layout_fall_anim);
        morePages.setLayoutManager(new LinearLayoutManager(RootContext.getContext()));
        morePages.setAdapter(new BaseRecyclerAdapter<DataDailySchedule>(getApplicationContext(), modelList) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself.
                View itemyes = LayoutInflater.from(RandomTest.this.getApplicationContext()).inflate(R.layout.item_daily_task_view_holder, parent, false);

                return new ItemViewHolder(RandomTest.this.getApplicationContext(), itemyes);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder viewHolder, DataDailySchedule model) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                // The title text set here is what ItemViewHolder later reads as the task name for
                // an answer.
                itemViewHolder.title.setText(model.getId());
                itemViewHolder.content.setText(model.getContent());
            }


        });
        morePages.setLayoutAnimation(controller);
        // Lets RecyclerView keep up to modelList.size() detached item views without rebinding
        // them, so radio states on rows scrolled off screen survive.
        morePages.setItemViewCacheSize(modelList.size());


    }


    @Override
    public void dailyDataCallback() {
        Log.d("alex", "dailyDataCallback: ons");
        modelList = pojoDailysc.getDailyQuest();
    }

    /**
     * Recreates both lists before filling them, so calling it again does not duplicate entries.
     */
    private void setInView(ArrayList<Integer> arra) {
        question = new ArrayList<>();
        actions = new ArrayList<>();
        passHardCode();
        Log.d("alex", "setInView:action "+actions.size());

        // The adapter shows the question list in the spinner.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(RandomTest.this,
                android.R.layout.simple_spinner_item,question);
                questions.setAdapter(arrayAdapter);
        questions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String var = questions.getSelectedItem().toString();
                int pos = questions.getSelectedItemPosition();
                // Uses the selected position as an index into actions, which works only while
                // actions is at least as long as question.
                String act = actions.get(pos);

                Log.d("alex", "onItemSelected: "+act+"\n"+var);

                setIcons(var,act);



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Appends four prompt and action pairs in matching order; the first is paired with "apk",
     * which setIcons does not handle.
     */
    private void passHardCode() {
        question.add("\u091f\u0947\u0938\u094d\u091f \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902 ");
        actions.add("apk");
        question.add("\u091b\u093e\u0924\u094d\u0930/\u091b\u093e\u0924\u094d\u0930\u093e \u0915\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u0932\u093f\u0916\u0924\u0947 \u0938\u092e\u092f \u0915\u093e \u0907\u092e\u0947\u091c \u092c\u0928\u093e\u092f\u0947\u0902|  \u092e\u0947\u0930\u093e \u0926\u0947\u0936 \u092e\u0941\u091d\u0947 \u0917\u0930\u094d\u0935\u093e\u0928\u094d\u0935\u093f\u0924 \u092e\u0939\u0938\u0942\u0938 \u0915\u0930\u0924\u093e \u0939\u0948 | \u092e\u0948  \u0905\u092a\u0928\u0947 \u0906\u092a\u0915\u094b  \u0926\u0947\u0936 \u0938\u0947\u0935\u093e \u0915\u0947 \u0915\u093e\u0930\u094d\u092f\u094b\u0902 \u092e\u0947\u0902 \u0938\u092e\u0930\u094d\u092a\u093f\u0924 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u093e \u0939\u0942 | ");
        actions.add("image");
        question.add("\u091b\u093e\u0924\u094d\u0930/\u091b\u093e\u0924\u094d\u0930\u093e \u0915\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u092f\u0939 \u092c\u0941\u0932\u0935\u093e\u092f\u093e \u091c\u093e\u092f\u0947|  \u092e\u0947\u0930\u093e \u0926\u0947\u0936 \u092e\u0941\u091d\u0947 \u0917\u0930\u094d\u0935\u093e\u0928\u094d\u0935\u093f\u0924 \u092e\u0939\u0938\u0942\u0938 \u0915\u0930\u0924\u093e \u0939\u0948 | \u092e\u0948  \u0905\u092a\u0928\u0947 \u0906\u092a\u0915\u094b  \u0926\u0947\u0936 \u0938\u0947\u0935\u093e \u0915\u0947 \u0915\u093e\u0930\u094d\u092f\u094b\u0902 \u092e\u0947\u0902 \u0938\u092e\u0930\u094d\u092a\u093f\u0924 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0924\u093e \u0939\u0942 | ");
        actions.add("audio");
        question.add("\u091b\u093e\u0924\u094d\u0930/\u091b\u093e\u0924\u094d\u0930\u093e \u0915\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u092f\u0939 \u092a\u095d\u0924\u0947 \u0938\u092e\u092f \u0915\u093e \u0935\u0940\u0921\u093f\u092f\u094b \u092c\u0928\u093e\u092f\u0947\u0902| \u0915\u0939\u0924\u0947 \u0939\u0948\u0902 \u0915\u093f \u0939\u092e\u093e\u0930\u0947 \u092a\u0942\u0930\u094d\u0935\u091c \u0939\u092e\u093e\u0930\u0947 \u092a\u0922\u093c\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0905\u0925\u093e\u0939 \u0938\u093e\u0917\u0930 \u091b\u094b\u0921\u093c \u0917\u090f \u0939\u0948\u0902. \u091c\u093e\u0939\u093f\u0930 \u0939\u0948 \u0915\u093f \u092f\u0939 \u0938\u092c-\u0915\u0941\u091b \u0909\u0928\u094d\u0939\u094b\u0902\u0928\u0947 \u0915\u092d\u0940-\u0928-\u0915\u092d\u0940 \u0932\u093f\u0916\u093e \u0939\u0940 \u0939\u094b\u0917\u093e. \u0932\u093f\u0916\u0928\u0947 \u0915\u094b \u0924\u094b \u0939\u092e\u093e\u0930\u0940 \u092a\u0940\u0922\u093c\u0940 \u092d\u0940 \u092c\u0939\u0941\u0924 \u0915\u0941\u091b \u0932\u093f\u0916 \u0930\u0939\u0940 \u0939\u0948. \u091a\u093e\u0939\u0947 \u0935\u0939 \u092b\u0947\u0938\u092c\u0941\u0915 \u092f\u093e \u091f\u094d\u0935\u093f\u091f\u0930 \u092a\u0930 \u0905\u092a\u0928\u0940 \u0924\u094d\u0935\u0930\u093f\u0924 \u092a\u094d\u0930\u0924\u093f\u0915\u094d\u0930\u093f\u092f\u093e \u0939\u094b \u092f\u093e \u092b\u093f\u0930 \u0928\u0949\u0935\u0947\u0932 \u0932\u0947\u0916\u0928. \u0939\u092e\u093e\u0930\u0940 \u092a\u0940\u0922\u093c\u0940 \u0938\u092c-\u0915\u0941\u091b \u092b\u091f\u093e\u092b\u091f \u0915\u0930 \u0930\u0939\u0940 \u0939\u0948");
        actions.add("video");

    }

    /**
     * Always puts the prompt text in the action view, then shows the button for the action kind;
     * an unmatched kind leaves the earlier button visibility and listeners as they were.
     */
    private void setIcons(String quest,String action1) {
        Log.d("alex", "setIcons: "+quest+"\n"+action1);
        action.setText(quest);

        switch (action1) {
            case "image":
                openCam();
                break;
            case "audio":
                googleSpeak(quest);

                break;
            case "video":
                openVideo();

                break;
        }
    }

    /**
     * A new click listener replaces the previous one each time an image prompt is selected.
     */
    private void openCam() {
        imageRand.setVisibility(View.VISIBLE);
        listen.setVisibility(View.GONE);
        videoRand.setVisibility(View.GONE);
        imageRand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
    }

    /**
     * quest is final because the anonymous click listener captures it.
     */
    private void googleSpeak(final String quest) {
        imageRand.setVisibility(View.GONE);
        listen.setVisibility(View.VISIBLE);
        videoRand.setVisibility(View.GONE);
        listen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                funTextTospeach(quest);
            }
        });
    }

    /**
     * Shows only the video button, whose click starts a new recording each time.
     */
    private void openVideo() {
        imageRand.setVisibility(View.GONE);
        listen.setVisibility(View.GONE);
        videoRand.setVisibility(View.VISIBLE);
        videoRand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideoForVids();
            }
        });




    }
    private void openVideoForVids(){
        // empty VM policy so the file:// output uri can be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Each call creates a new empty file, so every tap gets its own output location even when
        // no camera app is found.
        image_uri = getPublicDir(); // saves into public movies

        // Launches only when some installed app handles ACTION_VIDEO_CAPTURE; otherwise the tap
        // does nothing visible.
        if (intent.resolveActivity(getPackageManager()) != null) {

            intent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
            startActivityForResult(intent, cameraRequest);
        }

    }
    /**
     * Makes Movies/vids when it is absent and names the file after the current time in
     * milliseconds plus ".mp4". Two calls within the same millisecond get the same name, and
     * createNewFile leaves an existing file in place.
     */
    private Uri getPublicDir() {

        File pathVideos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File completedFIle = new File(pathVideos, FILE_STORAGE_VID);
        if (!completedFIle.exists())
            completedFIle.mkdirs();
        String fileNameVid = String.valueOf(System.currentTimeMillis());
        File uriSavedImage = new File(completedFIle, fileNameVid + ".mp4");
        try {
            uriSavedImage.createNewFile();
        } catch (IOException e) {
        }

        return Uri.fromFile(uriSavedImage);
    }
    private void funTextTospeach(String quest) {
        // A null prompt only logs and speaks nothing.
        if (quest != null){
            // Builds a text-to-speech engine through TranslatorFactory, initializes it with the
            // prompt and this activity, and then sets its preferences.
            new TranslatorFactory().with(TranslatorFactory.TRANSLATORS.TEXT_TO_SPEECH,
                    new ConversionCallback() {
                        @Override
                        public void onSuccess(@NotNull String s) {

                        }

                        @Override
                        public void onErrorOccurred(@NotNull String s) {

                        }

                        @Override
                        public void onCompletion() {

                        }
                    }).initialize(quest,this).setPref("hi",0.6f,1.3f);
        }else {
            Log.d("alex", "funTextTospeach: ");
        }
    }


    /**
     * Writes one row to the dailytaskpostRand table off the UI thread and returns no result to
     * onPostExecute.
     */
    private class SaveData extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String block = params[0];
            String tdata = params[1];
            long timeNow = System.currentTimeMillis();
            ContentValues v = new ContentValues();
            v.put("block", block);
            v.put("responce", tdata);
            // Each new row starts with status "0", and time holds the insert moment in
            // milliseconds.
            v.put("status", "0");
            v.put("time", timeNow);

            HealthDatabaseHelper.getDatabaseHelper().getWritableDatabase().insert("dailytaskpostRand", null, v);

            Log.d("alexDistrict ", "dataDaily" + block);
            return null;
        }



    }
    /**
     * Each row's yes and no radios share one click handler that appends to the activity's
     * pojoPostDaily list.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private final TextView title;
        private RadioButton radIn;
        private RadioButton radout;
        private final TextView content;



        public ItemViewHolder(Context applicationContext, @NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            CardView cardView = itemView.findViewById(R.id.card);
            content = itemView.findViewById(R.id.content);
            radIn = itemView.findViewById(R.id.radio_in);
            radout = itemView.findViewById(R.id.radio_out);

            Log.d("alex", "ItemViewHolder: ");
            radIn.setOnClickListener(this);
            radout.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            Log.d("alex", "onClick: ");
            // Dispatches on the clicked radio's id; any other id falls through without effect.
            switch (v.getId()) {

                case R.id.radio_in:

                    String taskIn = title.getText().toString();
                    // Every click appends a new entry, so tapping again, or tapping yes and then
                    // no, leaves several entries with the same title in the list.
                    pojoPostDaily.add(new PojoPostDailyTask(taskIn, "YES"));
                    Toast.makeText(RootContext.getContext(), "yes", Toast.LENGTH_SHORT).show();
                    break;


                case R.id.radio_out:
                    String taskOut = title.getText().toString();
                    pojoPostDaily.add(new PojoPostDailyTask(taskOut, "NO"));
                    Toast.makeText(RootContext.getContext(), "no", Toast.LENGTH_SHORT).show();


                    break;


            }

        }
    }
}
