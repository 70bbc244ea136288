/*
 * Collects a name and an amount from two text fields. When the button view is tapped, it starts
 * ProgressActivity and passes both as string extras under the keys UN and VAL.
 */
package lanleren.dreamleagueprank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    EditText username, val;
    TextView button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        username = findViewById(R.id.username);
        val = findViewById(R.id.val);
        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ProgressActivity and LastActivity read these keys as Strings.
                Intent intent = new Intent(MainActivity.this, ProgressActivity.class);
                // An empty field is sent as an empty string, never as null.
                intent.putExtra("UN", username.getText().toString());
                intent.putExtra("VAL", val.getText().toString());
                // MainActivity is not finished here, so it stays beneath the next screen.
                startActivity(intent);
            }
        });
    }
}
