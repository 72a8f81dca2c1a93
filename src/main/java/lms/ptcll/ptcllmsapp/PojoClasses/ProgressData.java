/*
 * Gson model of one progress record. Marks and percentage are declared as int, so Gson reads them
 * as numbers, and a key absent from the JSON leaves the field at 0. Course name and date-time stay
 * as raw strings.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

public class ProgressData {
    @SerializedName("course_name")
    private String courseName;

    @SerializedName("date_time")
    private String dateTime;


    @SerializedName("total_marks")
    private int totalMarks;

    @SerializedName("obtain_marks")
    private int obtainMarks;

    @SerializedName("percentage")
    private int percentage;


    public String getCourseName() {
        return courseName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getObtainMarks() {
        return obtainMarks;
    }

    public int getTotalMarks() {
        return totalMarks;
    }
}
