/*
 * Profile screen that shows the employee id, name, department and zone from the session
 * preferences, along with a password form and a picture picker. All buttons share one click
 * listener that switches on the view id. Save checks that both password fields are filled and
 * equal and shows errorDialog on each failure; matching passwords lead to no further action here.
 * The change-password button returns to MainActivity, and the picture button opens the gallery
 * with request code 1. The picked image is saved in the session and loaded into the image view
 * with Picasso. Back also goes to MainActivity.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import lms.ptcll.ptcllmsapp.AppController;
import lms.ptcll.ptcllmsapp.R;

public class ProfileActivity extends BaseActivity {


    public Button changePasswordButton, changePictureButton, savePasswordButton;
    public EditText passwordField, confirmPasswordField;
    public TextView nameText, departmentText, empIdText, zoneText;
    public ImageView profileImage;
    public Uri imageUri;
    public Object selectedImage;


    /**
     * One listener serves all three buttons; the view id decides which branch runs.
     */
    public View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.savePsswrd:
                    // Checks run in order: empty password, then empty confirmation, then equality.
                    // For example, "abc" with an empty confirmation shows the confirmation
                    // message, and "abc" against "abd" shows the mismatch message.
                    if (passwordField.getText().toString().equals("")) {
                        errorDialog.messageText.setText("Password cannot be empty");
                        errorDialog.dialog.show();
                    } else if (confirmPasswordField.getText().toString().equals("")) {
                        errorDialog.messageText.setText("Confirm Field cannot be empty");
                        errorDialog.dialog.show();
                    } else if (passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                        // Both fields match; nothing more is done here
                    } else {
                        errorDialog.messageText.setText("Both Fields not matched");
                        errorDialog.dialog.show();
                    }
                    break;
                // Opens MainActivity and closes this screen; no password change happens on this
                // path.
                case R.id.changePsswrd:
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;

                case R.id.chgPic:
                    // Opens the gallery over external image storage. Request code 1 matches the
                    // check in onActivityResult.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, 1);
                    break;


            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The log keeps this text unless request 1 came back with RESULT_OK.
        String picturePath = "Image not Uploaded";
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageUri = data.getData();

            // The URI string is saved through the session, and Picasso loads the same URI into the
            // image view with no callback.
            session.saveImage(imageUri.toString());

            Picasso.get().load(data.getData()).into(profileImage, null);

            picturePath = "Image Uploaded";
        }
        Log.e("PICTURE: ", picturePath);
        // Assigned for every result, so for other codes it holds the previous pick or null.
        selectedImage = imageUri;
        Log.e("image:", "" + selectedImage);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // session must be assigned here because the preference reads further down use it.
        session = AppController.getInstance().getSession();


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        setupViews(this);

        empIdText = findViewById(R.id.emp_id);
        nameText = findViewById(R.id.name);
        changePasswordButton = findViewById(R.id.changePsswrd);
        passwordField = findViewById(R.id.passwrd);
        confirmPasswordField = findViewById(R.id.cnfirm_passwrd);
        departmentText = findViewById(R.id.shift);
        profileImage = findViewById(R.id.profile_photo_);
        zoneText = findViewById(R.id.city);
        savePasswordButton = findViewById(R.id.savePsswrd);
        savePasswordButton.setOnClickListener(buttonListener);
        changePasswordButton.setOnClickListener(buttonListener);

        changePictureButton = findViewById(R.id.chgPic);
        changePictureButton.setOnClickListener(buttonListener);


        String empid = String.valueOf(session.getEmployeeId());

        empIdText.setText(empid);
        // Missing keys show empty text.
        nameText.setText(session.prefs.getString("NAME", ""));
        departmentText.setText(session.prefs.getString("DEPARTMENT", ""));
        zoneText.setText(session.prefs.getString("ZONE", ""));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }
}
