package lms.ptcll.ptcllmsapp.PojoClasses;

/**
 * Mutable holder for a question id, its text, three choices and a status, filled only through
 * setters. With no getters, the private values can be read back only by field-reflecting code such
 * as a JSON serializer.
 */
public class sendData {

    private String questionId, questionText, choiceOne, choiceTwo, choiceThree, status;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setChoiceOne(String choiceOne) {
        this.choiceOne = choiceOne;
    }

    public void setChoiceTwo(String choiceTwo) {
        this.choiceTwo = choiceTwo;
    }

    public void setChoiceThree(String choiceThree) {
        this.choiceThree = choiceThree;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
