/*
 * Stand-in for the JSON form wizard's JsonFormActivity, which no registry here serves: shows the
 * fields of the form JSON given in the intent extra "json" (steps "step1", "step2", ... each with
 * a "title" and "fields") as plain views; Save returns the same JSON, each field's "value" set to
 * what the user entered, in the result extra "json" with RESULT_OK.
 */
package com.vijay.jsonwizard.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate lays every step's fields out in one scrolling column and pairs each input view with its
 * JSON field in fieldViews. save() walks those pairs in the same order, writes each view's state
 * into the same JSON objects that form holds, and then returns the whole form.
 */
public class JsonFormActivity extends Activity {
    private JSONObject form;
    private final List<FieldView> fieldViews = new ArrayList<>();
    private LinearLayout container;
    private int padding;

    /**
     * One field of the form and the view that edits it.
     */
    private static class FieldView {
        final JSONObject field;
        final View view;

        FieldView(JSONObject field, View view) {
            this.field = field;
            this.view = view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padding = (int) (16 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(container);
        setContentView(scrollView);

        // Text that is not a JSON object is shown as unreadable; leaving the screen then returns
        // RESULT_CANCELED.
        String json = getIntent().getStringExtra("json");
        try {
            form = new JSONObject(json == null ? "" : json);
            // Steps are read as "step1", "step2" and so on until a number is missing, and all of
            // them share one page. The library's wizard instead pages through the steps by each
            // step's "next" key.
            for (int step = 1; form.has("step" + step); step++) {
                addStep(form.getJSONObject("step" + step));
            }
        } catch (JSONException e) {
            addText("The form could not be read.", false);
            return;
        }

        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        container.addView(save);
    }

    private void addStep(JSONObject step) throws JSONException {
        String title = step.optString("title");
        if (!TextUtils.isEmpty(title)) {
            addText(title, true);
        }
        JSONArray fields = step.optJSONArray("fields");
        if (fields == null) {
            return;
        }
        for (int i = 0; i < fields.length(); i++) {
            addField(fields.getJSONObject(i));
        }
    }

    private void addField(JSONObject field) throws JSONException {
        String type = field.optString("type");
        String value = field.optString("value");
        String label = field.optString("label");

        if (type.equals("label")) {
            addText(field.optString("text", label), false);
            return;
        }
        if (!TextUtils.isEmpty(label)) {
            addText(label, false);
        }

        View view;
        if (type.equals("radio")) {
            RadioGroup group = new RadioGroup(this);
            JSONArray options = field.optJSONArray("options");
            for (int i = 0; options != null && i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                RadioButton button = new RadioButton(this);
                button.setId(View.generateViewId());
                button.setText(option.optString("text", option.optString("key")));
                button.setTag(option.optString("key"));
                group.addView(button);
                if (option.optString("key").equals(value)) {
                    group.check(button.getId());
                }
            }
            view = group;
        } else if (type.equals("check_box")) {
            LinearLayout boxes = new LinearLayout(this);
            boxes.setOrientation(LinearLayout.VERTICAL);
            JSONArray options = field.optJSONArray("options");
            for (int i = 0; options != null && i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                CheckBox box = new CheckBox(this);
                box.setText(option.optString("text", option.optString("key")));
                box.setChecked(option.optString("value").equals("true"));
                boxes.addView(box);
            }
            view = boxes;
        } else if (type.equals("spinner")) {
            Spinner spinner = new Spinner(this);
            List<String> values = new ArrayList<>();
            JSONArray array = field.optJSONArray("values");
            for (int i = 0; array != null && i < array.length(); i++) {
                values.add(array.getString(i));
            }
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, values));
            if (values.contains(value)) {
                spinner.setSelection(values.indexOf(value));
            }
            view = spinner;
        } else {
            EditText editText = new EditText(this);
            editText.setHint(field.optString("hint"));
            editText.setText(value);
            view = editText;
        }
        container.addView(view);
        fieldViews.add(new FieldView(field, view));
    }

    private void addText(String text, boolean heading) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setPadding(0, padding / 2, 0, padding / 4);
        if (heading) {
            textView.setTextSize(20);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        container.addView(textView);
    }

    /**
     * Writes what each view holds into its field. A radio group with nothing picked and an empty
     * spinner leave the field's value as it was.
     */
    private void save() {
        try {
            for (FieldView fieldView : fieldViews) {
                String type = fieldView.field.optString("type");
                if (type.equals("radio")) {
                    RadioGroup group = (RadioGroup) fieldView.view;
                    View checked = group.findViewById(group.getCheckedRadioButtonId());
                    if (checked != null) {
                        fieldView.field.put("value", checked.getTag());
                    }
                } else if (type.equals("check_box")) {
                    LinearLayout boxes = (LinearLayout) fieldView.view;
                    JSONArray options = fieldView.field.getJSONArray("options");
                    for (int i = 0; i < boxes.getChildCount(); i++) {
                        options.getJSONObject(i).put("value", String.valueOf(((CheckBox) boxes.getChildAt(i)).isChecked()));
                    }
                } else if (type.equals("spinner")) {
                    Object selected = ((Spinner) fieldView.view).getSelectedItem();
                    if (selected != null) {
                        fieldView.field.put("value", selected);
                    }
                } else {
                    fieldView.field.put("value", ((EditText) fieldView.view).getText().toString());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent().putExtra("json", form.toString()));
        finish();
    }
}
