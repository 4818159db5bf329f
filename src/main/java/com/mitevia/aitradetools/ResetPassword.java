/*
 * Lets the user change their password. A button click runs local checks, then posts the old, new
 * and confirmed passwords with the stored user id to the reset endpoint through the shared Volley
 * queue. The JSON status in the reply picks a toast, a network error shows a generic retry
 * message, and the screen stays open in every case.
 */
package com.mitevia.aitradetools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ResetPassword extends AppCompatActivity {

    EditText old_passwrd,new_paswrd,reenter_paswrd;
    Button button;
    /**
     * Parameter names used in the POST body built by getParams.
     */
    public static final String KEY_OLDPASSWORD = "oldpassword";
    public static final String KEY_NEWPASSWORD = "newpassword";
    public static final String KEY_CNFRMPASSWORD = "confirmpassword";
    public static final String KEY_USERID = "user_id";
    SharedPreferences sharedpreferences;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        old_passwrd= (EditText) findViewById(R.id.etOld);
        new_paswrd= (EditText) findViewById(R.id.etNew);
        reenter_paswrd= (EditText) findViewById(R.id.etConform);
        button = (Button) findViewById(R.id.buttonpaswrd);

        button.setOnClickListener(v -> {
            // validate returns 0 only when both checks pass; on failure the field errors stay
            // visible and nothing is sent.
            if (validate() != 0) {
                return;
            }
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(
                    "sharedPrefName", Context.MODE_PRIVATE);

            // If no user id was stored, the literal fallback string is sent as user_id.
            String strUserId = sharedPreferences.getString("userid","defaultvalue");
            Log.i("userid","_-------------Update Response----------------" + strUserId);


            // The texts are captured into finals at click time so that the anonymous request can
            // read them later, when Volley builds the body.
            final String strOldpaswrd= old_passwrd.getText().toString();
            final String strNewWord= new_paswrd.getText().toString();
            final String strReEnterpaswrd= reenter_paswrd.getText().toString();

            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                    Constants.API_RESET_PASSWORD ,
                    response -> {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws if status is missing, which lands in the catch
                            // below with no toast; a status other than "0" or "1" is only logged.
                            String status = object.getString("status");


                            if(status.equals("0")){
                                Toast.makeText(ResetPassword.this, "error occurred Userid not exist",Toast.LENGTH_SHORT).show();
                            }

                            if (status.equals("1")){
                                Toast.makeText(ResetPassword.this, "sucess", Toast.LENGTH_SHORT).show();
                            }

                            Log.i("update","_-------------Update Response----------------" + response);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    },
                    //errorlistner
                    error -> {
                        Toast.makeText(ResetPassword.this,"Something Went wrong.. try again",Toast.LENGTH_SHORT).show();
                        Log.i("notupdate","_---------------------------------" + error.toString());
                    }
            )
            {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();
                    params.put(KEY_OLDPASSWORD,strOldpaswrd);
                    params.put(KEY_NEWPASSWORD,strNewWord);
                    params.put( KEY_CNFRMPASSWORD,strReEnterpaswrd);
                    params.put(KEY_USERID,strUserId);

                    return params;
                }

            };

            RequestQueue requestQueue = AppState.getSingleInstance().getRequestQueue(this);
            requestQueue.add(stringRequest);



        });
    }
    private int validate() {
        int count = 0;

        // The two checks run independently, so a mismatch and an empty old password are flagged
        // together. Focus ends on the old-password field because it is requested last.
        if(!new_paswrd.getText().toString().equals(reenter_paswrd.getText().toString())){
            // Not match

            new_paswrd.setError(getString(R.string.password_not_match));
            new_paswrd.requestFocus();
            count = 1;
        }
        if(old_passwrd.getText().toString().isEmpty()) {
            old_passwrd.setError(getString(R.string.enter_crct_pswrd));
            old_passwrd.requestFocus();
            count = 1;
        }
        // 1 means at least one check failed, 0 means both passed.
        return count;
    }


}
