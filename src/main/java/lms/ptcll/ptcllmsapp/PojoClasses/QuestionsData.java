/*
 * Gson model of a response whose "data" array maps to a list of questions, left null when absent.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionsData {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private List<QuestionListData> questionList =null;

    public List<QuestionListData> getQuestionList() {
        return questionList;
    }
}
