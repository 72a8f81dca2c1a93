/*
 * Gson model of a module entry nested in a course. Each field, including the viewed flag, is a
 * string filled from its JSON key, and the class declares no accessors.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

public class ModuleData {
    @SerializedName("id")
    private String id;

    @SerializedName("course_id")
    private String courseId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;


    @SerializedName("is_viewed")
    private String isViewed;

    @SerializedName("course_file")
    private String courseFile;
}
