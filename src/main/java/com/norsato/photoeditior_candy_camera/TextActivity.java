/*
 * Copies the typed text into the static textView preview as the user types. The pattern list's
 * adapter receives this activity and the four pattern drawable ids. On done, placeText renders the
 * preview into an ARGB bitmap. It wraps the bitmap in a new CustomTextView, stores it in
 * EditphotoActivity.customTextView and adds it to EditphotoActivity.touchFrame. textView is public
 * and static, so code outside this class reaches the current preview through it.
 */
package com.norsato.photoeditior_candy_camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Opened by the editor's text button. The typed words show in textView, which a pattern from the
 * list fills; done turns the preview into a bitmap and puts it on the editor's sticker frame as a
 * movable CustomTextView.
 */
public class TextActivity extends AppCompatActivity {

    public static TextView textView;
    EditText textInput;
    /**
     * These four drawable ids are handed unchanged to TextPatternAdapter.
     */
    int[] patternIds = {R.drawable.text_pattern_1, R.drawable.text_pattern_2, R.drawable.text_pattern_3, R.drawable.text_pattern_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        getSupportActionBar().hide();

        textView = (TextView) findViewById(R.id.text_preview);
        textInput = (EditText) findViewById(R.id.text_input);
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so the preview always holds the whole current text,
                // even after it has been deleted down to nothing.
                textView.setText(s);
            }
        });

        RecyclerView patternList = (RecyclerView) findViewById(R.id.rv_patterns);
        patternList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        patternList.setAdapter(new TextPatternAdapter(this, patternIds));

        findViewById(R.id.text_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeText();
            }
        });
    }

    private void placeText() {
        // Input made only of spaces counts as empty. The toast shows and the activity stays open
        // with nothing placed.
        if (textInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Type some text first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bitmap takes the preview's laid-out size. Bitmap.createBitmap throws on a zero width
        // or height, so textView must be laid out before done is pressed.
        Bitmap bitmap = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view copies everything it shows into the bitmap, background included.
        textView.draw(new Canvas(bitmap));

        // This final local lets the delete callback remove the view from the same frame it was
        // added to.
        final FrameLayout frame = EditphotoActivity.touchFrame;
        EditphotoActivity.customTextView = new CustomTextView(frame.getContext());
        EditphotoActivity.customTextView.setBitmap(bitmap);
        // Only delete has an effect: it takes the view off the frame. Update and bring-to-front do
        // nothing.
        EditphotoActivity.customTextView.setOperationListener(new CustomTextView.OperationListener() {
            @Override
            public void onDelete(CustomTextView view) {
                frame.removeView(view);
            }

            @Override
            public void onUpdate(CustomTextView view) {
            }

            @Override
            public void onBringToFront(CustomTextView view) {
            }
        });
        // The view fills the whole frame. finish then returns to the editor with the text already
        // placed on the photo.
        frame.addView(EditphotoActivity.customTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        finish();
    }
}
