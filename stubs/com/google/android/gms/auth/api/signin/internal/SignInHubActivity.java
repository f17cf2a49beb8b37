/*
 * Stand-in for Google Sign-In's account screen (play-services-auth's SignInHubActivity). No Google
 * account can be reached here, so the person types the account's address and name; an address
 * used before keeps its account id. The chosen account goes back to the caller in the result
 * intent, with an ID token (URL-safe Base64 of {"sub","email","name","aud"}) when one was asked
 * for. Back or Cancel ends it with RESULT_CANCELED.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_REQUEST_EMAIL = "stand_in.google.request_email";
    public static final String EXTRA_SERVER_CLIENT_ID = "stand_in.google.server_client_id";
    public static final String EXTRA_ACCOUNT_ID = "stand_in.google.account_id";
    public static final String EXTRA_ID_TOKEN = "stand_in.google.id_token";

    private EditText emailEdit;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = column(this, "Sign in with Google");

        emailEdit = new EditText(this);
        emailEdit.setHint("Email");
        emailEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEdit.setText(prefs().getString("last_email", ""));
        layout.addView(emailEdit);

        nameEdit = new EditText(this);
        nameEdit.setHint("Name");
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        layout.addView(nameEdit);

        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        layout.addView(signIn);

        addCancel(this, layout);

        setContentView(layout);
    }

    /** A sign-in screen's column with its title (the Facebook stand-in's screen is built alike). */
    public static LinearLayout column(Activity activity, String title) {
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(activity);
        heading.setText(title);
        heading.setTextSize(20);
        layout.addView(heading);
        return layout;
    }

    /** Cancel, which ends the screen with RESULT_CANCELED. */
    public static void addCancel(Activity activity, LinearLayout layout) {
        Button cancel = new Button(activity);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        });
        layout.addView(cancel);
    }

    /** A new account id: 1 and then this many random digits. */
    public static String newId(int digits) {
        StringBuilder id = new StringBuilder("1");
        Random random = new Random();
        for (int i = 0; i < digits; i++) {
            id.append(random.nextInt(10));
        }
        return id.toString();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
    }

    private void signIn() {
        String email = emailEdit.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEdit.setError("Enter an email address");
            return;
        }
        String name = nameEdit.getText().toString().trim();
        SharedPreferences prefs = prefs();
        String key = "id_" + email.toLowerCase();
        String id = prefs.getString(key, null);
        if (id == null) {
            id = newId(20);
        }
        SharedPreferences.Editor editor = prefs.edit().putString(key, id).putString("last_email", email);
        if (!name.isEmpty()) {
            editor.putString("name_" + id, name);
        } else {
            name = prefs.getString("name_" + id, "");
        }
        editor.apply();

        Intent result = new Intent().putExtra(EXTRA_ACCOUNT_ID, id);
        String clientId = getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (clientId != null) {
            try {
                JSONObject claims = new JSONObject().put("sub", id).put("aud", clientId);
                if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
                    claims.put("email", email);
                }
                if (!name.isEmpty()) {
                    claims.put("name", name);
                }
                // Google issues a signed JWT with iss, iat and exp claims; this token is only the
                // claims object in URL-safe Base64, with no signature.
                result.putExtra(EXTRA_ID_TOKEN, Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
