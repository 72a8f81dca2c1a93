/*
 * Gson model holding a single string under the "password" key.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordData {

    @SerializedName("password")
    private String password;
}
