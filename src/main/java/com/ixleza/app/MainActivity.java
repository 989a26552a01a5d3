/*
 * Sends the link typed into the field to MediaExtractorService when the fetch button is tapped,
 * then puts the returned title and author into two text views, or shows the error text as a long
 * toast.
 */
package com.ixleza.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EditText etUrl = findViewById(R.id.etUrl);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvAuthor = findViewById(R.id.tvAuthor);
        // The field is read on each tap rather than in onCreate, so every tap sends the current
        // text and starts its own extraction with a fresh callback.
        findViewById(R.id.btnFetch).setOnClickListener(v ->
                MediaExtractorService.extractMedia(etUrl.getText().toString(), new MediaExtractorService.ExtractionCallback() {
                    @Override
                    public void onSuccess(MediaExtractionResult result) {
                        tvTitle.setText(result.getTitle());
                        tvAuthor.setText(result.getAuthor());
                    }

                    @Override
                    public void onError(String error) {
                        // MainActivity.this is needed because a bare this here would be the
                        // callback, which is not a Context.
                        Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
