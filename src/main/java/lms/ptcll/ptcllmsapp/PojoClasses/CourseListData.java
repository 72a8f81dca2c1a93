/*
 * Gson model of a single course. Each field is filled from the JSON key in its SerializedName. All
 * fields are strings except modules, which maps a JSON array to ModuleData objects. Getters return
 * the values unchanged, with no parsing or checks, so any key absent from the response leaves its
 * field null.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

public class CourseListData {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("tags")
    private String tags;


    @SerializedName("cover_photo")
    private String coverPhoto;

    @SerializedName("course_icon")
    private String courseIcon;

    @SerializedName("status")
    private String status;

    @SerializedName("modules")
    private ModuleData[] modules;

    public String getCourseIcon() {
        return courseIcon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getDescription() {
        return description;
    }

    public String getTags() {
        return tags;
    }
}
