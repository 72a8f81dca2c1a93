/*
 * Gson model of a response whose "data" array maps to CourseListData entries; courses stays null
 * when that key is missing.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseData {


    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<CourseListData> courses =null;

    public List<CourseListData> getCourses() {
        return courses;}
}
