/*
 * Gson model of a response whose "data" array maps to a list of ProgressData records, null when
 * absent.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgressDataList {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<ProgressData> progressList =null;

    public List<ProgressData> getProgressList() {
        return progressList;
    }
}
