/*
 * Gson model of one entry in ModuleInfo's module list. Unlike ModuleData, it exposes getters for
 * file, description, viewed flag, id and title. The viewed flag stays a string, so callers have to
 * compare its text rather than test a boolean.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

public class module {
    @SerializedName("id")
    private String id;

    @SerializedName("course_id")
    private String courseId;

    @SerializedName("description")
    private String description;


    @SerializedName("title")
    private String title;

    @SerializedName("course_file")
    private String courseFile;

    @SerializedName("is_viewed")
    private String isViewed;


    public String getCourseFile() {
        return courseFile;
    }

    public String getDescription() {
        return description;
    }
    public String getIsViewed() {
        return isViewed;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
