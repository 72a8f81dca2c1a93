/*
 * Gson model of one multiple-choice question. It holds the question text, four choice strings and
 * an answer string, each taken from its JSON key, along with question, course and module ids. The
 * getters hand back the raw strings; the course and module ids have no getter.
 */
package lms.ptcll.ptcllmsapp.PojoClasses;

import com.google.gson.annotations.SerializedName;

public class QuestionListData {


    @SerializedName("id")
    private String id;

    @SerializedName("course_id")
    private String courseId;

    @SerializedName("module_id")
    private String moduleId;

    @SerializedName("question")
    private String question;


    @SerializedName("choice_one")
    private String choiceOne;

    @SerializedName("choice_two")
    private String choiceTwo;

    @SerializedName("choice_three")
    private String choiceThree;

    @SerializedName("choice_four")
    private String choiceFour;

    /**
     * A string like every other field; nothing in this class ties it to one of the four choices.
     */
    @SerializedName("answer")
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getChoiceFour() {
        return choiceFour;
    }

    public String getChoiceOne() {
        return choiceOne;
    }

    public String getChoiceThree() {
        return choiceThree;
    }

    public String getChoiceTwo() {
        return choiceTwo;
    }

    public String getQuestion() {
        return question;
    }

    public String getId() {
        return id;
    }
}
