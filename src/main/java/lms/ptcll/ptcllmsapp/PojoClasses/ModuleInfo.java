/*
 * Gson model of a course's module summary. Progress, correct-answer count and total question count
 * arrive as strings, and "modulesData" maps to a list of module entries. The getters return the
 * raw strings, so any arithmetic requires the caller to parse them first.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleInfo {

    @SerializedName("course_id")
    private String courseId;

    @SerializedName("progress")
    private String progress;


    @SerializedName("correct")
    private String correct;

    @SerializedName("totalQuestion")
    private String totalQuestion;

    @SerializedName("modulesData")
    private List<module> modulesData;


    public String getCourseId() {
        return courseId;
    }

    public List<module> getModulesData() {
        return modulesData;
    }


    public String getCorrect() {
        return correct;
    }

    public String getProgress() {
        return progress;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }
}
