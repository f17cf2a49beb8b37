/*
 * Stand-in for the Facebook SDK's FacebookActivity (the login and share screens). Facebook can't
 * be reached here, so:
 * - login: the person types the account's name (and e-mail, which grants the "email" permission);
 *   an e-mail used before keeps its account id. The account goes back in the result intent.
 * - share: it shows what is being shared; "Post" ends with RESULT_OK.
 * Back or Cancel ends it with RESULT_CANCELED.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class FacebookActivity extends Activity {
    public static final String ACTION_LOGIN = "com.facebook.stand_in.LOGIN";
    public static final String ACTION_SHARE = "com.facebook.stand_in.SHARE";
    public static final String EXTRA_PERMISSIONS = "com.facebook.stand_in.permissions";
    public static final String EXTRA_SHARE_SUMMARY = "com.facebook.stand_in.share_summary";
    public static final String EXTRA_USER_ID = "com.facebook.stand_in.user_id";
    public static final String EXTRA_NAME = "com.facebook.stand_in.name";
    public static final String EXTRA_EMAIL = "com.facebook.stand_in.email";

    private EditText nameEdit;
    private EditText emailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean share = ACTION_SHARE.equals(getIntent().getAction());
        LinearLayout layout = SignInHubActivity.column(this, share ? "Share to Facebook" : "Log in with Facebook");

        Button confirm = new Button(this);
        if (share) {
            TextView summary = new TextView(this);
            summary.setText(getIntent().getStringExtra(EXTRA_SHARE_SUMMARY));
            layout.addView(summary);
            confirm.setText("Post");
            confirm.setOnClickListener(v -> {
                // The result has no extras, so no post id comes back to the share callback.
                setResult(RESULT_OK, new Intent());
                finish();
            });
        } else {
            nameEdit = new EditText(this);
            nameEdit.setHint("Name");
            nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
            layout.addView(nameEdit);
            emailEdit = new EditText(this);
            emailEdit.setHint("Email (optional)");
            emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            layout.addView(emailEdit);
            confirm.setText("Continue");
            confirm.setOnClickListener(v -> logIn());
        }
        layout.addView(confirm);

        SignInHubActivity.addCancel(this, layout);
        setContentView(layout);
    }

    private void logIn() {
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        if (name.isEmpty()) {
            nameEdit.setError("Enter your name");
            return;
        }
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEdit.setError("Enter an email address");
            return;
        }
        SharedPreferences accounts = getSharedPreferences("facebook_login_stand_in", Context.MODE_PRIVATE);
        // Unlike Facebook, no server checks the login. The account is keyed by the lower-cased
        // e-mail, or by the name when there is no e-mail. So "Ann" with no e-mail gives the key
        // "id_name:ann" and gets the same id on every later login.
        String key = "id_" + (email.isEmpty() ? "name:" + name.toLowerCase() : email.toLowerCase());
        String userId = accounts.getString(key, null);
        if (userId == null) {
            userId = SignInHubActivity.newId(15);
            accounts.edit().putString(key, userId).apply();
        }
        // The requested permission list goes back as it was given, because this screen never asks
        // the person about any permission.
        Intent result = new Intent()
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_EMAIL, email)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS));
        setResult(RESULT_OK, result);
        finish();
    }
}
