/*
 * One question and answer, filled by Gson from the keys question and answer; the answer alone is
 * public and can be replaced through setAnswer.
 */
package teldevik.com.tap.events.models;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.commons.Model;

/**
 * A question about an event, with its answer.
 */
public class FAQ extends Model {

    @SerializedName("question")
    String question;
    @SerializedName("answer")
    public String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
