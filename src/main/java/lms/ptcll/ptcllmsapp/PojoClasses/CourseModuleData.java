/*
 * Gson model of a response whose "data" object maps to one ModuleInfo, left null when absent.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

public class CourseModuleData {


    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private ModuleInfo moduleInfo =null;

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }
}
