/*
 * Holds one feedback question parsed by Gson, with the JSON keys given by the SerializedName
 * annotations.
 */
package teldevik.com.tap.ordertracking.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import teldevik.com.tap.commons.Option;

/**
 * A single-choice question about a placed order.
 */
public class FeedbackQuestion {

    /**
     * Boxed, so a question missing this key parses to null rather than 0.
     */
    @SerializedName("questionId")
    Integer questionId;
    @SerializedName("questionText")
    String questionText;
    @SerializedName("options")
    List<Option> options;

    public Integer getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<Option> getOptions() {
        return options;
    }
}
